/*
 * Displays the reticulation bill form layout, with no further setup of its views.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrelin.mygascustomernew2.R;

public class ReticulationBillFormActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reticulation_bill_form);
    }
}
