/*
 * Supplies the three pages of one order's detail pager: summary at position 0, payment at 1 and
 * dealer details at 2, with the page count fixed by the constructor. As a
 * FragmentStatePagerAdapter, it builds pages through getItem. instantiateItem records the tag of
 * each page's fragment by position, so getFragment can later find that live fragment through the
 * FragmentManager.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;

import java.util.HashMap;
import java.util.List;

public class OrderHistoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned by getCount; getItem builds pages only for positions 0 to 2.
     */
    int mNumOfTabs;
    String date;
    String orderStatus;
    String paymentStatus;
    String paidAmount;
    String orderBill;
    List<OrderDataDetails.OrderProduct> orderProducts_orderAllDataDealer;
    String orderId;
    /**
     * Maps a page position to the tag of the fragment last instantiated there.
     */
    HashMap<Integer, String> mFragmentTags;
    private FragmentManager mFragmentManager;

    OrderSummaryFragment summaryTab;

    public OrderHistoryPagerAdapter(FragmentManager fm, int numOfTabs,
                                    String orderId, List<OrderDataDetails.OrderProduct> orderProducts_orderAllDataDealer

    ) {
        super(fm);
        this.mFragmentManager = fm;
        this.mNumOfTabs = numOfTabs;
        this.orderProducts_orderAllDataDealer = orderProducts_orderAllDataDealer;
        this.orderId = orderId;
        mFragmentTags = new HashMap<Integer, String>();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                // summaryTab keeps only the summary fragment most recently built here.
                summaryTab = OrderSummaryFragment.newInstance(orderId);
                return summaryTab;
            case 1:
                return PaymentCustomerFragment.newInstance(orderId);
            case 2:
                return new DealerDetailsFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either a restored fragment or a new one from getItem; either way
        // its tag is recorded.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            mFragmentTags.put(position, tag);
        }
        return obj;
    }

    /**
     * Returns null for a position never instantiated; otherwise findFragmentByTag can still return
     * null if that fragment is no longer in the manager.
     */
    public Fragment getFragment(int position) {
        String tag = mFragmentTags.get(position);
        if (tag == null)
            return null;
        return mFragmentManager.findFragmentByTag(tag);
    }

}
