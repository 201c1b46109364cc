/*
 * Lists gas cylinder sizes in a RecyclerView and sends each row's cart actions to the server. Row
 * i pairs dataSet's cylinder list at i with the AvailableSize at i; a "22 mm" valve entry blanks
 * the row as unavailable, and a "20 mm" entry fills it and wires its add, cancel and buy-now
 * buttons. Those buttons call the add, delete and checkout methods, which post Retrofit requests
 * on the io scheduler, handle replies on the main thread and share one progress dialog field. Each
 * add button's tag carries the cart id that its row's cancel sends.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galrelin.mygascustomernew2.model.Cart.CartCheckout;
import com.galrelin.mygascustomernew2.model.Cart.CartList;
import com.galrelin.mygascustomernew2.model.Cart.DeleteProductFromCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The context given to a constructor is used for layouts, dialogs, stored data and starting
 * activities, and the login and checkout paths cast it to Activity to finish it, so it must be an
 * Activity.
 */
public class ProductGasFragmentAdapterWithAreaIdAndSizes extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes.MyViewHolder> {
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * Shared by the request methods: showProgressDialog replaces it with a new dialog each time
     * and closeProgressDialog reads it, so it is null until the first show and closing before any
     * show would throw NullPointerException.
     */
    ProgressDialog progressDialog;
    /**
     * Sent as the content-type argument of the add, delete and checkout requests; the cart list
     * requests further down do not take it.
     */
    String contentType = "application/x-www-form-urlencoded";

