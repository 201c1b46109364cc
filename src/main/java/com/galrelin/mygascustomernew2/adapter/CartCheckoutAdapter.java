/*
 * Binds cart rows into a RecyclerView list, showing each product's name, size, valve size, price
 * type, unit price, row total and quantity, and wiring per-row buttons. The increment and
 * decrement buttons change a per-position quantity kept in currentQuantities, recompute the row
 * total, and pass the new quantity to a shared CartApiClient; the cancel button asks the same
 * client to delete the item. Three public methods separately post add, delete or quantity changes
 * through RetrofitApiClient with RxJava, each behind a progress dialog, and a successful add or
 * delete restarts CartActivity. The adapter keeps subTotal, deliveryCharge and total as strings
 * that callers read back through getters.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.asynctask.CartAsyncTask;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.Cart.CartCheckoutFragment;
import com.galrelin.mygascustomernew2.model.Cart.CartList;
import com.galrelin.mygascustomernew2.model.Cart.DeleteProductFromCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCartWithQuantity;
import com.galrelin.mygascustomernew2.retrofit.CartApiClient;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Rows live in dataSet, which setData replaces wholesale. The Context given to the constructor
 * must be an Activity, because the click handlers, the response callbacks and
 * FetchCartCheckoutUpdate cast it to Activity to finish it.
 */
public class CartCheckoutAdapter extends RecyclerView.Adapter<CartCheckoutAdapter.MyViewHolder> {

    // Other variables
    Context context;

    // CartList
    private List<CartList> cartListListFiltered;

    // Progress
    private ProgressDialog dialog;


    /**
     * Used by the three Retrofit senders. showProgressDialog replaces it on every call and
     * closeProgressDialog dismisses whichever dialog was created last, so closeProgressDialog
     * needs a prior showProgressDialog or it dereferences null.
     */
    ProgressDialog progressDialog;
    /**
     * Passed as the first argument of the add and delete requests; the quantity-update request
     * takes no content type.
     */
    String contentType = "application/x-www-form-urlencoded";

    private String areaId2;
    private boolean productAvailability;

    /**
     * Created in the constructor and not attached to any screen here; it is handed to cartApi
     * before each quantity update.
     */
    private CartCheckoutFragment cartFragment;
    /**
     * One client shared by every row's delete and quantity calls; setContext is called on it
     * before each use.
     */
    private CartApiClient cartApi = new CartApiClient();

    //cart checkout part
    CartApiClient cartApiClient;
    /**
     * Strings, null until the first quantity change; updateSingleQuantityAndPrice rewrites all
     * three after each update call and the getters below return them.
     */
    public String total, subTotal, deliveryCharge;


    /**
     * Starts empty so getItemCount returns 0 before setData is first called.
     */
    private List<CartList> dataSet = new ArrayList<>();

    /**
     * Quantity per adapter position, seeded from the row on bind and changed by the plus and minus
     * buttons. Its 5000 slots cover positions 0 to 4999; a higher position has no slot and
     * indexing it throws ArrayIndexOutOfBoundsException.
     */
    int[] currentQuantities = new int[5000];

    public CartCheckoutAdapter(Context context) {
        this.context = context;
        cartFragment = new CartCheckoutFragment();

        // Stable ids pair with getItemId, which returns the position, so an id follows the slot
        // and not the cart item.
        setHasStableIds(true);

    }

