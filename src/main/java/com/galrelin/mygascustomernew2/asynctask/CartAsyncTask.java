/*
 * Refreshes the stored cart item count from the server on a background thread. onPreExecute loads
 * the last saved count. doInBackground then blocks on the cart request through
 * getProductGasCustomerData, which overwrites the count and dealer id on an HTTP 200 reply, or
 * records an error message if the request fails. onPostExecute writes the count back to SharedData
 * and shows any error. The count and the error message are fields shared by these steps, so the
 * steps must run in the order AsyncTask gives them after execute is called.
 */
package com.galrelin.mygascustomernew2.asynctask;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.CartCheckout;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class CartAsyncTask extends AsyncTask<Void, Void, Integer> {
    Context context;
    ProgressDialog progressDialog;
    boolean downloadStatus = true;


    public CartAsyncTask(Context context) {
        this.context = context;
    }

    /**
     * Written on the main thread in onPreExecute and on the worker thread inside the blocking
     * subscription; AsyncTask makes the worker's writes visible to onPostExecute.
     */
    int cartTotalItemNumber;
    /**
     * Stays null unless the request fails, so onPostExecute shows a message only after an error.
     */
    String errorMessage;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A failed reply keeps the stored count instead of overwriting it with 0.
        cartTotalItemNumber = SharedData.getCartTotalItemNumber(context);
    }


    @Override
    protected Integer doInBackground(Void... params) {


        getProductGasCustomerData();
        Log.d("tag30", "cartTotalItemNumber :" + cartTotalItemNumber);
        return cartTotalItemNumber;
    }

    @Override
    protected void onPostExecute(Integer cartTotalItemNumber) {

        // Uses the field rather than the parameter; both hold the same number because
        // doInBackground returns the field. If the reply was not 200, this saves the value loaded
        // in onPreExecute again.
        SharedData.saveCartTotalItemNumber(context, this.cartTotalItemNumber);
        if (errorMessage != null) {
            MyProgress.showMessage(context, errorMessage);
        }

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    //getCartList api; runs on the task's own thread and waits for the reply, so doInBackground
    //returns the current count
    @SuppressLint("CheckResult")
    private void getProductGasCustomerData() {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String reference = "app";
        String areaIdStr = SharedData.getCustomerAreaId(context);
        // A missing area id is sent as an empty string, not null.
        if (areaIdStr == null)
            areaIdStr = "";

        Log.d("tag19", "deviceId code1 : " + deviceId);
        Log.d("tag19", "reference code1 : " + reference);
        Log.d("tag19", "areaId code1 : " + areaIdStr);

        // The second argument, which the log below labels as the loginSessionKey, is always sent
        // empty here.
        Observable<Response<CartCheckout>> cartCheckoutFromServer = RetrofitApiClient.getApiInterface().getCartCheckoutListFromServer(
                deviceId,
                "",
                reference,
                areaIdStr
        );
        // subscribeOn only moves the request itself onto an io thread, while blockingSubscribe
        // runs all three callbacks on the calling worker thread. That is why the fields are final
        // by the time doInBackground reads them.
        cartCheckoutFromServer
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(response -> {
                    if (response.code() == 200) {
                        CartCheckout cartCheckout = response.body();
                        Log.d("tag12", "carts response : " + cartCheckout.toString());
                        Log.d("tag12", "response code : " + response.code());
                        Log.d("tag12", "deviceId : " + deviceId + " loginSessionKey : " + "" + " reference : " + reference + " ");

                        cartCheckout.getOrderSummary();
                        String dealerId = cartCheckout.getDealerId();
                        SharedData.saveDealerId(context, dealerId);
                        cartCheckout.getCustomer();
                        List<?> cartList = cartCheckout.getCartList();
                        Log.d("tag10", "carts getProducts : " + cartList);

                        // Example: a cart of 3 items sets the count to 3, and the last write below
                        // also saves 3. An empty list ends with 0 saved.
                        cartTotalItemNumber = cartList.size();
                        Log.d("tag30", "cartTotalItemNumber in api call :" + cartTotalItemNumber);
                        SharedData.saveCartTotalItemNumber(context, cartTotalItemNumber);

                        if (cartList.isEmpty() || cartList == null) {
                            Log.d("tag10", "carts getProducts in if: " + cartList);
                            SharedData.saveCartTotalItemNumber(context, 0);

                        } else {
                            Log.d("tag10", "carts getProducts in else: " + cartList);

                            SharedData.saveCartTotalItemNumber(context, cartList.size());
                        }

                    } else {
                        // A non-200 reply leaves the count at the loaded value and errorMessage
                        // null, so no message is shown.
                        Log.d("tag1", "Primary block error ");
                    }
                }, e -> {
                    Log.d("tag1", "some error ", e);
                    // Besides network failures, an exception thrown inside the success callback,
                    // such as from a null body, is delivered here by RxJava's lambda observer. Its
                    // message is then shown by onPostExecute.
                    errorMessage = e.getMessage();

                }, () -> {
                    Log.d("tag1", "final block error ");


                });


    }


    //Show progress bar with "please wait ..." message
    private void showProgressDialog() {
        // Builds a new ProgressDialog from context on every call; like any dialog, it has to be
        // shown from the main thread.
        progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("Pleasw wait ....");
        progressDialog.show();
    }

    //    check if customer is logged in
    private boolean checkCustomerLoginStatus() {
        // Returns true only when a non-empty session key is stored; the stored user name and
        // password are read but do not affect the result.
        boolean status = false;


        SharedData.getUserName(context);
        SharedData.getUserPassword(context);
        String userLoginSessionKey = SharedData.getLoginSessionKey(context);
        if (userLoginSessionKey != null && !userLoginSessionKey.isEmpty()) {
            status = true;
            Log.d("tag11", "loginSessionKey : ****");

        }


        return status;
    }

}
