/*
 * Stores the login state as an int in the app's default preferences. Reads give FIRST_TIME when
 * nothing is stored, and the three public setters write their constant through setState.
 */
package com.galrelin.mygascustomernew2.credential;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The user's state: 0 first time (nothing stored yet), 1 logged in, 2 logged out.
 */
public class UserState {
    private static final String USER_STATE = "user_state";
    public static final int FIRST_TIME = 0;
    public static final int LOGGED_IN = 1;
    public static final int LOGGED_OUT = 2;

    public static int getCurrentState(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(USER_STATE, FIRST_TIME);
    }

    private static void setState(Context context, int state) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following getCurrentState already sees the new state.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(USER_STATE, state).apply();
    }

    public static void setToLoggedInState(Context context) {
        setState(context, LOGGED_IN);
    }

    public static void setToLoggedOutState(Context context) {
        setState(context, LOGGED_OUT);
    }

    public static void setToFirstTimeState(Context context) {
        setState(context, FIRST_TIME);
    }
}
