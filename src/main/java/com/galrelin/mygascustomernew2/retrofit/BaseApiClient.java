/*
 * Base for API clients: holds the fixed request values, and a device id and session key copied
 * from SharedData when setContext runs. It also manages one progress dialog. setContext must run
 * before showProgressDialog, which needs the context, and showProgressDialog must run before
 * closeProgressDialog.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.galrelin.mygascustomernew2.data_source.SharedData;

public class BaseApiClient {
    protected String ContentType = "application/x-www-form-urlencoded";
    protected String reference = "app";
    protected String device_id;
    protected String login_session_key;
    protected String updateFlag = "";

    protected Context context;
    private ProgressDialog progressDialog;
    public void setTest(String test) {
        Log.d("test1", test);
    }
    public void setContext(Context context) {
        Log.d("tag222", "Context: " + context);
        this.context = context;
        // The ids are copied once, so a later login is not seen until setContext is called again.
        device_id = SharedData.getDeviceId(context);
        login_session_key = SharedData.getLoginSessionKey(context);
    }

    /**
     * Creates a new ApiInterface proxy from RetrofitApiClient's client on every call.
     */
    public static ApiInterface getCartApi() {
        return RetrofitApiClient.getClient().create(ApiInterface.class);
    }

    protected void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Before any showProgressDialog call, progressDialog is null and this throws
     * NullPointerException.
     */
    protected void closeProgressDialog() {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
