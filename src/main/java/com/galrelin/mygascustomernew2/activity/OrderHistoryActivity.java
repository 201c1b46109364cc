/*
 * Hosts the order history list: on first creation it places a new OrderHistoryFragment in the
 * layout's container.
 */
package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.fragment.OrderHistory.OrderHistoryFragment;

/**
 * The customer's order history; an order's details open on top of the list.
 */
public class OrderHistoryActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);

        // Skipped when recreated, since the fragment manager restores the earlier fragment itself;
        // replacing it would discard its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_order_history_activity, OrderHistoryFragment.newInstance())
                    .commit();
        }
    }
}
