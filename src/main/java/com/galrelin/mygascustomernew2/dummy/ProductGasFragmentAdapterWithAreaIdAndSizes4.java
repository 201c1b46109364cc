/*
 * Shows one card per position from a list of Cylinder variant lists, each paired with the
 * AvailableSize at the same index, and lets the customer add, remove or buy the new or refill
 * option of that size. During binding, a variant whose stock id matches the adapter's stockId and
 * whose valve is "20 mm" fills the card and wires its buttons; variants with other stock ids
 * collapse the card unless it has already been shown. Button clicks call the request methods
 * below, which go through RetrofitApiClient on an io thread and handle the reply on the main
 * thread, showing and dismissing the shared progress dialog around each call. A cart line id
 * passes between methods through the add button's tag: binding seeds it from the variant, a
 * successful add replaces it with the id in the reply, and cancel reads it back for the delete
 * request. setData must be given the rows, and dataSetAvailableSize must hold at least as many
 * entries as dataSet, before any row is bound.
 */
package com.galrelin.mygascustomernew2.dummy;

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

public class ProductGasFragmentAdapterWithAreaIdAndSizes4 extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes4.MyViewHolder> {
    /**
     * Holds the dialog from the most recent showProgressDialog call; the reply and error handlers
     * of every request dismiss whatever this field points to when they run, not the dialog their
     * own call opened.
     */
    ProgressDialog progressDialog;
    /**
     * Sent as the first argument of every API call in this class, so requests are form-encoded.
     */
    String contentType = "application/x-www-form-urlencoded";

    private List<Cylinder> productGasCylinderCustomerListFiltered;

    /**
     * Outer list has one entry per row and decides getItemCount; each inner list holds that row's
     * variants. Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    /**
     * Read at the same position as dataSet in onBindViewHolder, so it needs an entry for every
     * row; the one-argument constructor leaves it empty, which only works while dataSet is empty
     * too.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    /**
     * stockId is compared case-insensitively with each variant's stock id to pick which variant a
     * card shows.
     */
    private String areaId2, stockId;
    Context context;

    /**
     * Stable ids are turned on here; getItemId returns the position, so an id belongs to a slot
     * rather than to a product.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes4(Context context) {

        this.context = context;

        setHasStableIds(true);
    }

    /**
     * Stores the given size list itself, not a copy, so later changes to that list show up on the
     * next bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes4(Context context, String areaId, String stockId, List<AvailableSize> dataSetAvailableSize) {
        this.context = context;
        this.dataSetAvailableSize = dataSetAvailableSize;
        this.areaId2 = areaId;
        this.stockId = stockId;
        setHasStableIds(true);

    }


    /**
     * Only swaps the reference; no notify call is made here, so the caller must notify the adapter
     * before the rows rebind with the new data.
     */
    public void setData(List<List<Cylinder>> arrayList) {
        this.dataSet = arrayList;
    }

    @Override
    public ProductGasFragmentAdapterWithAreaIdAndSizes4.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself after
        // the holder is returned.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.franchise_single_row_for_cylinder_product_list_details, parent, false);

