/*
 * ProgressDialog subclass whose static helpers show one message at a time and remember the last
 * dialog in a single static field, which hideMessage dismisses if it is still showing.
 */
package com.galrelin.mygascustomernew2.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgress extends ProgressDialog {
    /**
     * Each showMessage replaces this reference without dismissing the earlier dialog, so call
     * hideMessage before showing another one.
     */
    private static MyProgress progressDialog;

    public MyProgress(Context context) {
        super(context);
    }

    public MyProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Does nothing for a null context, which leaves the previous reference in place.
     */
    public static void showMessage(Context context, String message) {
        if (context != null) {
            MyProgress.progressDialog = new MyProgress(context);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public static void showPleaseWaitMessage(Context context) {
        if (context != null) {
            showMessage(context, "Please wait...!");
        }
    }

    public static void showLoadingMessage(Context context) {
        if (context != null) {
            showMessage(context, "Loading...!");
        }
    }

    public static void showSuccessMessage(Context context) {
        if (context != null) {
            showMessage(context, "Success!");
        }
    }

    public static void showFailedMessage(Context context) {
        if (context != null) {
            showMessage(context, "Failed!");
        }
    }

    /**
     * Does nothing when no dialog was shown or the last one is already closed.
     */
    public static void hideMessage() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
