package com.galrelin.mygascustomernew2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

public class NetUtils {

    /**
     * Shows a "No internet connection" snackbar on view when the device has no connected network.
     * Returns whether it is connected.
     */
    public static boolean noInternetWarning(View view, Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        if (!connected) {
            Snackbar.make(view, "No internet connection", Snackbar.LENGTH_LONG).show();
        }
        return connected;
    }
}