        return new MyViewHolder(view);
    }


    /**
     * Binding walks the row's variants twice: first to mark the size as unavailable when any
     * variant has a "22 mm" valve, then to fill and wire the card from the matching "20 mm"
     * variant. Click listeners are recreated on every bind and capture this bind's values, so a
     * recycled holder sends requests for whichever row it was last bound to.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final TextView tv_added_refil = holder.tv_added_refil;
        final TextView tv_cancel_refil = holder.tv_cancel_refil;
        final TextView tv_add_to_cart_refil = holder.tv_add_to_cart_refil;
        final TextView tv_buy_now_refil = holder.tv_buy_now_refil;

        final TextView tv_added_new = holder.tv_added_new;
        final TextView tv_cancel_new = holder.tv_cancel_new;
        final TextView tv_add_to_cart_new = holder.tv_add_to_cart_new;
        final TextView tv_buy_now_new = holder.tv_buy_now_new;


        final TextView tv_product_size = holder.tv_product_size;
        final TextView tv_valve_size = holder.tv_valve_size;
        final TextView tv_regular_price_refil = holder.tv_regular_price_refil;
        final TextView tv_francise_price_refil = holder.tv_francise_price_refil;
        final TextView tv_regular_price_new = holder.tv_regular_price_new;
        final TextView tv_francise_price_new = holder.tv_francise_price_new;

        final ImageView imageView = holder.imageView;
        final ImageView imageView2 = holder.imageView2;
        final ImageView imageView3 = holder.imageView3;
        final CardView cardView = holder.cardView;

        // The row's variants, for example [ {stock S1, 20 mm}, {stock S2, 20 mm} ]; getItemCount
        // keeps position inside dataSet.
        List<Cylinder> details = dataSet.get(position);
        Log.d("tag2", "dataSet1 : " + dataSet);
        // Prices, the franchise flag and the id sent as prop_id all come from this entry, not from
        // the variant, so the two lists must line up by position.
        AvailableSize detail = dataSetAvailableSize.get(position);

        // A "22 mm" variant only writes the unavailable text; if a matching "20 mm" variant
        // follows in the second loop, its bottle size overwrites that text.
        for (Cylinder showValue : details) {
            Log.d("tag2", "detail value in loop : " + showValue);
            if (showValue.getValveSize().equalsIgnoreCase("22 mm")) {
                tv_product_size.setText("This product is not available");
            }
        }

        // Visibility is decided once per variant, in list order. A variant with another stock id
        // hides the card unless a matching one has shown it.
        boolean shown = false;
        // Example with stockId "S1" and variants [S1 20 mm, S2]: the first sets shown and fills
        // the card, and the second is skipped because shown is already true. With [S2, S1 20 mm],
        // the first collapses the card and the second shows it again.
        for (Cylinder showValueOfSizes : details) {
            Log.d("tag2", "detail value in loop : " + showValueOfSizes);
            String stock_id = showValueOfSizes.getStockId();
            Log.d("tag22", "stock_id : " + stock_id + "  stockId : " + stockId);

            if (stock_id.equalsIgnoreCase(stockId)) {
                // A variant with the right stock id but another valve size changes nothing, so the
                // card keeps whatever state the holder already had.
                if (showValueOfSizes.getValveSize().equalsIgnoreCase("20 mm")) {
                    shown = true;
                    cardView.setVisibility(View.VISIBLE);
                    // Resets the row to full width and wrapped height, so a holder that was
                    // collapsed by an earlier bind takes up space again.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    Log.d("tag22", "3. stock_id : " + stock_id + "  stockId : " + stockId);
                    // A positive value is the id of a cart line that already holds this variant as
                    // new or refill; zero or less means it is not in the cart.
                    int getNewCartId = showValueOfSizes.getHasCart().getNew();
                    int getReFillCartId = showValueOfSizes.getHasCart().getRefil();
                    // Each add button keeps the cart id of its row's line, for that row's cancel; an
                    // add made here replaces it with the id in the reply.
                    tv_add_to_cart_new.setTag(getNewCartId);
                    tv_add_to_cart_refil.setTag(getReFillCartId);
                    // Only a positive id switches the pair to the added state; for zero or less
                    // the three views keep the visibility they had before this bind.
                    if (getNewCartId > 0) {
                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }
                    if (getReFillCartId > 0) {
                        tv_added_refil.setVisibility(View.VISIBLE);
                        tv_cancel_refil.setVisibility(View.VISIBLE);
                        tv_add_to_cart_refil.setVisibility(View.GONE);
                    }

                    // These finals are captured by every click listener below, so all six buttons
                    // of the card send the same stock id, prop id and options.
                    final String stock_id_available_sizes = showValueOfSizes.getStockId();
                    Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);
                    // The AvailableSize id is sent as prop_id in the add, delete and checkout
                    // requests.
                    final String id_available_sizes = detail.getId();
                    Log.d("tag10", "id_available_sizes : " + id_available_sizes);
                    final String cart_options = showValueOfSizes.getOptions();

                    // Device id and session key are read once per bind, so a login that happens
                    // after binding reaches these listeners only after the row is bound again.
                    final String device_id = SharedData.getDeviceId(context);
                    final String login_session_key = SharedData.getLoginSessionKey(context);
                    final String reference = "app";

                    tv_product_size.setText(showValueOfSizes.getBottleSize());
                    tv_valve_size.setText(showValueOfSizes.getValveSize());

                    // Regular prices are always shown; the franchise branch below decides whether
                    // they appear struck through beside franchise prices.
                    tv_regular_price_refil.setText("৳ " + detail.getRefilPrice());
                    tv_regular_price_new.setText("৳ " + detail.getUnitPrice());

                    Log.d("tag4", ".getFranchiseGranted() : " + detail.getFranchiseGranted());
                    // When franchise pricing is granted, franchise prices are filled in, both star
                    // images are shown and the regular prices get the line background. Otherwise
                    // the franchise price views are GONE, while the stars are INVISIBLE so their
                    // space stays in the layout.
                    if (detail.getFranchiseGranted()) {
                        tv_francise_price_refil.setText("৳" + detail.getFranchiseRefilPrice());
                        tv_francise_price_new.setText("৳ " + detail.getFranchiseUnitPrice());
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


                    Log.d("tag2", "detail.getBottleSize() : " + showValueOfSizes.getBottleSize());
                    Log.d("tag2", "detail.getValveSize() : " + showValueOfSizes.getValveSize());

                    // Glide loads the variant's image asynchronously into the card's main image.
                    Glide.with(context).load(showValueOfSizes.getImg()).into(imageView);

                    // Cancel for the refill option: without a login it opens
                    // AccountVerificationActivity and finishes the current activity; otherwise it
                    // sends a delete for the refill cart line. The buttons go back to add state
                    // straight away, before any reply, so a failed delete still shows the add
                    // button.
                    tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // checkCustomerLoginStatus2 is used here, while the buy-now buttons
                            // use checkCustomerLoginStatus.
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // The tag is an Integer from binding or from the add reply, so it
                                // is sent as text; for a tag of 5 the cart id sent is "5".
                                String productRefillCartId = String.valueOf(tv_add_to_cart_refil.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, productRefillCartId,
                                        device_id, login_session_key, reference, "delete");
                            }
                            tv_added_refil.setVisibility(View.GONE);
                            tv_cancel_refil.setVisibility(View.GONE);
                            tv_add_to_cart_refil.setVisibility(View.VISIBLE);

                        }
                    });

                    // Add for the refill option: price_type_id "2" marks refill and deleteAllItem
                    // "0" keeps the other cart lines; the three views are passed in so the reply
                    // updates this card's buttons.
                    tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                String cart_id = "";
                                String price_type_id = "2";
                                String update_options = "1";
                                String force_action = "1";
                                String deleteAllItem = "0";
                                String quantity = "";

                                // The buttons switch to "added" when the server has added the item.
                                // The returned status is only logged.
                                boolean sendCheckoutDataToServerStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, force_action, reference, deleteAllItem, quantity, tv_add_to_cart_refil, tv_added_refil, tv_cancel_refil);
                                Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + sendCheckoutDataToServerStatus);
                            }

                        }
                    });

                    // Buy now for the refill option goes to checkout rather than the cart, with
                    // deleteAllItem "1"; a success opens CartActivity.
                    tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // This check returns false when the session key is null or empty, so a
                            // customer without a session is sent to AccountVerificationActivity.
                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : " + loginStatus);
                            if (!loginStatus) {
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                String cart_id = "";
                                String price_type_id = "2";
                                String update_options = "1";
                                String force_action = "1";
                                String deleteAllItem = "1";
                                String quantity = "";

                                sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, force_action, reference, deleteAllItem, quantity);
                            }

                        }
                    });

                    // The added label gets an empty listener, so taps on it are consumed and do
                    // nothing.
                    tv_added_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Cancel for the new option mirrors the refill cancel but reads the new
                    // option's cart id from tv_add_to_cart_new.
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
                                // Holds the id set during binding, or the id from a later
                                // successful add of the new option.
                                String productNewCartId = String.valueOf(tv_add_to_cart_new.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, productNewCartId,
                                        device_id, login_session_key, reference, "delete");
                            }
                            tv_added_new.setVisibility(View.GONE);
                            tv_cancel_new.setVisibility(View.GONE);
                            tv_add_to_cart_new.setVisibility(View.VISIBLE);
                        }
                    });


                    // Add for the new option: same request as the refill add, with price_type_id
                    // "1".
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

                                String cart_id = "";
                                String price_type_id = "1";
                                String update_options = "1";
                                String force_action = "1";
                                String deleteAllItem = "0";
                                String quantity = "";

                                boolean sendCheckoutDataToServerStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, force_action, reference, deleteAllItem, quantity, tv_add_to_cart_new, tv_added_new, tv_cancel_new);
                                Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + sendCheckoutDataToServerStatus);
                            }

                        }
                    });

                    // Buy now for the new option: checkout with price_type_id "1" and
                    // deleteAllItem "1", after the session key check.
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
                                String cart_id = "";
                                String price_type_id = "1";
                                String update_options = "1";
                                String force_action = "1";
                                String deleteAllItem = "1";
                                String quantity = "";
                                sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, force_action, reference, deleteAllItem, quantity);
                            }
                        }
                    });


                }
            } else if (!shown) {
                if (!stock_id.equalsIgnoreCase(stockId)) {
                    // A collapsed card is GONE and gets 0 by 0 layout params, so the row takes no
                    // space in the list.
                    cardView.setVisibility(View.GONE);
                    cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    cardView.setVisibility(View.GONE);
                    cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
            }
        }
        // dataSetAvailableSize may be longer than dataSet; only the entries at bound positions are
        // read.
        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());


    }


    /**
     * Looks up every view once when the row is inflated, so binding only reads fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView txtSlNo;
        ImageView imageView, imageView2, imageView3;
        TextView tv_product_size, tv_valve_size, tv_regular_price_refil, tv_francise_price_refil;
        TextView tv_regular_price_new, tv_francise_price_new;
        TextView tv_added_refil, tv_cancel_refil, tv_add_to_cart_refil;
        TextView tv_buy_now_refil;
        TextView tv_added_new, tv_cancel_new, tv_add_to_cart_new;
        TextView tv_buy_now_new;
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);

            // imageView shows the product picture; imageView2 and imageView3 are the star marks on
            // the new and refill prices.
            imageView = (ImageView) view.findViewById(R.id.iv_1);
            imageView2 = (ImageView) view.findViewById(R.id.iv_red_star_new);
            imageView3 = (ImageView) view.findViewById(R.id.iv_red_star_refil);

            tv_product_size = (TextView) view.findViewById(R.id.tv_product_size);
            tv_valve_size = (TextView) view.findViewById(R.id.tv_valve_size);
            tv_regular_price_refil = (TextView) view.findViewById(R.id.tv_regular_price_refil);
            tv_francise_price_refil = (TextView) view.findViewById(R.id.tv_francise_price_refil);
            tv_regular_price_new = (TextView) view.findViewById(R.id.tv_regular_price_new);
            tv_francise_price_new = (TextView) view.findViewById(R.id.tv_francise_price_new);


            tv_added_refil = (TextView) view.findViewById(R.id.tv_added_refil);
            tv_cancel_refil = (TextView) view.findViewById(R.id.tv_cancel_refil);
            tv_add_to_cart_refil = (TextView) view.findViewById(R.id.tv_add_to_cart_refil);
            tv_buy_now_refil = (TextView) view.findViewById(R.id.tv_buy_now_refil);

            tv_added_new = (TextView) view.findViewById(R.id.tv_added_new);
            tv_cancel_new = (TextView) view.findViewById(R.id.tv_cancel_new);
            tv_add_to_cart_new = (TextView) view.findViewById(R.id.tv_add_to_cart_new);
            tv_buy_now_new = (TextView) view.findViewById(R.id.tv_buy_now_new);

            // The card is hidden or shown as a whole when the row's stock id does not match.
            cardView = (CardView) view.findViewById(R.id.card_view);
        }

    }

    /**
     * Sends a checkout request with the given fields. On a 200 reply with success it opens
     * CartActivity with CART_VALUE "2" and finishes the current activity; on a 200 reply without
     * success it shows the reply's action text in a dialog; any other code shows the response
     * message. Returns false, as the result only exists once the reply arrives.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options,
                                              String device_id, String login_session_key, String forceAction, String reference, String deleteAllItem, String quantity) {

        // Opened before the request and dismissed in the reply or error handler on the main
        // thread.
        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options,
                        device_id, login_session_key, forceAction, reference, deleteAllItem)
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
                    Log.d("tag3", "quantity : " + forceAction);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + deleteAllItem);

                    Log.d("tag10", "response.code() :" + response.code());
                    // Only a 200 reply is read as an UpdateCart body; every other status ends in a
                    // message showing response.message().
                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart products = response.body();

                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");

                        // The action text is built before the success check because it becomes the
                        // dialog title when success is false.
                        String action = products.getAction().toString();
                        if (products.getSuccess()) {

                            // A second dismiss call; closeProgressDialog checks isShowing, so
                            // repeating it has no effect.
                            closeProgressDialog();
                            Intent intent = new Intent(context, CartActivity.class);
                            // Tells CartActivity which entry point opened it; the add and delete
                            // paths open no activity.
                            intent.putExtra("CART_VALUE", "2");
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // An empty positive text leaves only the "Ok" button to close the
                            // dialog.
                            new MaterialDialog.Builder(context)
                                    .title(action)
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
                    // A network or parsing error dismisses the dialog and shows the throwable's
                    // message.
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(context, error.getMessage());

                }, () -> {
                    // Completion only logs; all UI work is done in the reply and error handlers.
                    Log.d("tag1", "final block error ");

                });


        return false;
    }

    /**
     * Sends the same checkout request as sendCheckedoutDataToServer, but on success it refreshes
     * the cart through CartAsyncTask instead of opening CartActivity. Returns false.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options,
                                                          String device_id, String login_session_key, String forceAction, String reference, String deleteAllItem, String quantity) {

        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options,
                        device_id, login_session_key, forceAction, reference, deleteAllItem)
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
                    Log.d("tag3", "quantity : " + forceAction);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + deleteAllItem);

                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart products = response.body();

                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");

                        String action = products.getAction().toString();
                        if (products.getSuccess()) {

                            closeProgressDialog();
                            // The task refreshes the cart count; nothing waits for it.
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


    //deleting product from cart
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stock_id, String prop_id, String cart_id,
                                             String device_id, String login_session_key, String reference, String deleteAllItem) {

        showProgressDialog();
        RetrofitApiClient.getApiInterface()
                .deleteProductFromCart(contentType, stock_id, prop_id, cart_id,
                        device_id, login_session_key, reference, deleteAllItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3", "stock_id : " + stock_id);
                    Log.d("tag3", "prop_id : " + prop_id);
                    Log.d("tag3", "cart_id : " + cart_id);
                    Log.d("tag3", "device_id : " + device_id);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "forceAction : " + deleteAllItem);

                    Log.d("tag30", "response.code() :" + response.code());
                    // The card's buttons were reset by the caller before this reply, so a 200
                    // without success changes only the dialog, not the buttons.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        DeleteProductFromCart products = response.body();

                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");

                        String action = products.getAction().toString();
                        if (products.getSuccess()) {

                            closeProgressDialog();
                            Log.d("tag30", "action:" + action);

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

    //adding product into cart
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options,
                                        String device_id, String login_session_key, String forceAction, String reference, String deleteAllItem, String quantity,
                                        View add, View added, View cancel) {

        showProgressDialog();
        // A one-element array so the reply handler can write into a local captured by the lambda.
        final boolean[] success = {false};
        RetrofitApiClient.getApiInterface()
                .addProductIntoCart(contentType, stock_id, prop_id, cart_id, price_type_id, cart_options, update_options,
                        device_id, login_session_key, forceAction, reference, deleteAllItem)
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
                    Log.d("tag3", "quantity : " + forceAction);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + deleteAllItem);
                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        AddProductIntoCart products = response.body();
                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " reference : " + reference + " ");

                        String action = products.getAction().toString();
                        if (products.getSuccess()) {

                            closeProgressDialog();
                            success[0] = true;
                            // The returned line id replaces the tag seeded during binding, so a
                            // later cancel deletes the line just created.
                            add.setTag(products.getId());
                            added.setVisibility(View.VISIBLE);
                            cancel.setVisibility(View.VISIBLE);
                            add.setVisibility(View.GONE);

                            // The cart is reloaded after a successful add, without waiting for
                            // the task.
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


        // the request is asynchronous, so this is normally still false here
        return success[0];
    }

    /**
     * Creates a new dialog on every call and overwrites the field, so only the newest dialog can
     * be dismissed through it.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();

    }


    /**
     * The isShowing check makes repeated calls harmless; the success paths above call this twice.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only when the stored session key is non-null and non-empty. The two Credential
     * calls run first, but their results are discarded.
     */
    private boolean checkCustomerLoginStatus() {
        boolean isLogin = false;
        Credential.getUserName(context);
        Credential.getPin(context);

        String loginSessionKey = SharedData.getLoginSessionKey(context);
        if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
            isLogin = true;
            Log.d("tag11", "loginSessionKey is set");

        } else {
            isLogin = false;
        }

        return isLogin;
    }

    // always reports the customer as logged in
    private boolean checkCustomerLoginStatus2() {
        boolean isLogin = false;
        Credential.getUserName(context);
        Credential.getPin(context);

        // The key is read and logged the same way as in checkCustomerLoginStatus.
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
            isLogin = true;
            Log.d("tag11", "loginSessionKey is set");

        } else {
            isLogin = true;
        }

        return isLogin;
    }


    /**
     * One row per inner list in dataSet; an empty dataSet gives zero rows and onBindViewHolder is
     * never called.
     */
    @Override
    public int getItemCount() {

         Log.d("tag2", "dataSet.size() in getItemCount() : " + dataSet.size());
        return dataSet.size();

    }

    /**
     * A separate dialog field, so showProgress and hideProgress do not touch the dialog used by
     * the request methods.
     */
    private ProgressDialog dialog;

    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Dismisses only the dialog made by the latest showProgress call.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * With stable ids on, an item's id is its position, so inserting a row before it changes its
     * id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;

    }
}
