/*
 * Binds one card per RecyclerView position, where each position pairs a list of Cylinder entries
 * with the AvailableSize at the same index, and runs the card's cart buttons. onBindViewHolder
 * shows a card only when one of its entries has the adapter's stockId and a "20 mm" valve; it
 * fills the card from that entry and its AvailableSize and wires the add, cancel and buy-now
 * buttons for the refill and new prices. Those buttons call the request methods, which post
 * through RetrofitApiClient on the RxJava io scheduler and handle the reply on the main thread.
 * All request methods share one progressDialog field, opened before each request and closed on
 * every reply and error path. A successful add or delete runs a CartAsyncTask, and a successful
 * buy-now opens CartActivity and finishes the host, so the Context must be an Activity.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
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
 * Item ids and view types both equal the position (see getItemId and getItemViewType), so a
 * recycled holder is only ever rebound to its own position.
 */
public class ProductGasFragmentAdapterWithAreaIdAndSizes4 extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes4.MyViewHolder> {
    /**
     * Dialog used only by showProgress and hideProgress, kept apart from progressDialog, which the
     * request methods use.
     */
    private ProgressDialog dialog;
    /**
     * Area id from the four-argument constructor; stays null with the one-argument constructor.
     */
    private String areaId2;
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * Shared by every request method: showProgressDialog replaces it with a new dialog and
     * closeProgressDialog dismisses whichever dialog it holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Passed as the first argument of each cart request, naming form encoding for the request
     * body.
     */
    String contentType = "application/x-www-form-urlencoded";

    /**
     * Outer index is the adapter position; each inner list holds the Cylinder entries the card at
     * that position chooses from. Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    /**
     * Read by the same index as dataSet, so it needs at least as many entries as dataSet; it stays
     * empty with the one-argument constructor.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    /**
     * Stock id the cards are filtered by in onBindViewHolder; null with the one-argument
     * constructor.
     */
    private String stockId;



