/*
 * Hosts the product list fragment and passes it the caller's reference on first creation. It also
 * keeps a static flag, true while the activity is between onStart and onStop, which isActive
 * reports.
 */
package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.fragment.ProductGas.ProductGasFragment;

/**
 * Hosts the product list of the delivery area. The "reference" extra (who opened it) goes to the
 * fragment.
 */
public class ProductGasActivity extends ActivityBase {

    /**
     * Static so it can be read without an instance.
     */
    private static boolean productGasActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_gas);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Products");

        // Only on a fresh start: a restored fragment keeps its arguments, so the reference
        // survives recreation without being set again.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("reference", getIntent().getStringExtra("reference"));
            ProductGasFragment fragment = new ProductGasFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_product_gas_activity, fragment)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        productGasActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        productGasActive = false;
    }

    public static boolean isActive() {
        return productGasActive;
    }
}
