/*
 * A RecyclerView adapter that shows one card per product size, with regular and franchise prices
 * for new cylinders and refills, and lets the customer add, remove or buy each item. setData
 * supplies a list of cylinder lists, and the three-argument constructor supplies a parallel list
 * of AvailableSize; onBindViewHolder reads both at the same position. Binding fills a card only
 * from cylinders whose valve size is "22 mm", and wires click handlers that call the server
 * through Retrofit and RxJava while a shared progress dialog is shown. Successful cart changes
 * start a CartAsyncTask. A successful buy-now opens CartActivity and finishes the host, so the
 * context must be an Activity.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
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
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.AddProductIntoCart;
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
import java.util.concurrent.ExecutionException;

public class ProductPricesFragmentAdapter extends RecyclerView.Adapter<ProductPricesFragmentAdapter.MyViewHolder> {
    /**
     * Sent as the first argument of every request below, so the server reads the fields as
     * form-encoded data.
     */
    String contentType = "application/x-www-form-urlencoded";
    /**
     * One entry per card, and its size is the item count; each entry is a raw List that
     * onBindViewHolder casts to Cylinder. It starts empty, so nothing shows until setData is
     * called.
     */
    private List<List> dataSet = new ArrayList<>();
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * Holds the prices, indexed by the same position as dataSet. The one-argument constructor
     * leaves it empty, so cards can only be bound when the three-argument constructor was used.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    Context context;
    private String areaId2;
    /**
     * One dialog shared by all request methods. Each showProgressDialog replaces the reference, so
     * closeProgressDialog acts on whichever dialog was created last.
     */
    ProgressDialog progressDialog;


    /**
     * Leaves the price list empty; see dataSetAvailableSize.
     */
    public ProductPricesFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list show on the next bind.
     */
    public ProductPricesFragmentAdapter(Context context, String areaId2, List<AvailableSize> dataSetAvailableSize) {
        this.context = context;
        this.dataSetAvailableSize = dataSetAvailableSize;
        this.areaId2 = areaId2;
    }


    /**
     * Replaces the list reference only. Nothing here notifies the RecyclerView, so the caller must
     * call a notify method, or set the data before the adapter is attached.
     */
    public void setData(List<List> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public ProductPricesFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflate call passes the parent so the row gets the parent's layout params, with
        // attachToRoot false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_cylinder_product_list_details, parent, false);


        return new ProductPricesFragmentAdapter.MyViewHolder(view);
    }


    /**
     * Caches each card's views once per holder so binding does not repeat findViewById. txtSlNo is
     * never looked up here, so it stays null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView productName;
        TextView txtSlNo;
        ImageView imageView, imageView2, imageView3;
        TextView tv_product_size;
        TextView tv_valve_size;
        TextView tv_regular_price_refil;
        TextView tv_francise_price_refil;
        TextView tv_regular_price_new;
        TextView tv_francise_price_new;
        TextView tv_added_refil, tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil;
        TextView tv_added_new, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new;
        CardView card_view;
        LinearLayout linaerLayout1;


        public MyViewHolder(View itemView) {
            super(itemView);
            // iv_1 receives the product image through Glide. The two star images sit beside the
            // new and refill franchise prices and are shown only when franchise pricing applies.
            imageView = itemView.findViewById(R.id.iv_1);
            imageView2 = itemView.findViewById(R.id.iv_red_star_new);
            imageView3 = itemView.findViewById(R.id.iv_red_star_refil);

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
            card_view = itemView.findViewById(R.id.card_view);
            linaerLayout1 = itemView.findViewById(R.id.linaerLayout1);


        }
    }

    @Override
    public void onBindViewHolder(ProductPricesFragmentAdapter.MyViewHolder holder, final int position) {
        // The holder's views are copied into locals so the click listeners created below can
        // capture them.
        final TextView txtSlNo = holder.txtSlNo;
        final TextView tv_product_size = holder.tv_product_size;
        final TextView tv_valve_size = holder.tv_valve_size;
        final TextView tv_regular_price_refil = holder.tv_regular_price_refil;
        final TextView tv_francise_price_refil = holder.tv_francise_price_refil;
        final TextView tv_regular_price_new = holder.tv_regular_price_new;
        final TextView tv_francise_price_new = holder.tv_francise_price_new;
        TextView tv_added_refil = holder.tv_added_refil;
        TextView tv_cancel_refil = holder.tv_cancel_refil;
        TextView tv_add_to_cart_refil = holder.tv_add_to_cart_refil;
        TextView tv_buy_now_refil = holder.tv_buy_now_refil;
        TextView tv_added_new = holder.tv_added_new;
        TextView tv_cancel_new = holder.tv_cancel_new;
        TextView tv_add_to_cart_new = holder.tv_add_to_cart_new;
        TextView tv_buy_now_new = holder.tv_buy_now_new;
        ImageView imageView = holder.imageView;
        ImageView imageView2 = holder.imageView2;
        ImageView imageView3 = holder.imageView3;
        CardView card_view = holder.card_view;
        LinearLayout linaerLayout1 = holder.linaerLayout1;


        // Raw list for this card. Each element must be a Cylinder, or the casts in the loops below
        // throw ClassCastException.
        List cylinderProductDetailsList = this.dataSet.get(position);
        Log.d("tag2", "dataSet1 : " + this.dataSet);
        Log.d("tag22", "dataSet1 size : " + this.dataSet.size());
        // Read at the same index as the card's cylinder list, so the price list needs at least as
        // many entries as dataSet.
        final AvailableSize availableSize = this.dataSetAvailableSize.get(position);
        Log.d("tag22", "dataSetAvailableSize1 size : " + this.dataSetAvailableSize.size());


        // The first pass marks the card unavailable if any cylinder has a "20 mm" valve. If the
        // same list also holds a "22 mm" cylinder, the second pass overwrites the size text and
        // sets the stars again, so for a list of one "20 mm" and one "22 mm" entry the card shows
        // the 22 mm product.
        for (final Cylinder detail : (List<Cylinder>) cylinderProductDetailsList) {
            Log.d("tag23", "detail value in loop : " + detail.getValveSize());
            // The match ignores case only, so "20MM" matches but "20mm" without the space does
            // not. A null valve size throws here.
            if (detail.getValveSize().equalsIgnoreCase("20 mm")) {
                tv_product_size.setText("This product is not available");
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
            }

        }


        // The second pass binds every "22 mm" cylinder to the same views and listeners, so if
        // there are several, the last one in the list decides what the card shows and sends.
        for (final Cylinder detail : (List<Cylinder>) cylinderProductDetailsList) {
            Log.d("tag21", "detail value in loop : " + detail);


            Log.d("tag22", "detail value in loop :1 " + detail.getValveSize());
            if (detail.getValveSize().equalsIgnoreCase("22 mm")) {
                Log.d("tag22", "detail value in loop :2 " + detail.getValveSize());
                // getHasCart gives the existing cart line id for the new and refill purchase of
                // this item. The branches below treat zero or less as not in the cart.
                final int newCartId = detail.getHasCart().getNew();
                final int refilCartId = detail.getHasCart().getRefil();
                // Each add button keeps the cart id of its row's line, for that row's cancel; an
                // add made here replaces it with the id in the reply.
                tv_add_to_cart_new.setTag(newCartId);
                tv_add_to_cart_refil.setTag(refilCartId);


                // A cart id above zero means this item is already in the cart, so the row starts
                // in the added state; otherwise in the add state, whatever row the view showed
                // before.
                if (newCartId > 0) {
                    tv_added_new.setVisibility(View.VISIBLE);
                    tv_cancel_new.setVisibility(View.VISIBLE);
                    tv_add_to_cart_new.setVisibility(View.GONE);
                } else {
                    tv_added_new.setVisibility(View.GONE);
                    tv_cancel_new.setVisibility(View.GONE);
                    tv_add_to_cart_new.setVisibility(View.VISIBLE);
                }

                // Same rule for refills.
                if (refilCartId > 0) {
                    tv_added_refil.setVisibility(View.VISIBLE);
                    tv_cancel_refil.setVisibility(View.VISIBLE);
                    tv_add_to_cart_refil.setVisibility(View.GONE);
                } else {
                    tv_added_refil.setVisibility(View.GONE);
                    tv_cancel_refil.setVisibility(View.GONE);
                    tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                }


                // These are captured by every listener below and sent as the stock id and the id
                // that the request logs label prop_id.
                final String stock_id_available_sizes = detail.getStockId();
                Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);
                final String id_available_sizes = availableSize.getId();
                Log.d("tag10", "id_available_sizes : " + id_available_sizes);
                final String cart_options = detail.getOptions();


                // Read once per bind and captured by the listeners, which send it as device_id
                // with every request.
                final String device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                // Read at bind time, so a login that happens after this card is bound is not seen
                // by its listeners until the card is bound again.
                final String login_session_key = SharedData.getLoginSessionKey(context);
                tv_product_size.setText(detail.getBottleSize());
                tv_valve_size.setText(detail.getValveSize());
                tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
                tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());
                Log.d("tag4", ".getFranchiseGranted() : " + availableSize.getFranchiseGranted());
                // With franchise pricing, both franchise prices and both stars are shown, and the
                // regular prices get the line_horizontal1 background. Every branch sets visibility
                // and background explicitly, because a reused view may still carry the other
                // state.
                if (availableSize.getFranchiseGranted()) {
                    tv_francise_price_refil.setText("৳" + availableSize.getFranchiseRefilPrice());
                    tv_francise_price_new.setText("৳ " + availableSize.getFranchiseUnitPrice());
                    tv_francise_price_refil.setVisibility(View.VISIBLE);
                    tv_francise_price_new.setVisibility(View.VISIBLE);
                    imageView2.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                    tv_regular_price_refil.setBackgroundResource(R.drawable.line_horizontal1);
                    tv_regular_price_new.setBackgroundResource(R.drawable.line_horizontal1);

                } else {
                    // Without franchise pricing, the franchise price views are removed from the
                    // layout and the stars only hidden, so the stars still take up their space. The
                    // regular prices lose the line.
                    tv_francise_price_refil.setVisibility(View.GONE);
                    tv_francise_price_new.setVisibility(View.GONE);
                    imageView2.setVisibility(View.INVISIBLE);
                    imageView3.setVisibility(View.INVISIBLE);
                    tv_regular_price_refil.setBackgroundResource(0);
                    tv_regular_price_new.setBackgroundResource(0);

                }


                Log.d("tag2", "detail.getBottleSize() : " + detail.getBottleSize());
                Log.d("tag2", "detail.getValveSize() : " + detail.getValveSize());

                // Glide loads the image asynchronously into the card's image view, with its
                // lifetime tied to the context.
                Glide.with(context)//using glide dependency
                        .load(detail.getImg())
                        .into(imageView);

                //For refil Products
                tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // If the check fails, the handler opens AccountVerificationActivity and
                        // finishes the host. Either way, the card then switches back to the add
                        // state locally, before any server reply arrives.
                        boolean loginStatus = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginStatus);
                        if (!loginStatus) {
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // This row's own line, kept on its add button.
                            String cart_id = String.valueOf(tv_add_to_cart_refil.getTag());
                            // The add button's tag is an id set either at bind time or by
                            // sendDataForAddToCart, so a tag of 57 becomes "57". "delete" goes in
                            // the forceAction slot.
                            sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, "app", "delete");


                        }

                        tv_added_refil.setVisibility(View.GONE);
                        tv_cancel_refil.setVisibility(View.GONE);
                        tv_add_to_cart_refil.setVisibility(View.VISIBLE);

                    }
                });


                tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Price type "2" marks the refill line in these requests, where the
                        // new-cylinder handler sends "1". Passing v, the add button itself, lets a
                        // successful reply store the new cart id as its tag, which the matching
                        // cancel handler reads.
                        boolean loginStatus = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginStatus);
                        if (!loginStatus) {
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // Arguments in order: empty cart id, price type, options,
                            // update_options "1", device id, session key, quantity "1", reference
                            // "app" and "0" for delete_all_item. The final empty string is not
                            // sent by the called method.
                            boolean sendDataForAddToCartStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", v);
                            Log.d("tag30", "sendDataForAddToCartStatus : " + sendDataForAddToCartStatus);
                        }


                        // The card shows the added state as soon as the click is handled, whatever
                        // the reply later turns out to be.
                        tv_added_refil.setVisibility(View.VISIBLE);
                        tv_cancel_refil.setVisibility(View.VISIBLE);
                        tv_add_to_cart_refil.setVisibility(View.GONE);


                    }
                });


                // Buy-now uses checkCustomerLoginStatus, which really tests the session key,
                // unlike the add and cancel handlers.
                tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean loginStatus = checkCustomerLoginStatus();
                        Log.d("tag11", "loginStatus : " + loginStatus);
                        if (!loginStatus) {
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // Differs from the add call only in passing "1" in the delete_all_item
                            // slot. The reply decides whether the cart screen opens.
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                        }
                    }
                });


                //For new Products
                tv_added_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Same flow as the refill cancel, but it reads the cart id from the new-cylinder
                // add button's tag.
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
                            // For example, a tag of 57 is sent as "57".
                            String cart_id = String.valueOf(tv_add_to_cart_new.getTag());
                            sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, "app", "delete");


                        }
                        tv_added_new.setVisibility(View.GONE);
                        tv_cancel_new.setVisibility(View.GONE);
                        tv_add_to_cart_new.setVisibility(View.VISIBLE);

                    }
                });
                // Same flow as the refill add, with price type "1". Its return value is ignored
                // here.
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
                            sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", v);
                        }


                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }
                });

                // Same flow as the refill buy-now, with price type "1".
                tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean loginStatus = checkCustomerLoginStatus();
                        Log.d("tag11", "loginStatus : " + loginStatus);
                        if (!loginStatus) {
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                        }
                    }
                });

            }
        }


        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());


    }


    /**
     * Posts the purchase fields to the checkout endpoint. On HTTP 200 with success true, it opens
     * CartActivity with CART_VALUE "2" and finishes the host. On success false, it shows a dialog
     * titled with the reply's action. Other status codes show response.message(), and transport
     * errors show the exception message. The returned Disposable is dropped, hence the lint
     * suppression, so nothing here cancels the call if the screen goes away.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stock_id_available_sizes, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String deleteAllItem) {


        // Shown before subscribing. The 200, non-200 and error paths each close it; the completion
        // callback only logs.
        showProgressDialog();

        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread)
        // delivers the reply where dialogs and activities may be touched.
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                            Log.d("tag3", "login_session_key : ***");
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);
                            Log.d("tag10", "response.code() :" + response.code());

                            // Only exactly 200 counts as a reply; for example, 201 goes to the
                            // else branch and shows the HTTP message.
                            if (response.code() == 200) {
                                closeProgressDialog();

                                UpdateCart updateCart = response.body();
                                Log.d("tag1", "Products response : " + updateCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre " + "deviceId : " + device_id + " loginSessionKey : ***" + " reference : " + reference + " ");


                                // Read before the success test so the failure dialog can use it as
                                // its title. A null action would throw here, before either branch
                                // runs.
                                String action = updateCart.getAction().toString();
                                if (updateCart.getSuccess()) {

                                    // Calling close a second time does nothing, because
                                    // closeProgressDialog checks isShowing.
                                    closeProgressDialog();
                                    Intent intent = new Intent(context, CartActivity.class);
                                    intent.putExtra("CART_VALUE", "2");
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                } else {
                                    // A dialog with the server's action as title and a single "Ok"
                                    // button. The content and positive text are empty strings.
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


                        }, error -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", error);
                            MyProgress.showMessage(context, error.getMessage());

                        },
                        () -> Log.d("tag1", "final block error ")

                );


        // Returns false at once: the reply is handled later in the subscriber, so the result says
        // nothing about the outcome.
        return false;
    }


    /**
     * Sends the same checkout request, but on success it refreshes the cart counts with a
     * CartAsyncTask instead of opening the cart. Failure handling matches
     * sendCheckedoutDataToServer, and it also always returns false.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stock_id_available_sizes, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String deleteAllItem, View view) {


        showProgressDialog();

        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                            Log.d("tag3", "login_session_key : ***");
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);
                            Log.d("tag10", "response.code() :" + response.code());

                            if (response.code() == 200) {
                                closeProgressDialog();

                                UpdateCart updateCart = response.body();
                                Log.d("tag1", "Products response : " + updateCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre " + "deviceId : " + device_id + " loginSessionKey : ***" + " reference : " + reference + " ");


                                String action = updateCart.getAction().toString();
                                if (updateCart.getSuccess()) {

                                    closeProgressDialog();

                                    //For Update Counts of Cart
                                    new CartAsyncTask(context).execute();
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


                        }, error -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", error);
                            MyProgress.showMessage(context, error.getMessage());

                        },
                        () -> Log.d("tag1", "final block error ")

                );


        return false;
    }

    /**
     * Calls the delete endpoint with the cart line id. A success reply refreshes the cart counts
     * with a CartAsyncTask; failures show a dialog or message as in the other request methods. It
     * returns false at once, whatever the reply.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stock_id_available_sizes, String id_available_sizes, String cart_id, String device_id, String login_session_key, String reference, String forceAction) {


        showProgressDialog();

        RetrofitApiClient.getApiInterface().deleteProductFromCart(contentType, stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, reference, forceAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            Log.d("tag3", "stock_id : " + stock_id_available_sizes);
                            Log.d("tag3", "prop_id : " + id_available_sizes);
                            Log.d("tag3", "cart_id : " + cart_id);
                            Log.d("tag3", "device_id : " + device_id);
                            Log.d("tag3", "login_session_key : ***");
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "forceAction : " + forceAction);

                            Log.d("tag30", "response.code() :" + response.code());

                            // As elsewhere, only status 200 reaches body parsing.
                            if (response.code() == 200) {
                                closeProgressDialog();

                                // The body is read as a DeleteProductFromCart. A null body would
                                // throw on the toString call in the next log line.
                                DeleteProductFromCart deleteProduct = response.body();
                                Log.d("tag1", "Products response : " + deleteProduct.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre " + "deviceId : " + device_id + " loginSessionKey : ***" + " reference : " + reference + " ");


                                // A null action throws here, before the success check.
                                String action = deleteProduct.getAction().toString();
                                if (deleteProduct.getSuccess()) {

                                    closeProgressDialog();
                                    Log.d("tag30", "action:" + action);
                                    //For Update Counts of Cart
                                    new CartAsyncTask(context).execute();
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


                        }, error -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", error);
                            MyProgress.showMessage(context, error.getMessage());

                        },
                        () -> Log.d("tag1", "final block error ")

                );


        return false;
    }


    /**
     * Calls the add endpoint. On success, it stores the new cart line id on the given view's tag
     * and refreshes the cart counts. Failure handling matches the other request methods.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stock_id_available_sizes, String id_available_sizes, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String deleteAllItem, View view) {

        showProgressDialog();

        // A one-element array, because the lambda cannot assign a captured local, but it can write
        // to an array element.
        boolean sendDataForAddToCartStatus[] = {false};
        RetrofitApiClient.getApiInterface().addProductIntoCart(contentType, stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                            Log.d("tag3", "login_session_key : ***");
                            Log.d("tag3", "quantity : " + quantity);
                            Log.d("tag3", "reference : " + reference);
                            Log.d("tag3", "delete_all_item : " + delete_all_item);
                            Log.d("tag10", "response.code() :" + response.code());

                            if (response.code() == 200) {
                                closeProgressDialog();

                                // The body is read as an AddProductIntoCart. Its id becomes the
                                // tag that the cancel handlers send as cart_id.
                                AddProductIntoCart productIntoCart = response.body();
                                Log.d("tag1", "Products response : " + productIntoCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre " + "deviceId : " + device_id + " loginSessionKey : ***" + " reference : " + reference + " ");


                                String action = productIntoCart.getAction().toString();
                                if (productIntoCart.getSuccess()) {
                                    closeProgressDialog();
                                    sendDataForAddToCartStatus[0] = true;
                                    // Overwrites the id set at bind time, so a cancel after this
                                    // add deletes the line just created. If the add fails, the tag
                                    // keeps its earlier value.
                                    view.setTag(productIntoCart.getId());


                                    //For Update Counts of Cart
                                    new CartAsyncTask(context).execute();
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


                        }, error -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", error);
                            MyProgress.showMessage(context, error.getMessage());


                        },
                        () -> Log.d("tag1", "final block error ")

                );


        // The request runs asynchronously, so this is read before the response arrives
        return sendDataForAddToCartStatus[0];
    }

    /**
     * Creates a new dialog on every call and replaces the field, so an earlier dialog still
     * showing can no longer be closed through closeProgressDialog.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Requires showProgressDialog to have run first; while the field is null this throws. The
     * isShowing check makes repeated calls in one handler harmless.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Logged in means the stored session key is non-null and non-empty; for example, "" counts as
     * logged out. The two Credential calls' results are discarded.
     */
    private boolean checkCustomerLoginStatus() {


        Credential.getUserName(context);
        Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        boolean loggedIn;
        loggedIn = loginSessionKey != null && !loginSessionKey.isEmpty();
        if (loggedIn) {
            Log.d("tag11", "loginSessionKey : ***");
        }

        return loggedIn;
    }

    /**
     * Used by the add and cancel handlers, so those handlers always take the request branch and
     * never open the verification screen.
     */
    private boolean checkCustomerLoginStatus2() {


        Credential.getUserName(context);
        Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        boolean loggedIn;
        loggedIn = loginSessionKey != null && !loginSessionKey.isEmpty();
        if (loggedIn) {
            Log.d("tag11", "loginSessionKey : ***");

        }

        // Always reports logged in, regardless of the session key
        return true;
    }


    @Override
    public int getItemCount() {
        // The count comes from dataSet alone; the price list is not checked, so its length must be
        // kept in step by the caller.
        Log.d("tag2", "dataSet.size() in getItemCount() : " + dataSet.size());
        return dataSet.size();


    }

    /**
     * A second dialog, separate from progressDialog, driven only by the public showProgress and
     * hideProgress methods.
     */
    private ProgressDialog dialog;

    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Requires showProgress to have run first; before that, dialog is null and this throws.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
