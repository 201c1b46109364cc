/*
 * Displays gas cylinder product cards in a RecyclerView, one card per position. Each position
 * holds a list of Cylinder entries, and the AvailableSize at the same index supplies that card's
 * id and prices. onBindViewHolder looks for the cylinder whose stock id matches the adapter's
 * stockId and whose valve is "22 mm", fills the card from it and wires the new and refill buttons;
 * otherwise it collapses the card. The buttons call the network methods, which run Retrofit
 * requests on an IO thread, handle replies on the main thread, and share the progressDialog field
 * and the context. Replies arrive after those methods return, so their boolean results do not
 * report the outcome, and button toggles and cart refreshes happen in the reply handlers.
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


public class ProductGasFragmentAdapterWithAreaIdAndSizes5 extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes5.MyViewHolder> {

    /**
     * Used to inflate dialogs, start activities and load images. The login redirects cast it to
     * Activity, so it must be an Activity instance.
     */
    Context context;
    /**
     * Holds the dialog from the latest showProgressDialog call. Each call replaces it, so
     * closeProgressDialog can reach only the most recent one.
     */
    ProgressDialog progressDialog;
    private  List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * One inner list of cylinders per row. The row position indexes both this list and
     * dataSetAvailableSize.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    /**
     * Separate from progressDialog and used only by showProgress and hideProgress.
     */
    private ProgressDialog dialog;
    /**
     * Per-row id and prices, read by the same index as dataSet. It must be at least as long as
     * dataSet, or binding a later row throws IndexOutOfBoundsException.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();

    /**
     * Passed as the first argument of every Retrofit call below, marking the request bodies as
     * form-encoded.
     */
    String contentType = "application/x-www-form-urlencoded";
    private String areaId2;
    /**
     * Compared case-insensitively with each cylinder's stock id to pick the cylinder a card shows.
     * If it is null, equalsIgnoreCase returns false and no cylinder matches.
     */
    private String stockId;


    /**
     * Leaves dataSetAvailableSize as an empty list and stockId as null. Stable ids are enabled to
     * pair with getItemId, which returns the position.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes5(Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    /**
     * Stores the given list reference rather than a copy, so later changes the caller makes to
     * that list show up on the next bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes5(Context context, String area_id, String stock_id, List<AvailableSize> dataSetAvailableSize ) {
        this.context = context;

        this.dataSetAvailableSize = dataSetAvailableSize;
        this.areaId2=area_id;
        this.stockId=stock_id;
        setHasStableIds(true);
    }

    /**
     * Only swaps the reference and does not notify observers, so the caller must call a notify
     * method for the list to redraw.
     */
    public void setData(List<List<Cylinder>> dataSet) {
        this.dataSet = dataSet;
    }


    /**
     * Holders are pooled by view type. Since getItemViewType returns the position, a holder
     * created here is only ever rebound to the same position index.
     */
    @Override
    public ProductGasFragmentAdapterWithAreaIdAndSizes5.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.franchise_single_row_for_cylinder_product_list_details, parent, false);

        return new ProductGasFragmentAdapterWithAreaIdAndSizes5.MyViewHolder(view);
    }

    /**
     * Looks up each view once per holder. productName and txtSlNo are never assigned here and stay
     * null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName, txtSlNo, tv_product_size,tv_valve_size,tv_regular_price_refil,tv_francise_price_refil,tv_regular_price_new,tv_francise_price_new,tv_added_refil,tv_cancel_refil,tv_add_to_cart_refil,tv_buy_now_refil,tv_added_new,tv_cancel_new,tv_add_to_cart_new,tv_buy_now_new;
        ImageView imageView,imageView2,imageView3;
        CardView cardView;
        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_1);
            // imageView2 is the star beside the new-cylinder price, and imageView3 the one beside
            // the refill price. Both are hidden for "20 mm" rows and shown only for
            // franchise-granted sizes.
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

            cardView = (CardView) view.findViewById(R.id.card_view);

        }
    }

    /**
     * Reads the row's cylinder list and size entry, marks "20 mm" rows as unavailable, then fills
     * the card from the matching "22 mm" cylinder. Nothing here resets visibility on entry, so
     * views keep the state an earlier bind of the same position left on them.
     */
    @Override
    public void onBindViewHolder(ProductGasFragmentAdapterWithAreaIdAndSizes5.MyViewHolder holder, int position) {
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
        ImageView imageView = holder.imageView;
        ImageView imageView2 = holder.imageView2;
        ImageView imageView3 = holder.imageView3;
        CardView cardView=holder.cardView;
        // Throws if position is not below dataSet.size(). getItemCount keeps the position in range
        // for this list only.
        List<Cylinder> details= dataSet.get(position);
        Log.d("tag2","dataSet1 : " +dataSet);
        // Same index as details. The size list must cover every position that dataSet does.
        AvailableSize availableSize=dataSetAvailableSize.get(position);

        // Any cylinder with a "20 mm" valve sets the unavailable text and hides both stars. The
        // second loop runs afterwards and overwrites that text and the stars when a matching "22
        // mm" cylinder exists. For example, with [A "20 mm", S "22 mm"] where S matches stockId,
        // the card ends up showing S's bottle size.
        for (Cylinder detail : details) {
            Log.d("tag2", "detail value in loop : " +detail);
            detail.getStockId();
            String valveSize = detail.getValveSize();

            // getValveSize must not return null here, or equalsIgnoreCase throws
            // NullPointerException.
            if (valveSize.equalsIgnoreCase("20 mm")){
                tv_product_size.setText("This product is not available");
                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
            }
        }

        // Every cylinder in the row is visited. A cylinder with a different stock id hides and
        // collapses the card, unless a matching one has shown it.
        boolean shown = false;
        for (Cylinder detail : details) {
            Log.d("tag2", "detail value in loop : " +detail);
                String stock_id = detail.getStockId();
                // Requires a non-null stock id on each cylinder. A match whose valve is not "22
                // mm" neither shows nor hides the card, and leaves shown false.
                if(stock_id.equalsIgnoreCase(stockId)){
                    String valveSize = detail.getValveSize();
                    if (valveSize.equalsIgnoreCase("22 mm")) {
                    shown = true;
                    cardView.setVisibility(View.VISIBLE);
                    // Gives the row full width and content height, so a card shown after a
                    // collapsing cylinder earlier in the loop gets a usable size again.
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                    Log.d("tag22", "5. stock_id : "+stock_id + "  stockId : "+stockId);
                    // A positive cart id means this size is already in the cart as a new or refill
                    // item, so the "added" and "cancel" buttons replace "add to cart". Each add
                    // button keeps the cart id of its row's line, for that row's cancel; an add
                    // made here replaces it with the id in the reply.
                    int newCartId=detail.getHasCart().getNew();
                    int refilCartId=detail.getHasCart().getRefil();
                    // The tags store boxed ints. The cancel handlers turn them into strings with
                    // String.valueOf, so a tag of 7 is sent as "7".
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

                    // These final locals are captured by the click listeners below, so each click
                    // sends the values as read at bind time.
                    final  String stock_id_available_sizes=detail.getStockId();
                    Log.d("tag10", "stock_id_available_sizes : "+stock_id_available_sizes);

                    // The size entry's id goes to every request as the propId argument.
                    final String id_available_sizes=availableSize.getId();
                    Log.d("tag10", "id_available_sizes : "+id_available_sizes);
                    final String cart_options=detail.getOptions();
                    // The device id and session key are read once per bind. A click sends these
                    // values even if the stored ones change before the row is bound again.
                    final String device_id= SharedData.getDeviceId(context);
                    final String login_session_key= SharedData.getLoginSessionKey(context);
                    tv_product_size.setText(detail.getBottleSize());
                    tv_valve_size.setText(detail.getValveSize());
                    // Regular prices are always shown. The franchise branch below only adds
                    // franchise prices and changes their look.
                    tv_regular_price_refil.setText("\u09F3 "+availableSize.getRefilPrice());
                    tv_regular_price_new.setText("\u09F3 "+availableSize.getUnitPrice());
                    Log.d("tag4", ".getFranchiseGranted() : "+availableSize.getFranchiseGranted());
                    // When franchise pricing is granted, the franchise prices and both stars are
                    // shown, and the regular prices get the line_horizontal1 background. Otherwise
                    // the franchise prices are removed from layout with GONE and the stars are
                    // hidden but keep their space.
                    if (availableSize.getFranchiseGranted()) {
                        tv_francise_price_refil.setText("\u09F3"+availableSize.getFranchiseRefilPrice());
                        tv_francise_price_new.setText("\u09F3 "+availableSize.getFranchiseUnitPrice());
                        imageView2.setVisibility(View.VISIBLE);
                        imageView3.setVisibility(View.VISIBLE);

                        tv_regular_price_refil.setBackgroundResource(R.drawable.line_horizontal1);
                        tv_regular_price_new.setBackgroundResource(R.drawable.line_horizontal1);
                    }else{
                        tv_francise_price_refil.setVisibility(View.GONE);
                        tv_francise_price_new.setVisibility(View.GONE);
                        imageView2.setVisibility(View.INVISIBLE);
                        imageView3.setVisibility(View.INVISIBLE);
                    }
                    Log.d("tag2", "detail.getBottleSize() : "+detail.getBottleSize());
                    Log.d("tag2", "detail.getValveSize() : "+detail.getValveSize());

                    // Glide loads whatever getImg returns into imageView, tied to the context's
                    // lifecycle.
                    Glide.with(context)
                            .load(detail.getImg())
                            .into(imageView);

                    // In this class, price type "2" means refill and "1" means new. The cancel
                    // request deletes the row's refill cart line. The buttons switch back right
                    // away, without waiting for the request's outcome.
                    tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // checkCustomerLoginStatus2 returns true, so this handler never takes
                            // the verification branch and always sends the delete.
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                // Opens account verification, then casts the context to Activity
                                // and finishes the current screen. A non-Activity context would
                                // throw ClassCastException here.
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // The tag is either the refill cart id set at bind time or the id
                                // from a later successful add, so cancel targets the newest known
                                // line.
                                String cartId= String.valueOf(tv_add_to_cart_refil.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes,id_available_sizes,cartId, device_id,login_session_key, "app","delete");
                            }
                            tv_added_refil.setVisibility(View.GONE);
                            tv_cancel_refil.setVisibility(View.GONE);
                            tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                        }
                    });
                    // sendDataForAddToCart returns before the response arrives, so status2 is only
                    // logged. The buttons switch to "added" when the server has added the item.
                    tv_add_to_cart_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // Arguments in order: cartId empty, price type "2", updateOptions
                                // "1", quantity "1", reference "app", deleteAllItem "0", and an
                                // empty forceAction. The three views are passed so the reply
                                // handler can toggle them.
                                final boolean status2 = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", tv_add_to_cart_refil, tv_added_refil, tv_cancel_refil);
                                Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + status2);
                                }
                            }
                    });
                    // Buy now uses the stricter checkCustomerLoginStatus, so a missing or empty
                    // session key sends the user to verification instead of checking out.
                    tv_buy_now_refil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // Same refill arguments as the add, except deleteAllItem is "1".
                                // On success the reply handler opens the cart screen rather than
                                // toggling buttons.
                                final boolean status2 = sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "2", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                            }
                        }
                    });

                    tv_added_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // This mirrors the refill cancel with the new-cylinder cart id.
                    tv_cancel_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // Reads the new-cylinder cart id from the new add button's tag,
                                // which a successful add may have replaced with the reply's id.
                                String cartId= String.valueOf(tv_add_to_cart_new.getTag());
                                sendDataForDeleteFromCart(stock_id_available_sizes,id_available_sizes, cartId, device_id,login_session_key, "app","delete");
                            }
                            tv_added_new.setVisibility(View.GONE);
                            tv_cancel_new.setVisibility(View.GONE);
                            tv_add_to_cart_new.setVisibility(View.VISIBLE);
                        }
                    });
                    // This mirrors the refill add with price type "1". The buttons switch on the
                    // server's reply, as in that handler.
                    tv_add_to_cart_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean loginStatus = checkCustomerLoginStatus2();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                final boolean status2 = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "0", "", tv_add_to_cart_new, tv_added_new, tv_cancel_new);
                                Log.d("tag31", "sendCheckoutDataToServerStatus from tv_add_to_cart_refil : " + status2);
                            }

                        }
                    });
                    // Mirrors the refill buy-now with price type "1", under the same session-key
                    // check.
                    tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean loginStatus = checkCustomerLoginStatus();
                            Log.d("tag11", "loginStatus : "+loginStatus);
                            if( !loginStatus){
                                Intent intent = new Intent(context, AccountVerificationActivity.class);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                final boolean status2 = sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, "", "1", cart_options, "1", device_id, login_session_key, "1", "app", "1", "");
                            }
                        }
                    });
                }
            }
            else if (!stock_id.equalsIgnoreCase(stockId) && !shown){
                // This branch runs only when the ids differ, so the test comes down to !shown.
                // Once a match has set shown, later cylinders with other ids leave the card
                // visible. For example, [S "22 mm", X] stays visible, while [X, S "22 mm"] is
                // collapsed by X and then made visible again by S.
                cardView.setVisibility(View.GONE);
                cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else if (!shown) {
                cardView.setVisibility(View.GONE);
                cardView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }
        Log.d("tag3", "dataSetAvailableSize.size() : "+dataSetAvailableSize.size());
        }

    /**
     * Posts checkout data through sendingCheckedoutDataToServer. On HTTP 200 with success, it
     * opens CartActivity with CART_VALUE "2". A 200 without success shows a dialog titled with the
     * server's action, other codes show the response message, and errors show the throwable
     * message. The Disposable is not kept, so nothing here cancels the request, and the method
     * always returns false. forceAction is not forwarded to the request.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stockId, String propId, String cartId, String priceTypeId, String cartOptions, String updateOptions, String deviceId, String loginSessionKey, String quantity, String reference, String deleteAllItem, String forceAction) {
        // The dialog is shown before subscribing, and each exit path of the handlers below closes
        // it.
        showProgressDialog();
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stockId, propId, cartId, priceTypeId, cartOptions, updateOptions, deviceId, loginSessionKey, quantity, reference, deleteAllItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelResponse -> {
                            Log.d("tag3", "stock_id : "+stockId);
                            Log.d("tag3", "prop_id : "+propId);
                            Log.d("tag3", "cart_id : "+cartId);
                            Log.d("tag3", "price_type_id : "+priceTypeId);
                            Log.d("tag3", "cart_options : "+cartOptions);
                            Log.d("tag3", "update_options : "+updateOptions);
                            Log.d("tag3", "device_id : "+deviceId);
                            Log.d("tag3", "quantity : "+quantity);
                            Log.d("tag3", "reference : "+reference);
                            Log.d("tag3", "delete_all_item : "+deleteAllItem);
                            Log.d("tag10", "response.code() :" + cancelResponse.code());
                            // Only exactly 200 counts as a reply. Any other code, including other
                            // 2xx codes, takes the error-message branch.
                            if (cancelResponse.code() == 200) {
                                closeProgressDialog();
                                UpdateCart apiResponse = cancelResponse.body();
                                Log.d("tag1", "Products response : " + apiResponse.toString());
                                Log.d("tag1", "response code : " + cancelResponse.code());
                                Log.d("tag10", "pre deviceId : "+deviceId+ " reference : "+reference+" ");

                                // getAction must be non-null for toString. The action string
                                // titles the failure dialog.
                                final String action = apiResponse.getAction().toString();
                                final boolean success = apiResponse.getSuccess();
                                if (success) {
                                    // closeProgressDialog has already run at this point. The
                                    // isShowing check makes this second call do nothing.
                                    closeProgressDialog();
                                    Intent intent = new Intent(context, CartActivity.class);
                                    intent.putExtra("CART_VALUE", "2");


                                    context.startActivity(intent);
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
                                MyProgress.showMessage(context, cancelResponse.message());
                            }
                        }, throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);

                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );
        return false;
    }


    /**
     * Uses the same endpoint and arguments as sendCheckedoutDataToServer, but on success it
     * refreshes through CartAsyncTask and stays on the current screen instead of opening the cart.
     * It also always returns false.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stockId, String propId, String cartId, String priceTypeId, String cartOptions, String updateOptions, String deviceId, String loginSessionKey, String quantity, String reference, String deleteAllItem, String forceAction) {
        showProgressDialog();
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stockId, propId, cartId, priceTypeId, cartOptions, updateOptions, deviceId, loginSessionKey, quantity, reference, deleteAllItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelResponse -> {
                            Log.d("tag3", "stock_id : "+stockId);
                            Log.d("tag3", "prop_id : "+propId);
                            Log.d("tag3", "cart_id : "+cartId);
                            Log.d("tag3", "price_type_id : "+priceTypeId);
                            Log.d("tag3", "cart_options : "+cartOptions);
                            Log.d("tag3", "update_options : "+updateOptions);
                            Log.d("tag3", "device_id : "+deviceId);
                            Log.d("tag3", "quantity : "+quantity);
                            Log.d("tag3", "reference : "+reference);
                            Log.d("tag3", "delete_all_item : "+deleteAllItem);
                            Log.d("tag10", "response.code() :" + cancelResponse.code());
                            if (cancelResponse.code() == 200) {
                                closeProgressDialog();
                                UpdateCart apiResponse = cancelResponse.body();
                                Log.d("tag1", "Products response : " + apiResponse.toString());
                                Log.d("tag1", "response code : " + cancelResponse.code());
                                Log.d("tag10", "pre deviceId : "+deviceId+ " reference : "+reference+" ");

                                final String action = apiResponse.getAction().toString();
                                final boolean success = apiResponse.getSuccess();
                                if (success) {
                                    closeProgressDialog();
                                        // The task refreshes the cart count; nothing waits for it.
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
                                Log.d("tag1", "Primary block error ");
                                closeProgressDialog();
                                MyProgress.showMessage(context, cancelResponse.message());
                            }
                        }, throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);

                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );
        return false;
    }



    /**
     * Deletes a cart line through deleteProductFromCart. The callers pass "app" as reference and
     * "delete" as force_action. On success it starts CartAsyncTask, and on failure it shows the
     * server's action in a dialog. The callers have already switched the buttons back, so a failed
     * delete leaves "add to cart" showing. It always returns false.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stockId, String propId, String cartId, String deviceId, String loginSessionKey, String reference, String force_action) {
        showProgressDialog();
        RetrofitApiClient.getApiInterface().deleteProductFromCart( contentType, stockId, propId, cartId, deviceId, loginSessionKey, reference, force_action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteResponse -> {
                            Log.d("tag3", "stock_id : "+stockId);
                            Log.d("tag3", "prop_id : "+propId);
                            Log.d("tag3", "cart_id : "+cartId);
                            Log.d("tag3", "device_id : "+deviceId);
                            Log.d("tag3", "reference : "+reference);
                            Log.d("tag3", "forceAction : "+force_action);
                            Log.d("tag30", "response.code() :" + deleteResponse.code());
                            // As in the other senders, only code 200 leads to reading the body.
                            // Other codes show deleteResponse.message().
                            if (deleteResponse.code() == 200) {
                                closeProgressDialog();
                                DeleteProductFromCart apiResponse = deleteResponse.body();
                                Log.d("tag1", "Products response : " + apiResponse.toString());
                                Log.d("tag1", "response code : " + deleteResponse.code());
                                Log.d("tag10", "pre deviceId : "+deviceId+ " reference : "+reference+" ");

                                final String action = apiResponse.getAction().toString();
                                final boolean success = apiResponse.getSuccess();
                                if (success) {
                                    closeProgressDialog();
                                    Log.d("tag30", "action:"+action);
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

                                Log.d("tag1", "Primary block error ");
                                closeProgressDialog();
                                MyProgress.showMessage(context, deleteResponse.message());
                            }
                        }, throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);

                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );
        return false;
    }

    /**
     * Adds an item through addProductIntoCart. On success it stores the reply's id in the add
     * view's tag, shows the added and cancel views, hides the add view and refreshes the cart
     * count. On failure the views stay as they were and a dialog or message is shown instead.
     */
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stockId, String propId, String cartId, String priceTypeId, String cartOptions, String updateOptions, String deviceId, String loginSessionKey, String quantity, String reference, String deleteAllItem, String forceAction, View add, View added, View cancel) {

        showProgressDialog();
        // Only set once the async response arrives, so callers usually see false
        final boolean[] status = {false};
        RetrofitApiClient.getApiInterface().addProductIntoCart( contentType, stockId, propId, cartId, priceTypeId, cartOptions, updateOptions, deviceId, loginSessionKey, quantity, reference, deleteAllItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addToCartResponse -> {
                            Log.d("tag3", "stock_id : "+stockId);
                            Log.d("tag3", "prop_id : "+propId);
                            Log.d("tag3", "cart_id : "+cartId);
                            Log.d("tag3", "price_type_id : "+priceTypeId);
                            Log.d("tag3", "cart_options : "+cartOptions);
                            Log.d("tag3", "update_options : "+updateOptions);
                            Log.d("tag3", "device_id : "+deviceId);
                            Log.d("tag3", "quantity : "+quantity);
                            Log.d("tag3", "reference : "+reference);
                            Log.d("tag3", "delete_all_item : "+deleteAllItem);
                            Log.d("tag10", "response.code() :" + addToCartResponse.code());
                            if (addToCartResponse.code() == 200) {
                                closeProgressDialog();
                                AddProductIntoCart apiResponse = addToCartResponse.body();
                                Log.d("tag1", "Products response : " + apiResponse.toString());
                                Log.d("tag1", "response code : " + addToCartResponse.code());
                                Log.d("tag10", "pre deviceId : "+deviceId+ " reference : "+reference+" ");
                                final String action = apiResponse.getAction().toString();
                                final boolean success = apiResponse.getSuccess();
                                if (success) {
                                    closeProgressDialog();
                                    status[0] = true;
                                    // Replacing the tag means a later cancel on this row deletes
                                    // the line just created, not the one read at bind time.
                                    add.setTag(apiResponse.getId());
                                    added.setVisibility(View.VISIBLE);
                                    cancel.setVisibility(View.VISIBLE);
                                    add.setVisibility(View.GONE);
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
                                Log.d("tag1", "Primary block error ");
                                closeProgressDialog();
                                MyProgress.showMessage(context, addToCartResponse.message());
                            }
                        }, throwable -> {
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);

                            MyProgress.showMessage(context, throwable.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );
        // Called from a click on the main thread, the reply handler is posted to that same thread
        // and cannot run before this return. The value returned there is therefore false.
        return status[0];
    }



    /**
     * Creates a new dialog on every call and overwrites the field. A dialog from an earlier call
     * that was not yet closed can no longer be dismissed through the field.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Throws NullPointerException if called before any showProgressDialog, because progressDialog
     * starts null. Every shown caller shows the dialog first. The isShowing check makes repeated
     * calls do nothing.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Returns true only for a non-null, non-empty session key. The user name and PIN are read but
     * do not affect the result.
     */
    private boolean checkCustomerLoginStatus() {
        String userName=Credential.getUserName(context);
        String pin=Credential.getPin(context);
        String loginSessionKey= SharedData.getLoginSessionKey(context);

        if ((loginSessionKey != null) && !loginSessionKey.isEmpty()) {
            Log.d("tag11", "loginSessionKey present");
            return true;
        }
        return false;
    }

    // Always reports the customer as logged in; the session key is only checked for logging
    private boolean checkCustomerLoginStatus2() {
        String userName=Credential.getUserName(context);
        String pin=Credential.getPin(context);

        String loginSessionKey= SharedData.getLoginSessionKey(context);


        if ((loginSessionKey != null) && !loginSessionKey.isEmpty()) {
            Log.d("tag11", "loginSessionKey present");
        }

        return true;
    }
    /**
     * The count comes from dataSet alone. dataSetAvailableSize is not consulted, so a shorter size
     * list fails in onBindViewHolder, not here.
     */
    @Override
    public int getItemCount() {

        Log.d("tag2", "dataSet.size() in getItemCount() : " +dataSet.size());
        return dataSet.size();
    }

    /**
     * Uses its own dialog field, separate from the one the network methods use, so it does not
     * interfere with showProgressDialog.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * dialog starts null, so this must follow at least one showProgress call.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ids follow positions rather than items, so inserting or removing a row gives every later
     * item a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives every position its own view type. Holders are therefore never shared across positions,
     * which keeps each card's visibility state with the position that set it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
