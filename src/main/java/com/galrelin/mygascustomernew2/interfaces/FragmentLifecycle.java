/*
 * Two no-argument callbacks an implementer gets for its pause and resume.
 */
package com.galrelin.mygascustomernew2.interfaces;

public interface FragmentLifecycle {
    void onPauseFragment();
    void onResumeFragment();
}
