/*
 * Shows the franchise dealer list by putting a FranchiseDealersFragment into the activity's
 * container when the activity is first created.
 */
package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.fragment.Franchise.FranchiseDealersFragment;

/**
 * The franchise dealers; a dealer's products open on top of the list.
 */
public class FranchiseActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_franchise);

        // Only on a fresh start; after recreation the fragment manager brings back whatever was
        // shown, including a dealer's products opened on top of the list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_franchise_activity, new FranchiseDealersFragment())
                    .commit();
        }
    }
}