    /**
     * Background task that reads the stored cart item count, starts getProductGasCustomerData and
     * returns the count; its onPostExecute does nothing with the result.
     */
    class CartAsyncTask2 extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            // Runs on the AsyncTask worker thread, and the count is read before the fetch below
            // starts, so it is the value stored by an earlier fetch.
            int count = SharedData.getCartTotalItemNumber(context);
            Log.d("tag10", "count: " + count);
            getProductGasCustomerData();
            return count;
        }

        @Override
        public void onPostExecute(Integer count) {

        }

    }


    /**
     * Used for dialogs, Glide, SharedData and starting activities; the casts to Activity in the
     * click and reply handlers need it to be an Activity.
     */
    Context context;

    /**
     * Leaves stockId null and dataSetAvailableSize empty, so this instance needs the size list
     * filled before any row can bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes4(Context context) {
        this.context = context;
        setHasStableIds(true);

    }


    /**
     * Keeps the given AvailableSize list reference; its order must match the order of the lists
     * passed to setData.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes4(Context context, String areaId, String stockId, List<AvailableSize> dataSetAvailableSize) {
        this.context = context;
        this.dataSetAvailableSize = dataSetAvailableSize;
        this.areaId2 = areaId;
        this.stockId = stockId;
        setHasStableIds(true);

    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller must call a notify
     * method afterwards for the RecyclerView to redraw.
     */
    public void setData(List<List<Cylinder>> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.franchise_single_row_for_cylinder_product_list_details, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        TextView txtSlNo = holder.txtSlNo;
        TextView tv_product_size = holder.tv_product_size;
        TextView tv_valve_size = holder.tv_valve_size;

        TextView tv_regular_price_refil = holder.tv_regular_price_refil;
        TextView tv_francise_price_refil = holder.tv_francise_price_refil;

        TextView tv_regular_price_new = holder.tv_regular_price_new;
        TextView tv_francise_price_new = holder.tv_francise_price_new;

        TextView tv_added_refil = holder.tv_added_refil;
        TextView tv_cancel_refil = holder.tv_cancel_refil;

        TextView tv_add_to_cart_refil = holder.tv_add_to_cart_refil;
        TextView tv_buy_now_refil = holder.tv_buy_now_refil;

        TextView tv_added_new = holder.tv_added_new;
        TextView tv_cancel_new = holder.tv_cancel_new;

        TextView tv_add_to_cart_new = holder.tv_add_to_cart_new;
        TextView tv_buy_now_new = holder.tv_buy_now_new;

        ImageView iv_1 = holder.iv_1;
        ImageView iv_red_star_new = holder.iv_red_star_new;
        ImageView iv_red_star_refil = holder.iv_red_star_refil;

        CardView card_view = holder.card_view;


        // Both lists are read by position; get throws IndexOutOfBoundsException when
        // dataSetAvailableSize is shorter than dataSet.
        List<Cylinder> detailsList = dataSet.get(position);
        Log.d("tag2", "dataSet1 : " + dataSet);
        AvailableSize availableSize = dataSetAvailableSize.get(position);

        // Any entry whose valve is "22 mm", ignoring case, puts the not-available text in the size
        // field. A later matching "20 mm" entry overwrites that field with its bottle size, so the
        // text stays only when no such entry exists.
        for (Cylinder detail : detailsList) {

            Log.d("tag2", "detail value in loop : " + detail);
            String valve_size = detail.getValveSize();
            if (valve_size.equalsIgnoreCase("22 mm")) {
                tv_product_size.setText("This product is not available");
            }
        }


        // Set once a matching entry has shown the card, so that no other stock's entry hides it.
        boolean shown = false;
        // Example with stockId "S1": for entries [A with stock "s2", B with stock "S1" and valve
        // "20 mm"], A hides the card and B then shows it again. For [B, A], B shows it and sets
        // shown, so A leaves it alone.
        for (Cylinder detail : detailsList) {
            Log.d("tag2", "detail value in loop : " + detail);
            String stock_id = detail.getStockId();
            Log.d("tag22", "stock_id : " + stock_id + "  stockId : " + stockId);
            // Comparison ignores case. If stockId is null, equalsIgnoreCase returns false for
            // every entry and the card is hidden. A non-matching entry hides the card unless a
            // matching entry has shown it. A matching entry whose valve is not "20 mm" leaves the
            // card as it was.
            if (stock_id.equalsIgnoreCase(stockId)) {

                String valve_size = detail.getValveSize();
                if (valve_size.equalsIgnoreCase("20 mm")) {
                    shown = true;
                    card_view.setVisibility(View.VISIBLE);
                    // Gives the item view full width and wrapped height while the card is shown.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    Log.d("tag22", "3. stock_id : " + stock_id + "  stockId : " + stockId);

                    // A value above 0 switches that price's row to its added and cancel labels; a
                    // value of 0 or less leaves the row as it was.
                    int newCartId = detail.getHasCart().getNew();
                    int refillCartId = detail.getHasCart().getRefil();
                    // Each add button keeps the cart id of its row's line, for that row's cancel; an
                    // add made here replaces it with the id in the reply.
                    tv_add_to_cart_new.setTag(newCartId);
                    tv_add_to_cart_refil.setTag(refillCartId);

                    if (newCartId > 0) {
                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }

                    if (refillCartId > 0) {
                        tv_added_refil.setVisibility(View.VISIBLE);
                        tv_cancel_refil.setVisibility(View.VISIBLE);
                        tv_add_to_cart_refil.setVisibility(View.GONE);
                    }

                    // These ids and the locals below are captured by the click listeners, so each
                    // listener sends the values of the entry bound here, read at bind time and not
                    // at click time.
                    String stock_id_available_sizes = detail.getStockId();
                    Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);
                    // The AvailableSize id is sent as prop_id in every add, cancel and checkout
                    // request from this card.
                    String id_available_sizes = availableSize.getId();
                    Log.d("tag10", "id_available_sizes : " + id_available_sizes);

                    // The entry's options string is sent as cart_options in the add and checkout
                    // requests.
                    String cart_options = detail.getOptions();

                    String device_id = SharedData.getDeviceId(context);
                    String login_session_key = SharedData.getLoginSessionKey(context);

                    tv_product_size.setText(detail.getBottleSize());
                    tv_valve_size.setText(detail.getValveSize());
                    // Regular prices come from the AvailableSize at this position, not from the
                    // Cylinder entry, and are prefixed with a currency sign.
                    tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
                    tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());


                    Log.d("tag4", ".getFranchiseGranted() : " + availableSize.getFranchiseGranted());
                    // When franchise pricing is granted, both price pairs show, the stars appear
                    // and the regular prices get the line_horizontal1 background. Otherwise the
                    // franchise prices are removed from the layout with GONE, while the stars keep
                    // their space with INVISIBLE.
                    if (availableSize.getFranchiseGranted()) {
                        tv_francise_price_refil.setText("৳" + availableSize.getFranchiseRefilPrice());
                        tv_francise_price_new.setText("৳ " + availableSize.getFranchiseUnitPrice());
                        iv_red_star_new.setVisibility(View.VISIBLE);
                        iv_red_star_refil.setVisibility(View.VISIBLE);
                        tv_regular_price_refil.setBackgroundResource(R.drawable.line_horizontal1);
                        tv_regular_price_new.setBackgroundResource(R.drawable.line_horizontal1);
                    } else {
                        tv_francise_price_refil.setVisibility(View.GONE);
                        tv_francise_price_new.setVisibility(View.GONE);
                        iv_red_star_new.setVisibility(View.INVISIBLE);
                        iv_red_star_refil.setVisibility(View.INVISIBLE);
                    }


                    Log.d("tag2", "detail.getBottleSize() : " + detail.getBottleSize());
                    Log.d("tag2", "detail.getValveSize() : " + detail.getValveSize());

                    // Glide loads the entry's image into iv_1 in the background and sets it when
                    // ready.
                    Glide.with(context)
                            .load(detail.getImg())
                            .into(iv_1);


                    // Takes the cart id from the refill add button's tag: either the id set at
                    // bind time or the id from the last successful add. The labels switch back to
                    // the add button on both branches, before the server replies.
                    tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // checkCustomerLoginStatus2 returns true on every path, unlike
                            // checkCustomerLoginStatus, which the buy-now buttons use.
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {

                                String cart_id = String.valueOf(tv_add_to_cart_refil.getTag());
                                String reference = "app";
                                String forceAction = "delete";
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, "", reference, forceAction);
                            }

                            tv_added_refil.setVisibility(View.GONE);
                            tv_cancel_refil.setVisibility(View.GONE);
                            tv_add_to_cart_refil.setVisibility(View.VISIBLE);

                        }
                    });

                    //FOR TV_ADD_TO_CART_REFIL
                    tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {
                        CartList cartList = new CartList();

                        @Override
                        public void onClick(View v) {

                            // Passes price type "2" and the clicked view, so a successful reply
                            // stores the new cart id in this button's tag for the refill cancel.
                            // The labels switch at once, before the reply, and only on this
                            // branch.
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {

                                sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, "", "1", "app", "0", "", v);

                                tv_added_refil.setVisibility(View.VISIBLE);
                                tv_cancel_refil.setVisibility(View.VISIBLE);
                                tv_add_to_cart_refil.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Uses checkCustomerLoginStatus, which reads UserState. For a first-time or
                    // logged-out user it opens AccountVerificationActivity with LOGIN_VALUE "3"
                    // and finishes the current Activity.
                    tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                intent.putExtra("LOGIN_VALUE", "3");
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {

                                // Checkout with price type "2" and the stored session key; on
                                // success sendCheckedoutDataToServer opens CartActivity and
                                // finishes this Activity.
                                sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                            }


                        }
                    });


                    //FOR TV_ADDED_NEW
                    tv_added_new.setOnClickListener(new View.OnClickListener() {
                        // Takes clicks on the added label without any action.
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    // Same flow as the refill cancel, but reads the cart id from the new add
                    // button's tag, so the two rows cancel separate cart lines.
                    tv_cancel_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {

                                String cart_id = String.valueOf(tv_add_to_cart_new.getTag());
                                String reference = "app";
                                String forceAction = "delete";
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, "", reference, forceAction);
                            }

                            tv_added_new.setVisibility(View.GONE);
                            tv_cancel_new.setVisibility(View.GONE);
                            tv_add_to_cart_new.setVisibility(View.VISIBLE);

                        }
                    });

                    //FOR TV_ADD_TO_CART_NEW
                    tv_add_to_cart_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {

                                // Same request as the refill add but with price type "1". Called
                                // from the main thread, the result is always false, because the
                                // reply is handled later. Unlike the refill add, the labels below
                                // switch on both branches.
                                boolean sendCheckoutDataToServerStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, "", "1", "app", "0", "", v);
                                Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + sendCheckoutDataToServerStatus);
                            }

                            tv_added_new.setVisibility(View.VISIBLE);
                            tv_cancel_new.setVisibility(View.VISIBLE);
                            tv_add_to_cart_new.setVisibility(View.GONE);

                        }
                    });


                    //FOR TV_BUY_NOW_NEW
                    tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same flow as the refill buy-now, with price type "1".
                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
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

            } else if (!stock_id.equalsIgnoreCase(stockId) && !shown) {

                // Hides the card and gives it zero width and height, so the row takes no space in
                // the list.
                card_view.setVisibility(View.GONE);
                card_view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

            } else if (!shown) {
                card_view.setVisibility(View.GONE);
                card_view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

            }
        }
        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());
    }


    /**
     * Posts a checkout and returns false at once, before the reply arrives. On HTTP 200 with
     * success it opens CartActivity with CART_VALUE "2" and finishes the host Activity. On 200
     * without success it shows an "Item Status" dialog. On any other code, or an error, it shows
     * the message through MyProgress.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String options) {
        showProgressDialog();
        // subscribeOn runs the call on the io scheduler and observeOn delivers the reply on the
        // main thread, so the lambdas can touch dialogs and start activities.
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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

                    // Only code 200 goes to the success branch; any other code, including other
                    // 2xx codes such as 201, goes to the message branch.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = updateCart.getAction().toString();
                        boolean success = updateCart.getSuccess();

                        if (success) {
                            // Second close after the one above; closeProgressDialog checks
                            // isShowing, so this call does nothing.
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
                        // response.message() is the HTTP status text of the reply, for example for
                        // a 404 or 500.
                        MyProgress.showMessage(context, response.message());
                    }


                }, error -> {
                    // Network and parsing failures arrive here instead of in the response lambda;
                    // the dialog is closed and the exception message is shown.
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());
                }, () -> {

                    // The completion callback only logs; all UI work happens in the response and
                    // error callbacks.
                    Log.d("tag1", "final block error ");

                });
        return false;
    }

    /**
     * Sends the same checkout request as sendCheckedoutDataToServer, but on success runs a
     * CartAsyncTask instead of opening the cart. The flag starts true and is only ever set to
     * true, so the method returns true.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String options1, String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String options) {
        showProgressDialog();
        // A one-element array lets the lambda write the flag, since a captured local variable must
        // be effectively final.
        final boolean[] sendDataToServerStatus = {true};
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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

                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = updateCart.getAction().toString();
                        boolean success = updateCart.getSuccess();
                        if (success) {
                            closeProgressDialog();
                            sendDataToServerStatus[0] = true;
                            Log.d("tag30", "success:" + success);
                            // Creates a new instance for each reply, because an AsyncTask instance
                            // can be executed only once.
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context); //Executing an asyncTask instance
                            cartAsyncTask.execute();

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
        return sendDataToServerStatus[0];
    }


    /**
     * Posts deleteProductFromCart and returns false before the reply arrives. On 200 with success
     * it runs a CartAsyncTask; the failure paths match those of the other request methods.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stock_id, String prop_id, String cart_id, String device_id, String login_session_key, String reference, String force_action) {
        showProgressDialog();
        RetrofitApiClient.getApiInterface().deleteProductFromCart(contentType, stock_id, prop_id, cart_id, device_id, login_session_key, reference, force_action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3", "stock_id : " + stock_id);
                    Log.d("tag3", "prop_id : " + prop_id);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "login_session_key : [hidden]");
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "forceAction : " + force_action);
                    Log.d("tag30", "response.code() :" + response.code());

                    if (response.code() == 200) {
                        closeProgressDialog();
                        DeleteProductFromCart deleteProductFromCart = response.body();
                        Log.d("tag1", "Products response : " + deleteProductFromCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = deleteProductFromCart.getAction().toString();
                        boolean success = deleteProductFromCart.getSuccess();

                        if (success) {
                            closeProgressDialog();
                            Log.d("tag30", "action:" + action);
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context); //Executing an asyncTask instance
                            cartAsyncTask.execute();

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

    /**
     * Posts addProductIntoCart. On 200 with success it stores the reply's id in the tag of view,
     * which the cancel handlers read as the cart id, and runs a CartAsyncTask. The flag starts
     * false and is set only in the main-thread reply, so a call from the main thread returns
     * false.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String options, View view) {
        showProgressDialog();
        final boolean[] sendDataToServerStatus = {false};

        RetrofitApiClient.getApiInterface().addProductIntoCart(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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

                    if (response.code() == 200) {
                        closeProgressDialog();
                        AddProductIntoCart addProductIntoCart = response.body();
                        Log.d("tag1", "Products response : " + addProductIntoCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");
                        String action = addProductIntoCart.getAction().toString();
                        boolean success = addProductIntoCart.getSuccess();

                        if (success) {
                            closeProgressDialog();
                            sendDataToServerStatus[0] = true;
                            // view is the add button that was clicked, so its row's cancel button
                            // sends this id.
                            view.setTag(addProductIntoCart.getId());
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context); //Executing an asyncTask instance
                            cartAsyncTask.execute();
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
        return sendDataToServerStatus[0];

    }

    /**
     * Builds a new dialog on each call and overwrites the field, so closeProgressDialog can reach
     * only the most recent one.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Checks isShowing, so repeated closes in one reply do nothing. showProgressDialog must have
     * run first, since the field is null until then.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns false only when UserState is FIRST_TIME or LOGGED_OUT. The credential and session
     * key reads do not change the result.
     */
    private boolean checkCustomerLoginStatus() {
        String username = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        if (UserState.getCurrentState(context) == UserState.FIRST_TIME || UserState.getCurrentState(context) == UserState.LOGGED_OUT) {

            return false;
        } else {
            return true;
        }

    }

    /**
     * Returns true on every path; the session key is read only to log whether one is stored.
     */
    private boolean checkCustomerLoginStatus2() {
        String username = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        if ((loginSessionKey != null) && (!loginSessionKey.isEmpty())) {
            Log.d("tag11", "loginSessionKey : [hidden]");

        }

        return true;
    }


    @Override
    public int getItemCount() {
        Log.d("tag2", "dataSet.size() in getItemCount() : " + dataSet.size());
        // One row per inner list of dataSet; the AvailableSize list does not change the count.
        return dataSet.size();
    }

    /**
     * Separate from showProgressDialog; it stores its dialog in dialog, which only hideProgress
     * dismisses.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * showProgress must have run first, since dialog is null until then.
     */
    public void hideProgress() {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Requests the cart list and sets count to its size in the reply, but returns count.get() at
     * once. Called from the main thread it returns 0, because the reply is delivered to the main
     * thread later.
     */
    @SuppressLint("CheckResult")
    private int getCartItemListNumber() {
        showProgressDialog();
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        String deviceId = SharedData.getDeviceId(context);
        String areaId = SharedData.getCustomerAreaId(context);
        // AtomicInteger serves as a holder the reply lambda can set.
        AtomicInteger count = new AtomicInteger();
        RetrofitApiClient.getApiInterface().getCartCheckoutListFromServer(deviceId, loginSessionKey, "app", areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        closeProgressDialog();
                        CartCheckout carts = response.body();
                        Log.d("tag10", "carts response : " + carts.toString());
                        Log.d("tag10", "response code : " + response.code());
                        Log.d("tag10", "deviceId : " + deviceId + " reference : " + "app" + " ");
                        List<?> productsList = carts.getCartList();
                        count.set(productsList.size());
                        Log.d("tag10", "carts getProducts : " + productsList);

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
        return count.get();
    }


    /**
     * Requests the cart list with an empty session key, the stored device id and the customer area
     * id. On 200 it saves the dealer id, then the cart size; when the list is null or empty it
     * saves 0 and shows a dialog. Called from CartAsyncTask2.doInBackground.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerData() {
        showProgressDialog();
        String loginSessionKey = "";
        String deviceId = SharedData.getDeviceId(context);
        String areaId = SharedData.getCustomerAreaId(context);
        Log.d("tag19", "deviceId code1 : "+ deviceId);
        Log.d("tag19", "reference code1 : "+ "app");
        Log.d("tag19", "areaId code1 : "+ areaId);
        RetrofitApiClient.getApiInterface().getCartCheckoutListFromServer(deviceId, loginSessionKey, "app", areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.code() == 200) {
                        closeProgressDialog();
                        CartCheckout carts = response.body();
                        Log.d("tag12", "carts response : " + carts.toString());
                        Log.d("tag12", "response code : " + response.code());
                        Log.d("tag12", "deviceId : " + deviceId + " loginSessionKey : " + loginSessionKey + " reference : " + "app" + " ");
                        carts.getOrderSummary();
                        String dealerId = carts.getDealerId();
                        // Saved before the list check, so the dealer id is stored even when the
                        // cart is empty.
                        SharedData.saveDealerId(context, dealerId);
                        carts.getCustomer();
                        List<?> productsList = carts.getCartList();
                        Log.d("tag10", "carts getProducts : " + productsList);
                        // A null list and an empty list both take the else branch and store 0.
                        if ((productsList != null) && !productsList.isEmpty()) {
                            Log.d("tag10", "carts getProducts in else: " + productsList);
                            SharedData.saveCartTotalItemNumber(context, productsList.size());
                        } else {
                            closeProgressDialog();
                            Log.d("tag10", "carts getProducts in if: " + productsList);
                            SharedData.saveCartTotalItemNumber(context, 0);
                            new MaterialDialog.Builder(context)
                                    .title("You have not added any item in cart")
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
    }


    /**
     * The id is the position, which matches setHasStableIds(true) in both constructors; the ids
     * follow the rows only while dataSet keeps its order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView keeps a separate pool per position and
     * never rebinds a holder to a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Finds every child view once when the holder is created, so each bind reuses the references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView tv_product_size;
        TextView tv_regular_price_refil, tv_francise_price_refil;
        TextView tv_regular_price_new, tv_francise_price_new;
        TextView tv_valve_size;
        TextView productName;
        TextView tv_added_refil, tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil;
        TextView tv_added_new, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new;
        ImageView iv_1;
        ImageView iv_red_star_new;
        ImageView iv_red_star_refil;
        CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            iv_1 = (ImageView) itemView.findViewById(R.id.iv_1);
            iv_red_star_new = (ImageView) itemView.findViewById(R.id.iv_red_star_new);
            iv_red_star_refil = (ImageView) itemView.findViewById(R.id.iv_red_star_refil);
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
        }
    }


}
