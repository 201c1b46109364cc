package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.FranchiseProductGasFragmentAdapter;
import com.galrelin.mygascustomernew2.fragment.ProductGas.ProductDetailsTabFragment;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;

import java.util.ArrayList;

/**
 * A franchise product's sizes of one stock (STOCK_ID), a tab per valve size. The sizes are the
 * ones the franchise product list handed on.
 */
public class TabLayoutForProductDetailsActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);

        String areaId = getIntent().getStringExtra("AREA_ID");
        String stockId = getIntent().getStringExtra("STOCK_ID");
        ArrayList<AvailableSize> sizes = new ArrayList<>(FranchiseProductGasFragmentAdapter.getCylinderList());

        TabLayoutOfProductGasSizeActivity.showTabs(this, new String[]{"20 mm", "22 mm"},
                ProductDetailsTabFragment.newInstance(areaId, stockId, "20 mm", sizes),
                ProductDetailsTabFragment.newInstance(areaId, stockId, "22 mm", sizes));
    }

    /**
     * The index of the first cylinder with that valve size (any case), or -1.
     */
    public static int findIndexForValveSize(ArrayList<Cylinder> cylinders, String valveSize) {
        for (int i = 0; i < cylinders.size(); i++) {
            if (cylinders.get(i).getValveSize().equalsIgnoreCase(valveSize)) {
                return i;
            }
        }
        return -1;
    }
}