    /**
     * Each element is the full cylinder list for one row, so the outer size is the row count that
     * getItemCount returns; setData swaps the whole list.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    /**
     * Read at the same index as dataSet when a row is bound, so it needs at least as many entries
     * as dataSet; the one-argument constructor leaves it empty, and binding any row would then
     * throw IndexOutOfBoundsException.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    Context context;
    private String areaId2;


    /**
     * Keeps only the context; the size list stays empty, which limits binding as noted on
     * dataSetAvailableSize.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given size list itself rather than a copy, so later changes the caller makes to
     * that list show up at the next bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes(Context context, String areaId,List<AvailableSize> availableSizes) {
        this.context = context;
        dataSetAvailableSize = availableSizes;
        areaId2 = areaId;
    }

    /**
     * Replaces the row list without calling notifyDataSetChanged, so the caller must notify the
     * adapter for the RecyclerView to redraw; the list should line up index for index with the
     * size list.
     */
    public void setData(List<List<Cylinder>> productGasCylinderCustomerListFiltered){
        dataSet = productGasCylinderCustomerListFiltered;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself;
        // the parent is still passed so the row's layout parameters are resolved against it.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_cylinder_product_list_details, parent, false);
        return new MyViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        TextView txtSlNo = myViewHolder.txtSlNo;
        TextView tv_product_size = myViewHolder.tv_product_size;
        TextView tv_valve_size = myViewHolder.tv_valve_size;
        TextView tv_regular_price_refil = myViewHolder.tv_regular_price_refil;
        TextView tv_francise_price_refil = myViewHolder.tv_francise_price_refil;
        TextView tv_regular_price_new = myViewHolder.tv_regular_price_new;
        TextView tv_francise_price_new = myViewHolder.tv_francise_price_new;
        final TextView tv_added_refil = myViewHolder.tv_added_refil;
        final TextView tv_cancel_refil = myViewHolder.tv_cancel_refil;
        final TextView tv_add_to_cart_refil = myViewHolder.tv_add_to_cart_refil;
        final TextView tv_buy_now_refil = myViewHolder.tv_buy_now_refil;
       final TextView tv_added_new = myViewHolder.tv_added_new;
       final TextView tv_cancel_new = myViewHolder.tv_cancel_new;
       final TextView tv_add_to_cart_new = myViewHolder.tv_add_to_cart_new;
        TextView tv_buy_now_new = myViewHolder.tv_buy_now_new;
        ImageView imageView = myViewHolder.imageView;
        ImageView iv_red_star_new = myViewHolder.redStarNew;
        ImageView iv_red_star_refil = myViewHolder.redStarRefil;

        // The cylinder entries for this row; several entries can share the row, and only their
        // valve size decides which pass acts on each one.
        final List<Cylinder> detail = dataSet.get(i);
        Log.d("tag2", "dataSet1 : " + dataSet);
        // Taken from the same index as the cylinder list; its id, prices and franchise flag fill
        // the row, while stock id, options, sizes and image come from the cylinder.
        final AvailableSize availableSize = dataSetAvailableSize.get(i);

        for(Cylinder d : detail){
            Log.d("tag2", "detail value in loop : " + d);
            // Any entry whose valve size is "22 mm" marks the whole row as not available; the
            // comparison ignores case, so "22 MM" matches but "22mm" does not.
            if(d.getValveSize().equalsIgnoreCase("22 mm")){
                tv_product_size.setText("This product is not available");
                iv_red_star_new.setVisibility(View.INVISIBLE);
                iv_red_star_refil.setVisibility(View.INVISIBLE);
                // A holder that showed another row keeps none of its size, prices, image, cart state
                // or handlers.
                tv_valve_size.setText("");
                tv_regular_price_refil.setText("");
                tv_regular_price_new.setText("");
                // Glide.clear cancels a load still running for this view and removes the image, so
                // a picture from the holder's previous row cannot appear on the unavailable row.
                Glide.clear(imageView);
                // Hides the added and cancel labels of both price types and then shows both add
                // buttons, the same state as a row with nothing in the cart.
                for (TextView label : new TextView[]{tv_added_refil, tv_cancel_refil, tv_added_new, tv_cancel_new}) {
                    label.setVisibility(View.GONE);
                }
                tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                tv_add_to_cart_new.setVisibility(View.VISIBLE);
                // With no listeners left, taps on this holder do nothing instead of sending
                // requests with the stock and size ids captured when it showed another row.
                for (TextView button : new TextView[]{tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new}) {
                    button.setOnClickListener(null);
                }
            }

        }

        // Each "20 mm" entry rewrites the row, so with two such entries the last one's texts and
        // handlers win; this pass runs after the "22 mm" pass, so a row holding both sizes ends up
        // showing the 20 mm entry. A row with neither size keeps whatever the holder showed
        // before.
        for(final Cylinder d : detail){
            Log.d("tag2", "detail value in loop : " + d);
            // Only the exact text "20 mm", ignoring case, fills the row.
            if(d.getValveSize().equalsIgnoreCase("20 mm")){
                String unitPrice = String.valueOf(0);
                String refilPrice = String.valueOf(0);

                // The hasCart values act as cart ids for this stock and size in each price type;
                // zero means no cart line, and any value above zero is treated as already in the
                // cart.
                int hasCartNew = d.getHasCart().getNew();
                int hasCartRefil = d.getHasCart().getRefil();
                // Each add button keeps the cart id of its row's line, for that row's cancel; an
                // add made here replaces it with the id in the reply.
                tv_add_to_cart_new.setTag(hasCartNew);
                tv_add_to_cart_refil.setTag(hasCartRefil);

                // For example hasCartNew 57 shows the added label and cancel button and hides add,
                // and the tag keeps 57 for the cancel request; hasCartNew 0 shows only the add
                // button.
                if(hasCartNew > 0){
                    tv_added_new.setVisibility(View.VISIBLE);
                    tv_cancel_new.setVisibility(View.VISIBLE);
                    tv_add_to_cart_new.setVisibility(View.GONE);
                } else {
                    tv_added_new.setVisibility(View.GONE);
                    tv_cancel_new.setVisibility(View.GONE);
                    tv_add_to_cart_new.setVisibility(View.VISIBLE);
                }
                if(hasCartRefil > 0){
                    tv_added_refil.setVisibility(View.VISIBLE);
                    tv_cancel_refil.setVisibility(View.VISIBLE);
                    tv_add_to_cart_refil.setVisibility(View.GONE);
                } else {
                    tv_added_refil.setVisibility(View.GONE);
                    tv_cancel_refil.setVisibility(View.GONE);
                    tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                }
                // These final locals are captured by the click handlers below, so each handler
                // sends the ids of the row it was bound for; the stock id goes out as stock_id and
                // the size id as prop_id.
                final String stock_id_available_sizes = d.getStockId();
                Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);

                final String id_available_sizes = availableSize.getId();
                Log.d("tag10", "id_available_sizes : " + id_available_sizes);
                final String cart_options = d.getOptions();

                // Device id and session key are read at bind time and captured, so a login after
                // binding reaches only rows bound again; only the buy-now handlers send this
                // session key, while add and cancel send an empty one.
                final String device_id = SharedData.getDeviceId(context);
                final String login_session_key =  SharedData.getLoginSessionKey(context);

                tv_product_size.setText(d.getBottleSize());
                tv_valve_size.setText(d.getValveSize());

                // Prices are shown as the raw strings from AvailableSize after the currency sign,
                // without any number formatting.
                tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
                tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());
                Log.d("tag4", ".getFranchiseGranted() : " + availableSize.getFranchiseGranted());
                // Both branches hide the franchise prices and the red stars in the same way, so
                // the franchise flag changes nothing on screen.
                if(availableSize.getFranchiseGranted()){
                 tv_francise_price_refil.setVisibility(View.GONE);
                 tv_francise_price_new.setVisibility(View.GONE);
                    iv_red_star_new.setVisibility(View.INVISIBLE);
                    iv_red_star_refil.setVisibility(View.INVISIBLE);

                } else{
                 tv_francise_price_refil.setVisibility(View.GONE);
                 tv_francise_price_new.setVisibility(View.GONE);
                    iv_red_star_new.setVisibility(View.INVISIBLE);
                    iv_red_star_refil.setVisibility(View.INVISIBLE);
                }
                Log.d("tag2", "detail.getBottleSize() : " + d.getBottleSize());
                Log.d("tag2", "detail.getValveSize() : " + d.getValveSize());
                // The image loads asynchronously into the reused ImageView; Glide drops an older
                // request on the same view, so a late image from a previous row does not replace
                // this one.
                Glide.with(context).load(d.getImg()).into(imageView);

                // Cancel for the refill price type deletes the row's refill cart line, then resets
                // the labels at once without waiting for the reply.
                tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // checkCustomerLoginStatus2 returns true in every case, so this handler
                        // always goes on to the delete request.
                        boolean loginVaidOrNot = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            // On a failed login check the verification screen opens and the
                            // current screen closes; the cast requires the context to be an
                            // Activity.
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            // for the item delete from server [START]
                            int productRefillCartId = (int) tv_add_to_cart_refil.getTag();
                            // The cart id is read from the add button's tag at click time, so it
                            // is the id set at bind or the one written by a later successful add;
                            // a tag of 91 is sent as cart_id "91".
                            String cart_id = String.valueOf(productRefillCartId);
                            // The delete is only started here; its reply is handled later on the
                            // main thread, after the labels below have already changed.
                            sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, "", "app", "delete");
                            // for the item delete from server [END]
                        }

                        // These run whether or not the delete later succeeds; a failed delete
                        // shows a dialog but the add button stays showing.
                        tv_added_refil.setVisibility(View.GONE);
                        tv_cancel_refil.setVisibility(View.GONE);
                        tv_add_to_cart_refil.setVisibility(View.VISIBLE);

                    }
                });
                // Adds one unit of the refill price type and passes its own view, so a successful
                // reply stores the new cart id on this button's tag.
                tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {
                    CartList cartList = new CartList();
                    @Override
                    public void onClick(View view) {
                        // first check the login status of the customer
                        boolean loginVaidOrNot = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            // Price type "2" marks refill here and "1" marks new in the matching
                            // new-cylinder handler; cart id, session key and area id are empty,
                            // quantity and update options are "1", reference is "app" and
                            // delete_all_item is "0".
                            sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, "", "1", "app", "0", "", view);

                            // The added state is shown without waiting for the result of the add.
                            tv_added_refil.setVisibility(View.VISIBLE);
                            tv_cancel_refil.setVisibility(View.VISIBLE);
                            tv_add_to_cart_refil.setVisibility(View.GONE);


                        }

                    }
                });
                // Buy now uses the state-based login check instead of checkCustomerLoginStatus2,
                // so a first-time or logged-out user is sent to verification with LOGIN_VALUE "3".
                tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // first check the login status of the customer
                        boolean loginVaidOrNot = checkCustomerLoginStatus();
                        Log.d("tag1111", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            intent.putExtra("LOGIN_VALUE", "3");
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            //refil
                            String cart_id = "";
                            // Checks out the refill price type "2" with this row's session key and
                            // delete_all_item "1", unlike the add requests which send "0"; the
                            // empty cart id is also passed as the area id argument, which the
                            // checkout request does not send.
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, cart_id,  "2", cart_options, "1", device_id, login_session_key, "1", "app", "1", cart_id);

                        }

                    }
                });
                tv_added_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Same flow as the refill cancel, reading the cart id from the new-cylinder add
                // button's tag.
                tv_cancel_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean loginVaidOrNot = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            // for the item delete from server [START]
                            int productNewCartId = (int) tv_add_to_cart_new.getTag();
                            String cart_id = String.valueOf(productNewCartId);
                            sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, "", "app", "delete");
                            // for the item delete from server [END]
                        }

                        tv_added_new.setVisibility(View.GONE);
                        tv_cancel_new.setVisibility(View.GONE);
                        tv_add_to_cart_new.setVisibility(View.VISIBLE);
                    }
                });

                // Adds one unit of the new price type "1" and passes its own view, so a successful
                // reply writes the new cart id onto this button's tag for the new-cylinder cancel.
                tv_add_to_cart_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // first check the login status of the customer
                        boolean loginVaidOrNot = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            boolean status = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, "", "1", "app", "0", "", view);
                            // The logged status is false: the reply is delivered later on the main
                            // thread, which is busy running this handler, so sendDataForAddToCart
                            // returns before its success callback can set the flag.
                            Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + status);
                        }

                        // The added state is set right after the request starts, before any reply,
                        // and stays even if the add later fails.
                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }
                });
                // Checks out one unit of the new price type "1" the same way as the refill
                // buy-now, with the row's session key.
                tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // first check the login status of the customer
                        boolean loginVaidOrNot = checkCustomerLoginStatus();
                        Log.d("tag11", "loginStatus : " + loginVaidOrNot);
                        if(!loginVaidOrNot){
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            intent.putExtra("LOGIN_VALUE", "3");
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        } else {
                            //new
                            String cart_id = "";
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, cart_id,  "1", cart_options, "1", device_id, login_session_key, "1", "app", "1", cart_id);
                        }
                    }
                });


            }

        }

        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());

    }

    /**
     * Checks out one item directly: on success it opens CartActivity with CART_VALUE "2" and
     * finishes the current screen, on a false success flag it shows an "Item Status" dialog, and
     * on other statuses or errors it shows the message. It returns false in every case, so the
     * result is only seen in the UI; areaId is not part of the request.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(final String stock_id, final String prop_id, final String cart_id, final String price_type_id, final String cart_options, final String update_options, final String device_id,
                                       final String login_session_key, final String quantity, final String reference, final String delete_all_item, final String areaId) {
        showProgressDialog();
        // subscribeOn moves the request to the io scheduler and observeOn brings the reply back to
        // the main thread, so the dialogs and startActivity calls in the callbacks run on the UI
        // thread.
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options,
                update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("tag3", "stock_id : " + stock_id);
                            Log.d("tag3", "prop_id : " + prop_id);
                            Log.d("tag3", "cart_id : " + cart_id);
                            Log.d("tag3", "price_type_id : " + price_type_id);
                            Log.d("tag3", "cart_options : " + cart_options);
                            Log.d("tag3", "update_options : " + update_options);
                            Log.d("tag3", "device_id : " + device_id);
                            Log.d("tag3", "login_session_key : " + maskSecret(login_session_key));
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);

                            Log.d("tag10", "response.code() :" + response.code());
                            // Only code 200 is handled. Any other status, including other 2xx
                            // codes, closes the dialog and shows the status message.
                            if (response.code() == 200) {
                                // The dialog is closed here and again in the success branch; the
                                // second call does nothing because closeProgressDialog checks
                                // isShowing.
                                closeProgressDialog();
                                UpdateCart updateCart = response.body();
                                Log.d("tag1", "Products response : " + updateCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : " + maskSecret(login_session_key) + " reference : " + reference + " ");

                                String action = updateCart.getAction().toString();
                                boolean success = updateCart.getSuccess();

                                if (success) {
                                    closeProgressDialog();

                                    // Opening the cart screen needs the context to be an Activity,
                                    // since it is finished right after.
                                    Intent intent = new Intent(context, CartActivity.class);
                                    intent.putExtra("CART_VALUE", "2");
                                    context.startActivity(intent);
                                    ((Activity)context).finish();
                                } else {

                                    // A false success flag leaves the user on this screen with a
                                    // dialog that has an empty message and one "Ok" button.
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
                                // Non-200 replies show the HTTP status message and are not
                                // retried.
                                MyProgress.showMessage(context, response.message());
                            }
                        },
                        throwable -> {
                            // Network and parsing errors land here; the dialog is closed before
                            // the message is shown.
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );


        return false;
    }
    /**
     * Sends the same checkout request as sendCheckedoutDataToServer, but on success refreshes the
     * cart count through CartAsyncTask instead of opening the cart screen. The flag starts true
     * and is only ever set to true, so this returns true in every case; areaIdTest and areaId are
     * not sent.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(final String areaIdTest, final String stock_id, final String prop_id, final String cart_id, final String price_type_id, final String cart_options, final String update_options, final String device_id,
                                       final String login_session_key, final String quantity, final String reference, final String delete_all_item, final String areaId) {
        showProgressDialog();
        // A one-element array because the lambda can capture only effectively final locals, but
        // may still change the element.
        final boolean[] resultStatus = {true};
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options,
                update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("tag3", "stock_id : " + stock_id);
                            Log.d("tag3", "prop_id : " + prop_id);
                            Log.d("tag3", "cart_id : " + cart_id);
                            Log.d("tag3", "price_type_id : " + price_type_id);
                            Log.d("tag3", "cart_options : " + cart_options);
                            Log.d("tag3", "update_options : " + update_options);
                            Log.d("tag3", "device_id : " + device_id);
                            Log.d("tag3", "login_session_key : " + maskSecret(login_session_key));
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);

                            Log.d("tag10", "response.code() :" + response.code());
                            if (response.code() == 200) {
                                closeProgressDialog();
                                UpdateCart updateCart = response.body();
                                Log.d("tag1", "Products response : " + updateCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : " + maskSecret(login_session_key) + " reference : " + reference + " ");

                                String action = updateCart.getAction().toString();
                                boolean success = updateCart.getSuccess();

                                if (success) {
                                    closeProgressDialog();
                                    resultStatus[0] = true;
                                    Log.d("tag30", "success:"+success);
                                    // CartAsyncTask refreshes the cart count; the main thread
                                    // does not wait for it.
                                    CartAsyncTask cartTask = new CartAsyncTask(context);
                                    cartTask.execute();
                                } else {

                                    // The dialog for a false success flag matches the one in the
                                    // checkout method, with an empty message.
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
                        },
                        throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );


        return resultStatus[0];
    }

    /**
     * The callers here pass an empty session key, reference "app" and force_action "delete". On
     * success the cart is refreshed through CartAsyncTask, without waiting for it.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(final String stock_id, final String prop_id, final String cart_id, final String device_id,
                                                  final String login_session_key, final String reference, final String force_action) {
        // Opens the dialog before the request starts; each reply path below closes it.
        showProgressDialog();
        Log.d("tag31", "stock_id p: " + stock_id);
        Log.d("tag31", "prop_id p: " + prop_id);
        Log.d("tag31", "cart_id p: " + cart_id);
        Log.d("tag31", "device_id p: " + device_id);
        Log.d("tag31", "login_session_key p: " + maskSecret(login_session_key));
        Log.d("tag31", "reference p: " + reference);
        Log.d("tag31", "forceAction p: " + force_action);
        // The request runs on the io scheduler and the reply is handled on the main thread, after
        // this method has returned.
        RetrofitApiClient.getApiInterface().deleteProductFromCart(contentType,stock_id, prop_id, cart_id, device_id, login_session_key, reference, force_action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("tag31", "stock_id : " + stock_id);
                            Log.d("tag31", "prop_id : " + prop_id);
                            Log.d("tag31", "cart_id : " + cart_id);
                            Log.d("tag31", "device_id : " + device_id);
                            Log.d("tag31", "login_session_key : " + maskSecret(login_session_key));
                            Log.d("tag31", "reference : " + reference);
                            Log.d("tag31", "forceAction : " + force_action);

                            Log.d("tag31", "response.code() :" + response.code());
                            // Only status 200 is read as a reply body; other statuses show the
                            // HTTP message.
                            if (response.code() == 200) {
                                closeProgressDialog();
                                DeleteProductFromCart deleteProductFromCart = response.body();
                                Log.d("tag1", "Products response : " + deleteProductFromCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : " + maskSecret(login_session_key) + " reference : " + reference + " ");

                                String action = deleteProductFromCart.getAction().toString();
                                boolean success = deleteProductFromCart.getSuccess();

                                // On success the server's action is only logged; the row's labels
                                // were already reset by the caller.
                                if (success) {
                                    closeProgressDialog();

                                    Log.d("tag30", "action:"+action);
                                    CartAsyncTask cartTask = new CartAsyncTask(context);
                                    cartTask.execute();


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
                                Log.d("tag31", "response.code() :" + response.code());
                            }
                        },
                        throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            Log.d("tag31", "response.code() :" + throwable.getMessage());
                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );


        // Returns false in every case; callers see the outcome only through the dialogs and the
        // cart refresh.
        return false;
    }

    /**
     * Adds one cart line. On a successful 200 reply it stores the id from the reply on the given
     * view's tag and refreshes the cart count; a false success flag shows the "Item Status"
     * dialog, and other statuses or errors show their message.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(final String stock_id, final String prop_id, final String cart_id, final String price_type_id, final String cart_options,
                                        final String update_options, final String device_id, final String login_session_key, final String quantity,
                                        final String reference, final String delete_all_item, final String areaId, final View view) {
        showProgressDialog();
        // Written by the success callback; when called from a click handler on the main thread,
        // the method returns before that callback runs, so it returns false.
        final boolean[] resultBoolean = {false};
        RetrofitApiClient.getApiInterface().addProductIntoCart(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options,
                update_options, device_id, login_session_key, quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d("tag3", "stock_id : " + stock_id);
                            Log.d("tag3", "prop_id : " + prop_id);
                            Log.d("tag3", "cart_id : " + cart_id);
                            Log.d("tag3", "price_type_id : " + price_type_id);
                            Log.d("tag3", "cart_options : " + cart_options);
                            Log.d("tag3", "update_options : " + update_options);
                            Log.d("tag3", "device_id : " + device_id);
                            Log.d("tag3", "login_session_key : " + maskSecret(login_session_key));
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);

                            Log.d("tag10", "response.code() :" + response.code());
                            if (response.code() == 200) {
                                closeProgressDialog();
                                AddProductIntoCart addProductIntoCart = response.body();
                                Log.d("tag1", "Products response : " + addProductIntoCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : " + maskSecret(login_session_key) + " reference : " + reference + " ");

                                String action = addProductIntoCart.getAction().toString();

                                boolean success = addProductIntoCart.getSuccess();

                                if (success) {
                                    closeProgressDialog();
                                    resultBoolean[0] = true;
                                    // The click handlers pass their add button as view, so this id
                                    // replaces the one set at bind; for example a reply id of 91
                                    // makes the next cancel send cart_id "91". The cancel handlers
                                    // unbox the tag as an int, so the id must be an Integer.
                                    view.setTag(addProductIntoCart.getId());
                                    CartAsyncTask cartTask = new CartAsyncTask(context);
                                    cartTask.execute();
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
                        },
                        throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );


        return resultBoolean[0];
    }

    /**
     * Each call builds a new dialog and overwrites the field, so a dialog still showing from an
     * earlier request can no longer be closed through closeProgressDialog.
     */
    private void showProgressDialog() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * The isShowing check makes repeat calls do nothing, which the callbacks rely on when they
     * close the dialog twice; the field must have been set by showProgressDialog first.
     */
    private void closeProgressDialog() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    // Keeps session keys out of the log output
    private static String maskSecret(String secret) {
        // Null and empty values are returned as they are, so the log still shows when no key was
        // present; any other value, for example "abc", becomes "***".
        return secret == null || secret.isEmpty() ? secret : "***";
    }


    /**
     * True unless the stored user state is FIRST_TIME or LOGGED_OUT; the credentials and session
     * key read above do not affect the result. The buy-now handlers use it.
     */
    private boolean checkCustomerLoginStatus() {

        String userName = Credential.getUserName(context);
        String userPin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        return UserState.getCurrentState(context) != UserState.FIRST_TIME && UserState.getCurrentState(context) != UserState.LOGGED_OUT;
    }

    /**
     * Returns true in every case and only logs the masked session key when one is stored; the add
     * and cancel handlers call it, so they always reach their requests.
     */
    private boolean checkCustomerLoginStatus2() {

        String userName = Credential.getUserName(context);
        String userPin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        if(loginSessionKey != null && !loginSessionKey.isEmpty()){
            Log.d("tag11", "loginSessionKey : " + maskSecret(loginSessionKey));
        }
        return true;
    }

    /**
     * The row count comes from dataSet only; the size list length is not checked here.
     */
    @Override
    public int getItemCount() {
        Log.d("tag2", "dataSet.size() in getItemCount() : " + dataSet.size());
        return dataSet.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so binding only reads these fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtSlNo, productName;
        TextView tv_product_size, tv_valve_size, tv_regular_price_refil, tv_francise_price_refil;
        TextView tv_regular_price_new, tv_francise_price_new, tv_added_refil, tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil;
        TextView tv_added_new, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new;
        ImageView imageView, redStarNew, redStarRefil;
        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_1);
            redStarNew = itemView.findViewById(R.id.iv_red_star_new);
            redStarRefil = itemView.findViewById(R.id.iv_red_star_refil);
            tv_product_size = itemView.findViewById(R.id.tv_product_size);
            tv_valve_size = itemView.findViewById(R.id.tv_valve_size);
            tv_regular_price_refil = itemView.findViewById(R.id.tv_regular_price_refil);
            tv_francise_price_refil = itemView.findViewById(R.id.tv_francise_price_refil);
            tv_regular_price_new = itemView.findViewById(R.id.tv_regular_price_new);
            tv_francise_price_new = itemView.findViewById(R.id.tv_francise_price_new);
            tv_added_refil = itemView.findViewById(R.id.tv_added_refil);
            tv_cancel_refil = itemView.findViewById(R.id.tv_cancel_refil);
            tv_add_to_cart_refil = itemView.findViewById(R.id.tv_add_to_cart_refil);
            tv_buy_now_refil = itemView.findViewById(R.id.tv_buy_now_refil);
            tv_added_new = itemView.findViewById(R.id.tv_added_new);
            tv_cancel_new = itemView.findViewById(R.id.tv_cancel_new);
            tv_add_to_cart_new = itemView.findViewById(R.id.tv_add_to_cart_new);
            tv_buy_now_new = itemView.findViewById(R.id.tv_buy_now_new);
        }
    }

    /**
     * Uses the separate dialog field, not progressDialog, so hideProgress closes only a dialog
     * opened here; hideProgress before any showProgress would throw NullPointerException.
     */
    public void showProgress(){
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    public void hideProgress(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * doInBackground reads the stored cart count and then calls getProductGasCustomerData, which
     * only starts the request and saves the new count later, so the returned count is the one
     * stored before the refresh.
     */
    class CartAsyncTask2 extends AsyncTask<Void, Void, Integer>{


        @Override
        protected Integer doInBackground(Void... voids) {

            int count = SharedData.getCartTotalItemNumber(context);
            Log.d("tag10", "count: "+count);

            // requestToServerForCartItems
            getProductGasCustomerData();
            return count;
        }

        @Override
        public void onPostExecute(Integer integer) {
        }
    }
    /**
     * Only showProgress and hideProgress use this dialog; the request methods use progressDialog.
     */
    private ProgressDialog dialog;
    @SuppressLint("CheckResult")
    private int getCartItemListNumber(){
        showProgressDialog();
        // for login session
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        String deviceId = SharedData.getDeviceId(context);

        String customerAreaId = SharedData.getCustomerAreaId(context);
        AtomicInteger cartItemListNumber = new AtomicInteger();

        RetrofitApiClient.getApiInterface().getCartCheckoutListFromServer(deviceId, loginSessionKey, "app", customerAreaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.code() == 200) {
                                closeProgressDialog();
                                CartCheckout cartCheckout = response.body();
                                Log.d("tag10", "carts response : " + cartCheckout.toString());
                                Log.d("tag10", "response code : " + response.code());
                                Log.d("tag10", "deviceId : " + deviceId + " loginSessionKey : " + maskSecret(loginSessionKey) + " reference : " + "app" + " ");

                                List<CartList> cartList = cartCheckout.getCartList();
                                // Stores the list size, for example 4 for four cart lines.
                                cartItemListNumber.set(cartList.size());

                                Log.d("tag10", "carts getProducts : " + cartList);
                            } else {
                                Log.d("tag1", "Primary block error ");
                                closeProgressDialog();
                                MyProgress.showMessage(context, response.message());
                            }
                        },
                        throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());

                        },
                        () -> Log.d("tag1", "final block error ")
                );


        return cartItemListNumber.get();
    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerData(){
        showProgressDialog();
        String deviceId = SharedData.getDeviceId(context);
        String customerAreaId = SharedData.getCustomerAreaId(context);
        Log.d("tag19", "deviceId code1 : " + deviceId);
        Log.d("tag19", "reference code1 : " + "app");
        Log.d("tag19", "areaId code1 : " + customerAreaId);


        RetrofitApiClient.getApiInterface().getCartCheckoutListFromServer(deviceId, "", "app", customerAreaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response.code() == 200) {
                                closeProgressDialog();
                                CartCheckout cartCheckout = response.body();
                                Log.d("tag12", "carts response : " + cartCheckout.toString());
                                Log.d("tag12", "response code : " + response.code());
                                Log.d("tag12", "deviceId : " + deviceId + " loginSessionKey : " + "" + " reference : " + "app" + " ");

                                cartCheckout.getOrderSummary();

                                String dealerId = cartCheckout.getDealerId();
                                // The dealer id is saved before the cart list is checked, so it is
                                // stored even for an empty cart.
                                SharedData.saveDealerId(context, dealerId);


                                cartCheckout.getCustomer();

                                List<CartList> cartList = cartCheckout.getCartList();


                                Log.d("tag10", "carts getProducts : " + cartList);

                                // A null list and an empty list are treated the same: count 0 and
                                // the empty-cart dialog.
                                if(cartList == null || cartList.isEmpty()){
                                    closeProgressDialog();
                                    Log.d("tag10", "carts getProducts in if: " + cartList);
                                    SharedData.saveCartTotalItemNumber(context, 0);
                                    new MaterialDialog.Builder(context)
                                            .title("You have not added any item in cart")
                                            .content("")
                                            .positiveText("")
                                            .negativeText("Ok")
                                            .show();
                                } else {
                                    Log.d("tag10", "carts getProducts in else: " + cartList);
                                    int totalitemIncart = cartList.size();
                                    SharedData.saveCartTotalItemNumber(context, totalitemIncart);
                                }

                            } else {
                                Log.d("tag1", "Primary block error ");
                                closeProgressDialog();
                                MyProgress.showMessage(context, response.message());
                            }
                        },
                        throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());

                        },
                        () -> Log.d("tag1", "final block error ")
                );

    }


}
