package com.galrelin.mygascustomernew2.fragment.Cart;

import android.support.v4.app.Fragment;

/**
 * The cart's lines, as a fragment of CartActivity.
 */
public class CartListFragment extends Fragment {

    public static CartListFragment newInstance() {
        return new CartListFragment();
    }
}
