/*
 * Decides whether a user is logged in by checking that the session key returned by `SharedData`
 * for the stored context is neither null nor empty. Callers either pass a context with the call or
 * set one first; with no context set, the answer is false.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.content.Context;

public class AuthApiClient {
    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the given context on this client as a side effect, so later no-argument calls reuse
     * it.
     */
    public boolean isLoggedIn(Context context) {
        setContext(context);
        return this.isLoggedIn();
    }

    public boolean isLoggedIn() {
        if (this.context != null) {
            String loginSessionKey = SharedData.getLoginSessionKey(this.context);
            if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a throwaway client, so this static form keeps no context between calls.
     */
    public static boolean is_logged_in(Context context) {
        AuthApiClient apiClient = new AuthApiClient();
        apiClient.setContext(context);
        return apiClient.isLoggedIn();
    }
}
