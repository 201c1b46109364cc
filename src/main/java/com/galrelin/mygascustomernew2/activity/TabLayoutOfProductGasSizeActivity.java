/*
 * Reads the area id and list position from the intent and takes that product's available sizes
 * from ProductGasFragmentAdapter. It then shows two pages, the 20 mm and 22 mm size fragments,
 * each given the same area id and size list. showTabs is shared with
 * TabLayoutForProductDetailsActivity: it binds the pages to the layout's pager and links the tab
 * strip to that pager.
 */
package com.galrelin.mygascustomernew2.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapter;
import com.galrelin.mygascustomernew2.fragment.ProductGas.ProductGasWithAreaIdAndSizesFragment;
import com.galrelin.mygascustomernew2.fragment.ProductGas.ProductGasWithAreaIdAndSizesFragment3;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Product;

import java.util.ArrayList;

/**
 * A product's sizes with their prices, a tab per valve size. The product is the row
 * PRODUCT_POSITION of the product list; AREA_ID is the delivery area.
 */
public class TabLayoutOfProductGasSizeActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);

        String areaId = getIntent().getStringExtra("AREA_ID");
        // The position arrives as a string, so parseInt needs a decimal number; for example "3"
        // selects row 3.
        int position = Integer.parseInt(getIntent().getStringExtra("PRODUCT_POSITION"));
        Product product = ProductGasFragmentAdapter.getAvailableSizeList(position);
        ArrayList<AvailableSize> sizes = new ArrayList<>(product.getAvailableSizes());

        // Titles and pages pair by index: "20 mm" heads the first fragment and "22 mm" the second.
        showTabs(this, new String[]{"20 mm", "22 mm"},
                ProductGasWithAreaIdAndSizesFragment.newInstance(areaId, sizes),
                ProductGasWithAreaIdAndSizesFragment3.newInstance(areaId, sizes));
    }

    /**
     * Puts one page per fragment into the activity's pager, titled by the tabs.
     */
    static void showTabs(AppCompatActivity activity, String[] titles, Fragment... pages) {
        // The pager and tab_layout ids must already be in the layout set by setContentView, which
        // both callers do first.
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(pager);
    }
}
