/*
 * Logs the user out on the server, resets stored state and opens the login screen. logout first
 * looks for a stored session key; without one it goes straight to the login screen, and with one
 * it sends the logout request on an IO thread and handles the reply on the main thread. Only a 200
 * reply clears the session key, wipes the stored user, cart, address and dealer values and then
 * opens AccountVerificationActivity; other replies and errors only show a message. The static
 * helpers build a new instance that holds only a context, so it uses the default login value.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.credential.Logout;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthApiClient extends BaseApiClient {

    /**
     * Text of the last outcome, read through getMessageLog; it stays "" until a reply or an error
     * arrives.
     */
    private String statusMessage = "";
    private int statusCode = 0;
    private Logout logoutResponse;
    /**
     * Sent as the LOGIN_VALUE extra whenever the caller passes an empty value; it is "1" unless
     * setLoginValue changed it.
     */
    private String loginValue = "1";

    public void AuthApiClient() {

    }

    public void setLoginValue(String value) {
        this.loginValue = value;
    }

    /**
     * Builds a new instance on each call, so no state carries over between calls.
     */
    public static boolean is_logged_in(Context con) {
        AuthApiClient authApi = new AuthApiClient();
        authApi.setContext(con);
        return authApi.isLoggedIn();
    }

    public boolean isLoggedIn(Context con) {
        this.context = con;
        return this.isLoggedIn();
    }

    /**
     * Counts as logged in only when a context is set and the stored session key is not null; with
     * no context it returns false without reading storage.
     */
    public boolean isLoggedIn() {
        boolean isLoggedIn = false;

        if (this.context != null) {
            String sessionKey = SharedData.getLoginSessionKey(this.context);
            Log.d("authApiStatus", "lg: " + (sessionKey != null));

            isLoggedIn = sessionKey != null;
        }
        return isLoggedIn;
    }

    /**
     * The context is stored first because both the session check and every later step read it.
     */
    public void logout(Context cont) {
        setContext(cont);
        if (isLoggedIn()) {
            sendApi();
        } else {
            goToLoginActivity();
        }
    }

    @SuppressLint("CheckResult")
    private void sendApi() {

        // ContentType, device_id, login_session_key and reference are the values held by this
        // instance when the request is built.
        getCartApi().logout(
                ContentType, device_id, login_session_key, reference
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            this.statusCode = response.code();
                            // On a non-200 status, onLogoutResponseIncomplete only hides the progress
                            // message and shows the failure, so the stored session and data are kept
                            // and no navigation happens.
                            if (this.statusCode != 200) {
                                this.statusMessage = "Response Error!";
                                onLogoutResponseIncomplete(
                                        this.statusCode
                                );
                                return;
                            }
                            // On success the progress message is hidden before the login screen opens.
                            MyProgress.hideMessage();
                            this.statusMessage = "Response Success!";
                            this.logoutResponse = response.body();
                            onLogoutComplete(
                                    this.logoutResponse
                            );
                        },
                        e -> {
                            // On a network error the message is recorded, logged and shown in place
                            // of the progress message; the local session is left as it was.
                            this.statusMessage = e.getMessage();
                            Log.d("authApiStatus", "Unexpected");
                            onLogoutResponseFailed(
                                    e
                            );
                        },
                        () -> Log.d("tag1", "final block error ")
                );
    }

    /**
     * Returns "Response Success!", "Response Error!" or an exception message, depending on the
     * last outcome.
     */
    public String getMessageLog() {
        return this.statusMessage;
    }

    /**
     * Only writes statusMessage to the debug log; it changes no state.
     */
    private void setMessageLog() {
        Log.d("authApiStatus", "Status Message" + this.statusMessage);
    }

    public static void startLoginActivity(Context con) {
        startLoginActivity(con, "", "");
    }

    /**
     * Example: startLoginActivity(con, "", "") opens the login screen with LOGIN_VALUE "1" and
     * LOGGED_OUT "yes".
     */
    public static void startLoginActivity(Context con, String val, String logged_out) {
        AuthApiClient api = new AuthApiClient();
        api.context = con;
        api.goToLoginActivity(val, logged_out);
    }


    public void goToLoginActivity() {
        goToLoginActivity("", "");
    }

    /**
     * An empty string selects the default for that extra; val and logged_out must not be null,
     * because equals is called on them.
     */
    public void goToLoginActivity(String val, String logged_out) {
        Intent intent = new Intent(context, AccountVerificationActivity.class);

        if(!val.equals("")) {
            intent.putExtra("LOGIN_VALUE", val);
        } else {
            intent.putExtra("LOGIN_VALUE", this.loginValue);
        }

        if(!logged_out.equals("")) {
            intent.putExtra("LOGGED_OUT", logged_out);
        } else {
            intent.putExtra("LOGGED_OUT", "yes");
        }

        // If the login activity is already in the task, the activities above it are closed rather
        // than a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

        Log.d("activityCheck", "Class_name: " + context.getClass().getName());
        Log.d("activityCheck", "Class_namde: " + context.getClass().toString());
        // Only a context of this one activity class is finished after the login screen starts; any
        // other caller stays in the back stack.
        switch (context.getClass().getName()) {
            case "com.galrelin.mygascustomernew2.activity.TabLayoutOfProductGasSizeActivity":
                ((AppCompatActivity) context).finish();
                break;
            default:
                break;
        }
    }

    /**
     * The session key is cleared first, so isLoggedIn returns false from here on; the rest of the
     * data is wiped next, and navigation comes last.
     */
    private void onLogoutComplete(Logout logoutApiResponse) {

        SharedData.saveLoginSessionKey(context, null);
        setMessageLog();
        removeAllSharedData(context);
        goToLoginActivity();
    }

    private void onLogoutResponseIncomplete(int code) {
        MyProgress.hideMessage();
        MyProgress.showMessage(context, this.statusMessage);
    }

    private void onLogoutResponseFailed(Throwable e) {
        this.statusMessage = e.getMessage();
        setMessageLog();
        MyProgress.hideMessage();
        MyProgress.showMessage(context, this.statusMessage);
    }

    /**
     * Replaces the stored context before wiping, so the later SharedData writes use the one passed
     * in.
     */
    public void removeAllSharedData(Context cont) {
        this.context = cont;
        removeAllSharedData();
    }

    /**
     * Sets each listed value to null, or to 0 for the numeric ones, including the device id and
     * user id; the login session key is not in this list and is cleared by onLogoutComplete.
     */
    public void removeAllSharedData() {

        setMessageLog();
        SharedData.saveString(context, "userDivisionId", null);
        SharedData.saveString(context, "userDistrictId", null);
        SharedData.saveString(context, "userThanaId", null);
        SharedData.saveString(context, "userAreaId", null);

        SharedData.saveCartSubTotal(context, null);
        SharedData.saveEmail(context, null);
        SharedData.saveCartDeliveryCharge(context, null);
        SharedData.saveCartTotal(context, null);
        SharedData.saveDeviceId(context, null);
        SharedData.saveUserId(context, 0);

        SharedData.saveProductPrimaryId(context, null);
        SharedData.saveItemTotalPrice(context, null);
        SharedData.saveItemPaidAmount(context, null);
        SharedData.saveisProductQuantityChanged(context, null);

        SharedData.saveCustomerAreaId(context, null);
        SharedData.saveCustomerName(context, null);
        SharedData.saveCustomerNameDisplay(context, null);
        SharedData.saveCustomerNameFirst(context, null);
        SharedData.savePhoneCustomer(context, null);
        SharedData.saveCustomerEmail(context, null);
        SharedData.saveCustomerPhone(context, null);
        SharedData.saveCustomerAddress(context, null);

        SharedData.saveCustomerLocation(context, null);
        SharedData.saveAddressCustomerArea(context, null);
        SharedData.saveAddressCustomerDistrict(context, null);
        SharedData.saveAddressCustomerDivision(context, null);
        SharedData.saveAddressCustomerThana(context, null);
        SharedData.saveSelectedDivisionID(context, null);

        SharedData.saveSelectedDistrictID(context, null);
        SharedData.saveSelectedDivisionID(context, null);
        SharedData.saveUserName(context, null);
        SharedData.saveSelectedThanaID(context, null);
        SharedData.saveSelectedAreaID(context, null);

        SharedData.saveDealerName(context, null);
        SharedData.savePhoneDealer(context, null);
        SharedData.saveDealerEmail(context, null);
        SharedData.saveDealerPhone(context, null);
        SharedData.saveDealerAddress(context, null);
        SharedData.saveAddressDealerArea(context, null);

        SharedData.saveAddressDealerThana(context, null);
        SharedData.saveAddressDealerDistrict(context, null);
        SharedData.saveAddressDealerDivision(context, null);

        SharedData.saveUserPhone(context, null);
        SharedData.saveUserAddress(context, null);
        SharedData.saveUserPassword(context, null);
        SharedData.saveCustomerAreaId(context, null);
        SharedData.saveDealerId(context, null);

        // The cart ids and the item count are reset to 0 instead of null.
        SharedData.saveProductNewCartId(context, 0);
        SharedData.saveProductRefillCartId(context, 0);
        SharedData.saveCartTotalItemNumber(context, 0);

        SharedData.save_shipping_customer_name(context, null);
        SharedData.save_shipping_customer_email(context, null);
        SharedData.save_shipping_customer_phone(context, null);
        SharedData.save_shipping_customer_address(context, null);

        SharedData.save_itemDeliveryChargeAll(context, null);
        SharedData.save_itemTotalPriceAll(context, null);
    }
}
