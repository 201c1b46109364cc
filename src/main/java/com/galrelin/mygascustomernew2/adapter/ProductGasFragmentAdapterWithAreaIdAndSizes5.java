/*
 * Lists cylinder products in a RecyclerView and lets the user add, remove or buy each one as a new
 * or refill item. Each position pairs a list of Cylinder objects from dataSet with the
 * AvailableSize at the same index. Binding shows the card only through a cylinder whose stock id
 * equals stockId and whose valve is 22 mm. The card's buttons check login state and call the
 * request methods, which post through Retrofit on an io thread and handle the reply on the main
 * thread. Those methods open a progress dialog before the request and close it in the reply or
 * error handler.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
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
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.AddProductIntoCart;
import com.galrelin.mygascustomernew2.model.Cart.DeleteProductFromCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ProductGasFragmentAdapterWithAreaIdAndSizes5 extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes5.MyViewHolder> {
    /**
     * Passed as the first argument of every request made below.
     */
    String contentType = "application/x-www-form-urlencoded";
    Context context;
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * One entry per list position, each holding the cylinders that may fill that position's card;
     * getItemCount returns its size, so its length fixes the row count.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * Read by position in onBindViewHolder, so it needs an element at every index of dataSet, or
     * get throws IndexOutOfBoundsException.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    /**
     * Stock id that decides which cylinder of each row fills the card; compared ignoring case.
     */
    private String stockId;
    private String areaId2;
    /**
     * Holds the most recent dialog opened by showProgressDialog; each call replaces it, so
     * closeProgressDialog reaches only the latest one.
     */
    ProgressDialog progressDialog;

    /**
     * Only the list reference is replaced; getItemCount sees the new size at once, but
     * RecyclerView redraws only after a notify call.
     */
    public void setData(List<List<Cylinder>> dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Leaves stockId null and the size list empty. Stable ids must be turned on before the adapter
     * gets observers, and setting it in the constructor meets that rule.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes5(Context context) {
        this.context = context;
        this.setHasStableIds(true);
    }


    /**
     * Keeps the stock to match and the per-position sizes; the list reference itself is stored, so
     * later changes to that list show up on the next bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes5(Context context, String areaId2, String stockId, List<AvailableSize> dataSetAvailableSize) {
        this.context = context;
        this.dataSetAvailableSize = dataSetAvailableSize;
        this.areaId2 = areaId2;
        this.stockId = stockId;
        this.setHasStableIds(true);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.franchise_single_row_for_cylinder_product_list_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {

        // Copied into final locals so the anonymous click listeners below can capture them.
        final TextView txtSlNo = viewHolder.txtSlNo;
        final TextView tv_product_size = viewHolder.tv_product_size;
        final TextView tv_valve_size = viewHolder.tv_valve_size;
        final TextView tv_regular_price_refil = viewHolder.tv_regular_price_refil;
        final TextView tv_francise_price_refil = viewHolder.tv_francise_price_refil;
        final TextView tv_regular_price_new = viewHolder.tv_regular_price_new;
        final TextView tv_francise_price_new = viewHolder.tv_francise_price_new;
        final TextView tv_added_refil = viewHolder.tv_added_refil;
        final TextView tv_cancel_refil = viewHolder.tv_cancel_refil;
        final TextView tv_add_to_cart_refil = viewHolder.tv_add_to_cart_refil;

        final TextView tv_buy_now_refil = viewHolder.tv_buy_now_refil;
        final TextView tv_added_new = viewHolder.tv_added_new;
        final TextView tv_cancel_new = viewHolder.tv_cancel_new;
        final TextView tv_add_to_cart_new = viewHolder.tv_add_to_cart_new;

        final TextView tv_buy_now_new = viewHolder.tv_buy_now_new;

        final ImageView imageView = viewHolder.imageView;
        final ImageView imageView2 = viewHolder.imageView2;
        final ImageView imageView3 = viewHolder.imageView3;
        final CardView card_view = viewHolder.card_view;
        /*BindData*/

        List<Cylinder> details = dataSet.get(position);
        Log.d("tag2", "dataSet1 : " + dataSet);
        // Fetched with the same position as the cylinder list, so the two lists must line up index
        // for index.
        AvailableSize availableSize = dataSetAvailableSize.get(position);
        for (Cylinder cylinder : details) {
            Log.d("tag2", "detail value in loop : " + cylinder);
            String stock_id_available_sizes = cylinder.getStockId();
            // The text and hidden stars set here stay only if no later 22 mm match for the stock
            // fills the card. getValveSize is called on every cylinder, so it must not return
            // null.
            if (cylinder.getValveSize().equalsIgnoreCase("20 mm")) {
                tv_product_size.setText("This product is not available");
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
            }
        }

        // Every cylinder in the row is visited, and each can overwrite the card's state. A stockId
        // match with a 22 mm valve shows the card. A cylinder from another stock hides it and sets
        // it to 0x0, unless a match has shown it. A match with any other valve changes nothing.
        // If stockId is null no cylinder matches.
        boolean shown = false;
        for (Cylinder cylinder : details) {
            Log.d("tag2", "detail value in loop : " + cylinder);
            String stock_id_available_sizes = cylinder.getStockId();
            // getStockId must not return null, because equalsIgnoreCase is called on it; a null
            // argument only makes the call return false.
            if (stock_id_available_sizes.equalsIgnoreCase(stockId)) {
                if (cylinder.getValveSize().equalsIgnoreCase("22 mm")) {
                    shown = true;
                    card_view.setVisibility(View.VISIBLE);
                    // Sizes the whole item view to the list's width and its content's height.
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    viewHolder.itemView.setLayoutParams(params);
                    Log.d("tag22", "5. stock_id : " + stock_id_available_sizes + "  stockId : " + stockId);
                    // getHasCart must not return null. A positive id marks an option already in
                    // the cart: with new 0 and refil 57, the refill row shows as added with its
                    // cancel button and the new row is left untouched.
                    int newCartId = cylinder.getHasCart().getNew(); //returns cart id
                    int refilCartId = cylinder.getHasCart().getRefil(); // returns cart id
                    // Each add button keeps the cart id of its row's line, for that row's cancel; an
                    // add made here replaces it with the id in the reply.
                    tv_add_to_cart_new.setTag(newCartId);
                    tv_add_to_cart_refil.setTag(refilCartId);
                    if (newCartId > 0) {
                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }
                    if (refilCartId > 0) {
                        tv_added_refil.setVisibility(View.VISIBLE);
                        tv_cancel_refil.setVisibility(View.VISIBLE);
                        tv_add_to_cart_refil.setVisibility(View.GONE);
                    }
                    /*PreparingValuesToSendToServerViaRetrofitForCart*/
                    Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);
                    // The values read from here down are captured by the listeners, so a click
                    // sends the size id, options, device id and session key taken at the last
                    // bind.
                    String id_available_sizes = availableSize.getId();
                    Log.d("tag10", "id_available_sizes : " + id_available_sizes);
                    String cart_options = cylinder.getOptions();
                    String device_id = SharedData.getDeviceId(context);
                    String login_session_key = SharedData.getLoginSessionKey(context);
                    tv_product_size.setText(cylinder.getBottleSize());
                    tv_valve_size.setText(cylinder.getValveSize());
                    tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
                    tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());
                    Log.d("tag4", ".getFranchiseGranted() : " + availableSize.getFranchiseGranted());
                    // When a franchise price is granted, both price pairs show and the regular
                    // prices get the line_horizontal1 background. Otherwise the franchise prices
                    // are set GONE and the stars INVISIBLE, which keeps the stars' space in the
                    // layout.
                    if (availableSize.getFranchiseGranted()) {
                        tv_francise_price_refil.setText("৳" + availableSize.getFranchiseRefilPrice());
                        tv_francise_price_new.setText("৳ " + availableSize.getFranchiseUnitPrice());
                        imageView2.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.VISIBLE);
                        tv_regular_price_refil.setBackgroundResource(R.drawable.line_horizontal1);
                        tv_regular_price_new.setBackgroundResource(R.drawable.line_horizontal1);
                    } else {
                        tv_francise_price_refil.setVisibility(View.GONE);
                        tv_francise_price_new.setVisibility(View.GONE);
                        imageView2.setVisibility(View.INVISIBLE);
                        imageView3.setVisibility(View.INVISIBLE);
                    }
                    Log.d("tag2", "detail.getBottleSize() : " + cylinder.getBottleSize());
                    Log.d("tag2", "detail.getValveSize() : " + cylinder.getValveSize());
                    //show the image on the list view
                    Glide.with(context)
                            .load(cylinder.getImg())
                            .into(imageView);

                    // Deletes the refill line using the cart id held as the refill add button's
                    // tag. That tag is either the bound id or the id from a later add's reply. The
                    // views flip back to the add button in both branches, at the click and not on
                    // the reply, and the delete request sends the force action "delete".
                    tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                // Redirects to account verification and finishes the current
                                // screen; the cast needs context to be an Activity.
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // String.valueOf turns the tag object into text: a tag of 57 sends
                                // "57" as cart_id.
                                String cart_id = String.valueOf(tv_add_to_cart_refil.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, "app", "delete");
                            }
                            tv_added_refil.setVisibility(View.GONE);
                            tv_cancel_refil.setVisibility(View.GONE);
                            tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                        }
                    });

                    // Adds the refill option with price type "2", update option "1", quantity "1",
                    // delete_all_item "0" and an empty cart id. The clicked view is passed so a
                    // successful reply can store the new cart id as its tag. The views switch to
                    // the added state at the click, before any reply.
                    tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                boolean sendDataForAddToCartStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", view);
                                Log.d("tag30", "sendDataForAddToCartStatus : " + sendDataForAddToCartStatus);
                            }
                            tv_added_refil.setVisibility(View.VISIBLE);
                            tv_cancel_refil.setVisibility(View.VISIBLE);
                            tv_add_to_cart_refil.setVisibility(View.GONE);
                        }
                    });

                    // Buys the refill option at once. It sends the same values as the refill add,
                    // except delete_all_item "1", and a successful reply opens the cart screen.
                    // This path checks UserState rather than the session key, and its redirect
                    // adds LOGIN_VALUE "3".
                    tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                intent.putExtra("LOGIN_VALUE", "3");
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                            }
                        }
                    });
                    // Works like the refill cancel, but reads the cart id from the new add
                    // button's tag and resets the new option's views.
                    tv_cancel_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                String cart_id = String.valueOf(tv_add_to_cart_new.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, "app", "delete");
                            }
                            tv_added_new.setVisibility(View.GONE);
                            tv_cancel_new.setVisibility(View.GONE);
                            tv_add_to_cart_new.setVisibility(View.VISIBLE);
                        }
                    });

                    // Works like the refill add, but sends price type "1". The reply's id lands on
                    // this button's tag, which tv_cancel_new then reads.
                    tv_add_to_cart_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", view);
                            }
                            tv_added_new.setVisibility(View.VISIBLE);
                            tv_cancel_new.setVisibility(View.VISIBLE);
                            tv_add_to_cart_new.setVisibility(View.GONE);
                        }
                    });


                    // Buy-now for the new option: price type "1" and delete_all_item "1", followed
                    // by the cart screen on success.
                    tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (loginStatus == false) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                intent.putExtra("LOGIN_VALUE", "3");
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                            }
                        }
                    });
                }
            }
            else if (!shown) {
                // Reached only for a cylinder whose stock id differs from stockId, while no match
                // has shown the card. GONE together with a 0x0 size keeps the card from taking
                // space in the list.
                if (!stock_id_available_sizes.equalsIgnoreCase(stockId)) {
                    card_view.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
                    card_view.setLayoutParams(params);
                } else {
                    card_view.setVisibility(View.GONE);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
                    card_view.setLayoutParams(params);
                }
            }
        }
        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());


    }

    /**
     * Posts the item through sendingCheckedoutDataToServer. Because the handlers run on the main
     * thread, they may touch views and start activities. A 200 reply with success true opens
     * CartActivity with CART_VALUE "2" and finishes the current Activity. Success false shows an
     * "Item Status" dialog with only an Ok button.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stock_id_available_sizes, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String force_action) {
        showProgressDialog();


        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType, stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    Log.d("tag3", "stock_id : " + stock_id_available_sizes);
                    Log.d("tag3", "prop_id : " + id_available_sizes);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "price_type_id : " + price_type_id);
                    Log.d("tag3", "cart_options : " + cart_options);
                    Log.d("tag3", "update_options : " + update_options);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    // Only status 200 is handled. Any other code, including other 2xx codes,
                    // closes the dialog and shows the status message.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        // The body and its action are dereferenced, so a 200 reply must carry a
                        // body with a non-null action.
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = updateCart.getAction().toString();
                        if (updateCart.getSuccess()) {
                            // This is the second close on the success path; closeProgressDialog
                            // checks isShowing, so the repeat does nothing.
                            closeProgressDialog();
                            Intent intent = new Intent(context, CartActivity.class);
                            intent.putExtra("CART_VALUE", "2");
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            new MaterialDialog.Builder(context)
                                    .title("Item Status")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();

                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
                        closeProgressDialog();
                        MyProgress.showMessage(context, response.message());
                    }

                }, error -> {
                    // Network and parsing failures arrive here; the dialog closes and the
                    // throwable's message is shown.
                    closeProgressDialog();

                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");

                });
        return false;
    }

    /**
     * Sends the same request and checks the reply in the same way as sendCheckedoutDataToServer.
     * On success, though, it only starts CartAsyncTask and stays on the current screen.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stock_id_available_sizes, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String force_action, View v) {
        showProgressDialog();


        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType, stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    Log.d("tag3", "stock_id : " + stock_id_available_sizes);
                    Log.d("tag3", "prop_id : " + id_available_sizes);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "price_type_id : " + price_type_id);
                    Log.d("tag3", "cart_options : " + cart_options);
                    Log.d("tag3", "update_options : " + update_options);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        // As in the checkout path, a 200 reply must carry a body with a non-null
                        // action.
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = updateCart.getAction().toString();

                        if (updateCart.getSuccess()) {
                            closeProgressDialog();

                            // The task refreshes the cart count; the main thread does not wait
                            // for it.
                            new CartAsyncTask(context).execute();
                        } else {
                            new MaterialDialog.Builder(context)
                                    .title("Item Status")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();

                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
                        closeProgressDialog();
                        MyProgress.showMessage(context, response.message());
                    }

                }, error -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");

                });
        return false;
    }

    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stock_id, String id_available_sizes, String cart_id, String deviceId, String loginSessionKey, String reference, String forceAction) {
        showProgressDialog();

        RetrofitApiClient.getApiInterface()
                .deleteProductFromCart(contentType, stock_id, id_available_sizes, cart_id, deviceId, loginSessionKey, reference, forceAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3", "stock_id : " + stock_id);
                    Log.d("tag3", "prop_id : " + id_available_sizes);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "device_id : " + deviceId);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "forceAction : " + forceAction);

                    Log.d("tag30", "response.code() :" + response.code());
                    if (response.code() == 200) {

                        closeProgressDialog();

                        // The body and its action are dereferenced, so a 200 reply must carry
                        // both.
                        DeleteProductFromCart deleteProductFromCart = response.body();


                        Log.d("tag1", "Products response : " + deleteProductFromCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + deviceId + " reference : " + reference + " ");
                        String action = deleteProductFromCart.getAction().toString();

                        if (deleteProductFromCart.getSuccess()) {
                            closeProgressDialog();
                            Log.d("tag30", "action:" + action);

                            new CartAsyncTask(context).execute();
                        } else {
                            new MaterialDialog.Builder(context)
                                    .title("Item Status")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();

                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
                        closeProgressDialog();
                        MyProgress.showMessage(context, response.message());
                    }

                }, error -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");

                });
        return false;
    }

    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stock_id_for_add_to_cart, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String force_action, View v) {
        showProgressDialog();

        Observable<Response<AddProductIntoCart>> observable = RetrofitApiClient.getApiInterface()
                .addProductIntoCart(contentType, stock_id_for_add_to_cart, id_available_sizes, cart_id, price_type_id,
                        cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // set only when the request succeeds, which happens after this method has returned
        boolean[] finalSendDataForAddToCartStatus = new boolean[1];
        // The lambda can write into the array because only the array reference has to be
        // effectively final; a plain boolean local could not be assigned inside it.
        finalSendDataForAddToCartStatus[0] = false;
        observable.subscribe(response -> {

                    Log.d("tag3", "stock_id : " + stock_id_for_add_to_cart);
                    Log.d("tag3", "prop_id : " + id_available_sizes);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "price_type_id : " + price_type_id);
                    Log.d("tag3", "cart_options : " + cart_options);
                    Log.d("tag3", "update_options : " + update_options);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        AddProductIntoCart addProductIntoCart = response.body();
                        Log.d("tag1", "Products response : " + addProductIntoCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = addProductIntoCart.getAction().toString();

                        if (addProductIntoCart.getSuccess()) {
                            closeProgressDialog();
                            finalSendDataForAddToCartStatus[0] = true;
                            // Replaces the tag set at bind time, so a cancel after this add
                            // deletes the newly created line.
                            v.setTag(addProductIntoCart.getId());
                            new CartAsyncTask(context).execute();
                        } else {

                            new MaterialDialog.Builder(context)
                                    .title("Item Status")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();

                        }
                    } else {

                        Log.d("tag1", "Primary block error ");
                        closeProgressDialog();
                        MyProgress.showMessage(context, response.message());

                    }

                }, error -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");
                });
        return finalSendDataForAddToCartStatus[0];
    }

    private void showProgressDialog() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ...");
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // progressDialog is null until showProgressDialog runs, so that must come first. The
        // isShowing check makes repeated calls do nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private boolean checkCustomerLoginStatus() {
        // The result depends only on UserState: false for FIRST_TIME or LOGGED_OUT, true for any
        // other state.
        String userName = Credential.getUserName(context);
        String userPin = Credential.getPin(context);
        String user_login_session_key = SharedData.getLoginSessionKey(context);
        if (UserState.getCurrentState(context) == UserState.FIRST_TIME || UserState.getCurrentState(context) == UserState.LOGGED_OUT) {
            return false;
        } else {
            return true;
        }

    }

    private boolean checkCustomerLoginStatus2() {
        String userName = Credential.getUserName(context);
        String userPin = Credential.getPin(context);
        String user_login_session_key = SharedData.getLoginSessionKey(context);
        if (user_login_session_key != null && !user_login_session_key.isEmpty()) {
            Log.d("tag11", "loginSessionKey found");
            return true;

        } else {
            return true;
        }

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        Log.d("tag2", "dataSet.size() in getItemCount() : " + dataSet.size());
        return dataSet.size();
    }

    public void showProgress() {
        // Uses the dialog field, apart from progressDialog, so hideProgress closes only a dialog
        // opened here. Calling hideProgress before showProgress throws, because dialog is still
        // null.
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Looks up each child view once by id when the holder is created, so binds read fields instead
     * of searching the view tree each time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView productName;
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        LinearLayout linaerLayout1;
        TextView tv_product_size;
        TextView tv_valve_size;
        TextView tv_regular_price_refil;
        TextView tv_francise_price_refil;
        TextView tv_regular_price_new;
        TextView tv_francise_price_new;
        TextView tv_added_refil;
        TextView tv_cancel_refil;
        TextView tv_add_to_cart_refil;
        TextView tv_buy_now_refil;
        TextView tv_added_new;
        TextView tv_cancel_new;
        TextView tv_add_to_cart_new;
        TextView tv_buy_now_new;
        CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_1);
            imageView2 = (ImageView) itemView.findViewById(R.id.iv_red_star_new);
            imageView3 = (ImageView) itemView.findViewById(R.id.iv_red_star_refil);
            tv_product_size = (TextView) itemView.findViewById(R.id.tv_product_size);
            tv_valve_size = (TextView) itemView.findViewById(R.id.tv_valve_size);
            tv_regular_price_refil = (TextView) itemView.findViewById(R.id.tv_regular_price_refil);
            tv_francise_price_refil = (TextView) itemView.findViewById(R.id.tv_francise_price_refil);
            tv_regular_price_new = (TextView) itemView.findViewById(R.id.tv_regular_price_new);
            tv_francise_price_new = (TextView) itemView.findViewById(R.id.tv_francise_price_new);
            tv_added_refil = (TextView) itemView.findViewById(R.id.tv_added_refil);
            tv_cancel_refil = (TextView) itemView.findViewById(R.id.tv_cancel_refil);
            tv_add_to_cart_refil = (TextView) itemView.findViewById(R.id.tv_add_to_cart_refil);

            tv_buy_now_refil = (TextView) itemView.findViewById(R.id.tv_buy_now_refil);
            tv_added_new = (TextView) itemView.findViewById(R.id.tv_added_new);
            tv_cancel_new = (TextView) itemView.findViewById(R.id.tv_cancel_new);
            tv_add_to_cart_new = (TextView) itemView.findViewById(R.id.tv_add_to_cart_new);
            tv_buy_now_new = (TextView) itemView.findViewById(R.id.tv_buy_now_new);

            card_view = (CardView) itemView.findViewById(R.id.card_view);
            linaerLayout1 = (LinearLayout) itemView.findViewById(R.id.linaerLayout1);
        }
    }
}