    /**
     * Only swaps the list reference and flag; it does not call notifyDataSetChanged, so the
     * RecyclerView redraws only once the caller notifies it or the adapter is attached afterwards.
     */
    public void setData(List<CartList> dataSet, boolean productAvailability) {
        this.dataSet = dataSet;
        this.productAvailability = productAvailability;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_row_for_cart_checkout_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Fields rather than locals, so every bind overwrites them with the values of the row being
     * bound.
     */
    int iCurrentQuantity = 1;
    double dPrice = 0;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
        TextView txtSlNo = myViewHolder.txtSlNo;
        TextView tv_product_name = myViewHolder.tv_product_name;
        TextView tv_product_size = myViewHolder.tv_product_size;
        TextView tv_valve_size = myViewHolder.tv_valve_size;
        TextView tv_product_status = myViewHolder.tv_product_status;
        TextView tv_product_price = myViewHolder.tv_product_price;
        TextView tv_product_quantity = myViewHolder.tv_product_quantity;
        TextView tv_product_price_total = myViewHolder.tv_product_price_total;
        TextView tv_increment = myViewHolder.tv_increment;
        TextView tv_decrement = myViewHolder.tv_decrement;
        TextView tv_notAvailableText = myViewHolder.tv_notAvailableText;
        final TextView tv_cancel_list_item = myViewHolder.tv_cancel_list_item;
        ImageView fragImage = myViewHolder.fragImage;
        LinearLayout linearLayout10 = myViewHolder.linearLayout10;
        LinearLayout linearLayout11 = myViewHolder.linearLayout11;

        // position indexes dataSet directly, so it must be below dataSet.size().
        final CartList list = dataSet.get(position);

        boolean bProductAvailability = list.isProductAvailable();

        tv_product_name.setText(list.getProductName());
        tv_product_size.setText(list.getMetaValue());

        tv_valve_size.setText(list.getValveSize());

        String priceTypeId = list.getPriceTypeId();

        // Price type "1" is labelled New and "2" Refill, each with its own colour. Any other value
        // leaves the status text as the layout or an earlier bind left it, and a null id throws.
        if(priceTypeId.equalsIgnoreCase("1") ){
            tv_product_status.setText("New");
            tv_product_status.setTextColor(Color.parseColor("#008000"));


        }else if(priceTypeId.equalsIgnoreCase("2")){
            tv_product_status.setText("Refill");
            tv_product_status.setTextColor(Color.parseColor("#d94511"));
        }
    //price total value calculation
        Double dQuantity = Double.parseDouble(list.getQuantity());
        // The quantity string is parsed as a double for the total and again as an int below, so a
        // value like "1.5" passes the first parse but throws NumberFormatException at
        // Integer.parseInt.
        String priceStr = list.getPrice();

        // An empty price counts as 0, not as the price of the row bound before.
        dPrice = 0;
        if (priceStr != null && !priceStr.isEmpty()) {
            dPrice = Double.parseDouble(priceStr);
        }

        // Quantity "3" with price "250.5" gives 3 × 250.5 = 751.5, shown as "৳ 751.5"; whole
        // results keep the ".0" of Double formatting, so 2 × 100 shows "৳ 200.0".
        Double dTotalValue = dQuantity * dPrice;

        // The unit price shows the raw string, so an empty price displays just the symbol while
        // the total uses 0.
        tv_product_price.setText("৳ " + list.getPrice());
        tv_product_price_total.setText("৳ " + dTotalValue);
        tv_product_quantity.setText(list.getQuantity());
        // Every bind resets this slot to the row's stored quantity, overwriting any value the
        // buttons set.
        currentQuantities[position] = Integer.parseInt(list.getQuantity());

        Log.d("tag1", "sl:" + position);

        Log.d("pos", "Position: :" + currentQuantities[position]);

        if (bProductAvailability) {
            Log.d("avl", list.getCartId() + " is Available: | " + list.getType());
        } else {
            Log.d("avl", list.getCartId() + "  is not Available: | " + list.getType());

        }


        // Type "cart-na" paints the name red and shows the not-available label; "cart" restores
        // dark text and hides the label. Any other type leaves both unchanged, and a null type
        // throws.
        if(list.getType().equalsIgnoreCase("cart")){
            tv_product_name.setTextColor(Color.rgb(30,30,30));
            tv_notAvailableText.setVisibility(View.GONE);
            Log.d("avl", list.getCartId() + " CART-NA");
        }else if(list.getType().equalsIgnoreCase("cart-na")){
            Log.d("avl", list.getCartId() + " CART");
            tv_product_name.setTextColor(Color.rgb(0xFF,0x00,0x00));
            tv_notAvailableText.setVisibility(View.VISIBLE);
        }


        // The click handlers below read currentQuantities, not this field.
        iCurrentQuantity = Integer.parseInt(list.getQuantity());
        // Glide loads the row image through the adapter's context into fragImage.
        Glide.with(context).load(list.getImgLink()).into(fragImage);

        // Runs the login check and then asks cartApi to delete this row's item; the ids come from
        // the CartList captured at bind time.
        tv_cancel_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean loggedIn = checkCustomerLoginStatus2();

                Log.d("tag11", "loginStatus : " + loggedIn);

                if (!loggedIn) {
                    // Without a login the user goes to AccountVerificationActivity and the current
                    // activity is finished.
                    Intent intent = new Intent(context, AccountVerificationActivity.class);
                    context.startActivity(intent);
                    ((Activity)context).finish();
                } else {

                    String cart_id = list.getCartId();
                    String stock_meta_id = list.getStockMetaId();
                    String stock_id = list.getStockId();
                    String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String login_session_key = SharedData.getLoginSessionKey(context);


                    cartApi.setContext(context);
                    // The ids go in the order stock, stock meta, cart, as deleteItem takes them.
                    cartApi.deleteItem(stock_id, stock_meta_id, cart_id);

                }
            }
        });



        final int[] quantity = {1};

        tv_decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The floor is 1, so clicking at 1 leaves the quantity unchanged but still sends
                // quantity 1 to the server.
                if (currentQuantities[position] > 1) {
                    currentQuantities[position]--;
                }

                Log.d("dec", "DEC: " + currentQuantities[position]);

                tv_product_quantity.setText(String.valueOf(currentQuantities[position]));

                // position is the value captured when this row was bound.
                updateSingleQuantityAndPrice(v, position,tv_product_price_total, currentQuantities[position]);

            }
        }
        );

        tv_increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The cap is 1000; clicking at 1000 leaves the value unchanged and re-sends 1000.
                if(currentQuantities[position] < 1000){
                    currentQuantities[position]++;
                }

                Log.d("dec", "DEC: " + currentQuantities[position]);

                tv_product_quantity.setText(String.valueOf(currentQuantities[position]));

                updateSingleQuantityAndPrice(v,position,tv_product_price_total,currentQuantities[position]);


            }
        }
        );


    }



    /**
     * Rewrites the row total from unit price × quantity, for example price "120" and quantity 4
     * give "৳ 480.0", then sends the new quantity. An empty price shows only the symbol, makes no
     * server call and leaves the totals as they were; a null price throws at isEmpty.
     */
    private void updateSingleQuantityAndPrice(View v, int position,TextView tv_product_price_total, int currentQuantity) {
        CartList list = dataSet.get(position);
        String stockPriceValue = list.getPrice();
        if (stockPriceValue.isEmpty()) {
            tv_product_price_total.setText("৳ " + stockPriceValue);
        } else {

            Double price = Double.parseDouble(stockPriceValue);
            Double itemPrice = price * currentQuantity;
            String value = Double.toString(itemPrice);

            tv_product_price_total.setText("৳ " + value);

            String cart_id = list.getCartId();
            String stock_meta_id = list.getStockMetaId();
            String stock_id = list.getStockId();
            // Device id comes from SharedData here, whereas the cancel handler reads ANDROID_ID
            // from Settings.Secure.
            String device_id = SharedData.getDeviceId(context);
            String login_session_key = SharedData.getLoginSessionKey(context);

            String quantity = String.valueOf(currentQuantity);
            // The context and fragment are set on cartApi before updateQuantity runs so the client
            // has both available.
            cartApi.setContext(context);
            cartApi.setCartFragment(cartFragment);


            // The current adapter totals are copied into cartApi before updateQuantity runs.
            cartApi.cartSubTotal = subTotal;
            cartApi.cartDeliveryCharge = deliveryCharge;
            cartApi.cartTotal = total;



            // Arguments go stock id, stock meta id, cart id, then the quantity as a decimal
            // string.
            cartApi.updateQuantity(stock_id, stock_meta_id, cart_id,quantity);




            // The totals exposed by cartSubTotal(), cartDeliveryCharge() and cartTotal() are then
            // read from this separate CartApiClient instance, not from cartApi.
            cartApiClient = new CartApiClient();
            subTotal = cartApiClient.cartSubTotal();
            deliveryCharge = cartApiClient.cartDeliveryCharge();
            total = cartApiClient.cartTotal();
            Log.d("tag000","total" + total);



        }

    }

    /**
     * Each getter returns the field as last set by updateSingleQuantityAndPrice, or null before
     * any quantity click.
     */
    public String cartSubTotal(){
        return subTotal;
    }


    public String cartDeliveryCharge(){
        return deliveryCharge;
    }


    public String cartTotal(){
        return total;
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * The position doubles as the id, matching setHasStableIds(true) in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView reuses a holder only for the
        // same position; onCreateViewHolder ignores the type and inflates the same layout for all
        // of them.
        return position;
    }

    /**
     * Uses the dialog field, separate from progressDialog used by the Retrofit senders.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    public void hideProgress() {
        // dialog is null until showProgress runs, so hideProgress must follow it.
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Looks up each row's views once per holder; the not-available label starts hidden and
     * onBindViewHolder shows it for "cart-na" rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView tv_product_name;
        TextView tv_product_size;
        TextView tv_notAvailableText;

        TextView tv_valve_size;
        TextView tv_product_status;
        TextView tv_product_price;
        TextView tv_product_quantity;
        TextView tv_product_price_total;

        ImageView fragImage;
        TextView tv_increment;
        TextView tv_decrement;
        TextView tv_cancel_list_item;
        LinearLayout linearLayout10;
        LinearLayout linearLayout11;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_size = itemView.findViewById(R.id.tv_product_size);
            tv_notAvailableText = itemView.findViewById(R.id.notAvailableText);
            tv_valve_size = itemView.findViewById(R.id.tv_valve_size);
            tv_product_status = itemView.findViewById(R.id.tv_product_status);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_product_quantity = itemView.findViewById(R.id.tv_product_quantity);
            tv_product_price_total = itemView.findViewById(R.id.tv_product_price_total);
            fragImage = itemView.findViewById(R.id.iv_1);
            tv_product_quantity = itemView.findViewById(R.id.tv_product_quantity);
            tv_increment = itemView.findViewById(R.id.tv_increment);
            tv_decrement = itemView.findViewById(R.id.tv_decrement);
            tv_cancel_list_item = itemView.findViewById(R.id.tv_cancel_list_item);
            linearLayout10 = itemView.findViewById(R.id.linearLayout10);
            linearLayout11 = itemView.findViewById(R.id.linearLayout11);
            tv_notAvailableText.setVisibility(View.GONE);

        }
    }

    /**
     * Each run starts a FetchCartCheckoutUpdate, which restarts CartActivity, and posts itself
     * again after 3000 ms on a new Handler bound to the current thread's Looper.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            // refresh the cart screen, then repeat every 3 seconds
            new FetchCartCheckoutUpdate().execute();
            new Handler().postDelayed(this, 3000);
        }
    };

    /**
     * Returns false at once in every case; the outcome arrives later in the subscribe callbacks.
     * The request runs on the io scheduler and the callbacks on the main thread, so they can touch
     * dialogs and start activities. The areaId2 parameter shadows the field and is not sent.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(final String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String areaId2) {
        // Shown before subscribing; the 200 branch, the non-200 branch and the error callback each
        // close it.
        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3", "stock_id : " + stock_id);
                    Log.d("tag3", "prop_id : " + prop_id);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "price_type_id : " + price_type_id);
                    Log.d("tag3", "cart_options : " + cart_options);
                    Log.d("tag3", "update_options : " + update_options);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "login_session_key : [hidden]");
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());

                    // Only HTTP 200 reads the body. Any other code closes the dialog and shows the
                    // reply's status message.
                    if (response.code() == 200) {

                        closeProgressDialog();

                        UpdateCart updateCart = response.body();

                        Log.d("tag1", "Products response : " + updateCart.toString());

                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : [hidden]" + " reference : " + reference + " ");

                        // action becomes the title of the failure dialog below.
                        String action = updateCart.getAction();
                        boolean success = updateCart.getSuccess();


                        // On success the cart is refreshed and CartActivity starts with CART_VALUE
                        // "1" while this activity finishes. The second closeProgressDialog call is
                        // harmless because it checks isShowing first.
                        if (success) {
                            closeProgressDialog();
                            // The login result is only logged here and does not change the flow.
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            // Refreshes the cart count; its onPostExecute stores it.
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();

                            Intent i = new Intent(context, CartActivity.class);
                            i.putExtra("CART_VALUE", "1");
                            context.startActivity(i);

                            ((Activity)context).finish();

                        } else {
                            // Failure reported by the server: a dialog titled with the action,
                            // empty content and a single "Ok" button.
                            new MaterialDialog.Builder(context)
                                    .title(action)
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }
                    } else {
                        closeProgressDialog();
                        Log.d("tag1", "Primary block error ");
                        MyProgress.showMessage(context, response.message());
                    }
                }, throwable -> {
                    // Network or parsing failures arrive here; the dialog closes and the
                    // throwable's message is shown.
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());

                }, () -> {
                    // The completion callback only logs.
                    Log.d("tag1", "final block error ");
                });
        return false;
    }

    /**
     * Same flow as the add request: progress dialog, 200 check, success restarts CartActivity with
     * CART_VALUE "1", failure shows the action in a dialog. Returns false in every case.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(final String stock_id, String prop_id, String cart_id, String device_id, String login_session_key, String reference, String force_remove) {
        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .deleteProductFromCart(contentType, stock_id, prop_id, cart_id, device_id, login_session_key, reference, force_remove)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag31", "stock_id : " + stock_id);
                    Log.d("tag31", "prop_id : " + prop_id);
                    Log.d("tag31", "cart_id : " + cart_id);
                    Log.d("tag31", "device_id : " + device_id);
                    Log.d("tag31", "login_session_key : [hidden]");
                    Log.d("tag31", "reference : " + reference);
                    Log.d("tag31", "forceAction : " + force_remove);

                    Log.d("tag30", "response.code() :" + response.code());

                    if (response.code() == 200) {

                        closeProgressDialog();

                        DeleteProductFromCart deleteProductFromCart = response.body();

                        Log.d("tag1", "Products response : " + deleteProductFromCart.toString());

                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : [hidden]" + " reference : " + reference + " ");

                        // getAction is converted with toString, so a null action throws here.
                        String action = deleteProductFromCart.getAction().toString();
                        boolean success = deleteProductFromCart.getSuccess();


                        if (success) {
                            closeProgressDialog();
                            Log.d("tag30", "action:" + action);
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();


                            Intent i = new Intent(context, CartActivity.class);
                            i.putExtra("CART_VALUE", "1");
                            context.startActivity(i);

                            ((Activity)context).finish();

                        } else {
                            new MaterialDialog.Builder(context)
                                    .title(action)
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }
                    } else {
                        closeProgressDialog();
                        Log.d("tag1", "Primary block error ");
                        MyProgress.showMessage(context, response.message());
                    }
                }, throwable -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");
                });
        return false;
    }

    /**
     * Unlike the add and delete requests, this one sends no content type, and success only
     * refreshes the cart count without restarting CartActivity, so the current screen stays.
     * Returns false in every case.
     */
    @SuppressLint("CheckResult")
    public boolean updateCartWithQuantity(final String stock_id, String prop_id, String cart_id, String device_id, String login_session_key, String quantity, String reference) {
        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .updateCartWithQuantity(stock_id, prop_id, cart_id, device_id, login_session_key, quantity, reference)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3", "stock_id : " + stock_id);
                    Log.d("tag3", "prop_id : " + prop_id);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "login_session_key : [hidden]");
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);

                    Log.d("tag10", "response.code() :" + response.code());

                    if (response.code() == 200) {
                        closeProgressDialog();

                        UpdateCartWithQuantity updateCartWithQuantity = response.body();

                        Log.d("tag1", "Products response : " + updateCartWithQuantity.toString());

                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : [hidden]" + " reference : " + reference + " ");

                        String action = updateCartWithQuantity.getAction();
                        boolean success = updateCartWithQuantity.getSuccess();


                        if (success) {
                            closeProgressDialog();
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();

                        } else {
                            new MaterialDialog.Builder(context)
                                    .title(action)
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }
                    } else {
                        closeProgressDialog();
                        Log.d("tag1", "Primary block error ");
                        MyProgress.showMessage(context, response.message());
                    }
                }, throwable -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");
                });
        return false;
    }

    /**
     * A new dialog replaces the field on each call, so if two requests overlap only the newest
     * dialog is reachable by closeProgressDialog.
     */
    private void showProgressDialog() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Pleasw wait ....");
        progressDialog.show();

    }

    private void closeProgressDialog() {
        // The isShowing check makes repeated calls, as on the success paths, do nothing after the
        // first.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * True only when the stored session key is non-null and non-empty; the username and password
     * are read but do not affect the result.
     */
    private boolean checkCustomerLoginStatus() {

        String username = SharedData.getUserName(context);
        String password = SharedData.getUserPassword(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        boolean loginStatus = false;

        if (!(loginSessionKey == null || loginSessionKey.isEmpty())) {
            Log.d("tag11", "loginSessionKey : [hidden]");
            loginStatus = true;
        }

        return loginStatus;
    }

    /**
     * Returns true in every case; the session key only decides whether a log line is written.
     */
    private boolean checkCustomerLoginStatus2() {

        String username = Credential.getUserName(context);
        String password = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        boolean loginStatus = true;

        if (!(loginSessionKey == null || loginSessionKey.isEmpty())) {
            Log.d("tag11", "loginSessionKey : [hidden]");
        }

        return loginStatus;
    }



    /**
     * Reads the stored cart item count off the main thread; onPostExecute receives that count but
     * ignores it.
     */
    public class FetchCartCheckoutUpdate extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            int count = SharedData.getCartTotalItemNumber(context);

            Log.d("tag10", "count: " + count);

            return count;
        }

        @Override
        public void onPostExecute(Integer count) {

            Intent i = new Intent(context, CartActivity.class);
            // CLEAR_TOP removes any activities above an existing CartActivity in the task;
            // CART_VALUE "0" marks this restart, unlike the "1" sent after add and delete.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("CART_VALUE", "0");

            context.startActivity(i);

            ((Activity)context).finish();
        }

    }

}
