package com.galrelin.mygascustomernew2.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class FragmentBase extends Fragment {
}
