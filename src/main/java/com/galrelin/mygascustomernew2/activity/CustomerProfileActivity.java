/*
 * Shows the customer profile screen by placing a CustomerProfileFragment in the activity's
 * container the first time the activity is created.
 */
package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.fragment.CustomerProfile.CustomerProfileFragment;

/**
 * The customer's profile; the edit form opens on top of it.
 */
public class CustomerProfileActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);

        // Skipped on recreation, when the fragment manager restores the shown fragment and its
        // back stack itself; replacing it again would throw away a restored edit form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_customer_profile_activity, CustomerProfileFragment.newInstance())
                    .commit();
        }
    }
}
