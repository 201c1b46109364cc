/*
 * Sends add, delete and quantity-change cart requests through a single request method whose
 * parameters are kept in fields. Each public action sets some of those fields and updateFlag, then
 * calls sendApi. sendApi shows a progress dialog, runs requestCart on an io thread and, on the
 * main thread, sends each 200 reply to the handler chosen by updateFlag. setContext must be called
 * before any action, because the dialog, device id and session key come from it. setCartFragment
 * must also be called for quantity replies to reach the screen.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.GsonBuilder;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.adapter.CartCheckoutAdapter;
import com.galrelin.mygascustomernew2.asynctask.CartAsyncTask;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.Cart.CartCheckoutFragment;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.utils.MyApplication;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class CartApiClient {
    private String ContentType = "application/x-www-form-urlencoded";
    /**
     * Request parameters read by sendApi. They persist across calls on the same instance, and each
     * action sets only some of them.
     */
    private String stock_id, prop_id, price_type_id;
    private String cart_options;
    /**
     * Starts as "" and is set only by deleteItem and updateQuantity.
     */
    private String cart_id = "";
    private String update_options;
    private String device_id;
    private String login_session_key;
    /**
     * Stays at "1" until updateQuantity replaces it.
     */
    private String quantity = "1";
    private String reference = "app";
    private String delete_all_item = "0";

    /**
     * Stays at "0" until deleteItem sets "delete".
     */
    private String forceAction = "0";

    private Context context;
    /**
     * Last response, kept so that cart_added can log its status code.
     */
    private Response Res;

    private TextView tv_product_price_sub_total;
    private TextView tv_product_delivery_charge;
    private TextView tv_product_price_total;
    private CartCheckoutFragment fragment;

    private CartCheckoutAdapter cartCheckoutAdapter;

    /**
     * Chooses the handler in sendApi; "" matches no case, so a 200 reply before any action only
     * closes the dialog.
     */
    private String updateFlag = "";

    /**
     * Set only by saveOrderSummaryData, which runs on delete replies; null before the first one.
     */
    public String cartSubTotal;
    public String cartDeliveryCharge;
    public String cartTotal;

    /**
     * Becomes true in setCartFragment and guards quantity_updated.
     */
    public boolean fragmentHasSet = false;

    ProgressDialog progressDialog;

    int textDeliveryCharge = 500;

    /**
     * Builds a new proxy on every call.
     */
    public static ApiInterface getCartApi() {
        return RetrofitApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Sets update_options to "1", which stays set for later calls on this instance.
     */
    public void addItem(String stockID, String propID, String priceTypeID, String options) {
        stock_id = stockID;
        prop_id = propID;
        price_type_id = priceTypeID;
        cart_options = options;
        update_options = "1";
        updateFlag = "added";

        sendApi();

    }

    public void deleteItem(String stockID, String propID, String cartID) {
        updateFlag = "itemDeleted";
        stock_id = stockID;
        prop_id = propID;
        cart_id = cartID;
        forceAction = "delete";

        sendApi();

    }

    public void updateQuantity(String stockID, String propID, String cartID, String quantity) {
        stock_id = stockID;
        prop_id = propID;
        cart_id = cartID;
        this.quantity = quantity;

        updateFlag = "quantityUpdated";

        sendApi();
    }

    public void setOnUpdate(CartApiClient client) {

    }

    public String cartSubTotal() {
        return cartSubTotal;
    }

    public String cartDeliveryCharge() {
        return cartDeliveryCharge;
    }

    public String cartTotal() {
        return cartTotal;
    }

    /**
     * Must run before any action, since showProgressDialog and the request both use what is stored
     * here.
     */
    public void setContext(Context context) {
        this.context = context;
        device_id = SharedData.getDeviceId(context);
        login_session_key = SharedData.getLoginSessionKey(context);
    }

    public void OnUpdate() {

    }

    /**
     * Saves the order summary before checking success, so totals are stored even on a failed
     * reply; a null body or summary throws NullPointerException.
     */
    private void cart_item_deleted(UpdateCart cart) {
        saveOrderSummaryData(cart);
        String action = cart.getAction().toString();
        boolean success = cart.getSuccess();
        if (success) {
            // sendApi already closed the dialog for a 200 reply; isShowing is then false, so this
            // call does nothing.
            closeProgressDialog();

            Log.d("tag30","action:"+action);
            // CartAsyncTask stores the cart count when its reply arrives; the main thread does
            // not wait for it.
            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
            cartAsyncTask.execute();


            // On success, reopens CartActivity with CART_VALUE "1" and finishes the current
            // screen; context must be an Activity or the cast throws ClassCastException.
            Intent intent = new Intent(context, CartActivity.class);
            intent.putExtra("CART_VALUE", "1");
            context.startActivity(intent);
            ((Activity) context).finish();

        } else {
            // On failure, shows the server's action text as the dialog title.
            new MaterialDialog.Builder(context)
                    .title(action)
                    .content("")
                    .positiveText("")
                    .negativeText("Ok")
                    .show();
        }



    }

    /**
     * Res was set in sendApi before this handler runs, so its code is the code of this reply.
     */
    private void cart_added(UpdateCart cart) {
        Log.d("tag1", "Products response : " + cart.toString());
        Log.d("tag1", "response code : " + Res.code());

        Log.d("tag10","pre deviceId : " + device_id + " reference : " + reference + " ");

        Log.w("tag31", "jsonResponse: " + new GsonBuilder().setPrettyPrinting().create().toJson(cart));

        boolean success = cart.getSuccess();
        Log.d("tag31", "Action: :" + cart.getAction());
        Log.d("tag31", "Success :" + cart.getSuccess());
        if (success) {
            closeProgressDialog();
            Log.d("tag30","action:"+"ok");

            // Starts a background refresh of the cart count after a successful add.
            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
            cartAsyncTask.execute();

        } else {
            new MaterialDialog.Builder(context)
                    .title("ok")
                    .content("")
                    .positiveText("")
                    .negativeText("Ok")
                    .show();
        }
        // Runs after both success and failure.
        OnUpdate();

    }

    /**
     * Copies the three totals into the public fields and, through MyApplication, into shared
     * preferences.
     */
    private void saveOrderSummaryData(UpdateCart cart) {
        cartSubTotal = cart.getOrderSummary().getTotalAmount();
        cartDeliveryCharge = cart.getOrderSummary().getDeliveryCharge();
        cartTotal = cart.getOrderSummary().getGrandTotalAmount();
        MyApplication.setOrderSummaryOnSharedPref(context, cartSubTotal, cartDeliveryCharge, cartTotal);
        Log.d("tag00", "cartTotal" + cartTotal);
    }

    /**
     * Forwards totals only after setCartFragment has been called and only with a body (a non-200
     * reply has none); otherwise the response is ignored.
     */
    private void quantity_updated(UpdateCart cart) {
        Log.d("tag000", "OK");
        if (fragmentHasSet && cart != null) {
            Log.d("dcView", "dc: " + cart.getOrderSummary().getDeliveryCharge());
            // Only the subtotal and delivery charge are passed; the grand total is not.
            fragment.updateCartSummary(
                    cart.getOrderSummary().getTotalAmount(),
                    cart.getOrderSummary().getDeliveryCharge());
        }
    }

    /**
     * Must be called before a quantity reply arrives for that reply to be forwarded.
     */
    public void setCartFragment(CartCheckoutFragment fragment) {
        this.fragment = fragment;

        fragmentHasSet = true;
    }

    /**
     * The returned Disposable is not kept, so a running request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private boolean sendApi() {
        // Shown before the request starts; each reply path closes it.
        showProgressDialog();
        // Arguments are taken from the fields at call time, but the logging below reads the fields
        // when the reply arrives, so it can show values from a later action.
        getCartApi().requestCart(
                ContentType, stock_id, prop_id, cart_id,
                price_type_id, cart_options, update_options,
                device_id, login_session_key, quantity, reference,
                delete_all_item, forceAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d("tag3", "stock_id : " + stock_id);
                            Log.d("tag3", "prop_id : " + prop_id);
                            Log.d("tag3", "cart_id : " + cart_id);
                            Log.d("tag3", "device_id : " + device_id);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "forceAction : " + forceAction);
                            Log.d("tag30", "response.code() :" + response.code());
                            Log.d("tag31", "response.body().toString() :" + response.toString());
                            Res = response;
                            UpdateCart cart = response.body();

                            // Only status 200 is dispatched; any other code, including other 2xx
                            // codes, takes the else branch.
                            if(response.code()==200){
                                closeProgressDialog();
                                // There is no default case, so an unmatched flag leaves the reply
                                // unhandled.
                                switch (updateFlag) {
                                    case "added":
                                        cart_added(cart);
                                        break;
                                    case "itemDeleted":
                                        cart_item_deleted(cart);
                                        break;
                                    case "quantityUpdated":
                                        quantity_updated(cart);
                                }
                            } else {
                                // Any other status closes the dialog and shows the status; the
                                // quantity handler then gets no body and changes nothing.
                                closeProgressDialog();
                                quantity_updated(cart);
                                Log.d("tag1", "Primary block error ");
                                MyProgress.showMessage(context, response.message());
                            }
                        }, e -> {
                            // Network and conversion errors arrive here; the dialog is closed and
                            // the exception message is shown.
                            closeProgressDialog();
                            Log.d("tag1", "some error ", e);
                            MyProgress.showMessage(context,e.getMessage());
                        }, () -> Log.d("tag1", "final block error "));
        // Always returns false.
        return false;
    }

    /**
     * Each call creates a new dialog and replaces the reference to the previous one.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Throws NullPointerException if no dialog has been shown yet.
     */
    private void closeProgressDialog() {
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
