/*
 * Shows gas cylinder products as cards and turns each card's buttons into cart requests to the
 * server. Each position pairs a list of Cylinder variants from dataSet with the AvailableSize at
 * the same index, which supplies the prices and the id sent as prop_id. onBindViewHolder fills the
 * card from the "22 mm" variant and attaches click handlers that check login and then call one of
 * the request methods. Each request method shows a progress dialog, runs a Retrofit call on the io
 * scheduler and handles the reply on the main thread. A reply either refreshes the cart count
 * through CartAsyncTask, stores a new cart id in a button's tag, or opens CartActivity.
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
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.AddProductIntoCart;
import com.galrelin.mygascustomernew2.model.Cart.DeleteProductFromCart;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.retrofit.CartApiClient;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * There is one row per entry of dataSet. context must be an Activity, because the login and
 * checkout paths cast it to finish the host screen, and every dialog is built on it.
 */
public class ProductGasFragmentAdapterWithAreaIdAndSizes3 extends RecyclerView.Adapter<ProductGasFragmentAdapterWithAreaIdAndSizes3.MyViewHolder> {
    Context context;
    /**
     * Passed as the first argument of every request made here. It names the form-encoded body
     * type.
     */
    String contentType = "application/x-www-form-urlencoded";
    private CartApiClient cartApi = new CartApiClient();
    /**
     * Each entry holds the Cylinder variants of one product row, so getItemCount counts groups,
     * not single cylinders.
     */
    private List<List<Cylinder>> dataSet = new ArrayList<>();
    /**
     * Only showProgress and hideProgress use this dialog. It is separate from progressDialog,
     * which the request methods use.
     */
    private ProgressDialog dialog;
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    /**
     * Indexed in step with dataSet: row i reads its prices and id from entry i, so this list needs
     * at least as many entries as dataSet. It starts empty, and only the three-argument
     * constructor fills it.
     */
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    private String areaId2;
    /**
     * Holds the dialog from the latest showProgressDialog call, and closeProgressDialog dismisses
     * only that one.
     */
    ProgressDialog progressDialog;

    /**
     * This constructor leaves dataSetAvailableSize empty. Binding a row needs sizes, and only the
     * other constructor sets them; with this one, get(i) on the empty list throws.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes3(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, so changes the caller makes to it show up on the
     * next bind.
     */
    public ProductGasFragmentAdapterWithAreaIdAndSizes3(Context context, String areaId2, List<AvailableSize> availableSizesCustomerList) {
        this.context = context;
        this.dataSetAvailableSize = availableSizesCustomerList;
        this.areaId2 = areaId2;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView. Rows redraw with the new data
     * only after the caller triggers a notify.
     */
    public void setData(List<List<Cylinder>> gas_cylinder_customer_list) {
        this.dataSet = gas_cylinder_customer_list;
    }

    @Override
    public ProductGasFragmentAdapterWithAreaIdAndSizes3.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView add the view itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_cylinder_product_list_details, parent, false);
        return new ProductGasFragmentAdapterWithAreaIdAndSizes3.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductGasFragmentAdapterWithAreaIdAndSizes3.MyViewHolder holder, int i) {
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
        CardView card_view = holder.card_view;
        LinearLayout linaerLayout1 = holder.linaerLayout1;

        // Row i reads entry i of both lists; if dataSetAvailableSize is shorter than dataSet, the
        // get(i) below throws.
        List<Cylinder> cylinderList = dataSet.get(i);
        Log.d("tag2", "dataSet1 : "+dataSet);
        Log.d("tag22", "dataSet1 size : "+dataSet.size());

        AvailableSize availableSize = dataSetAvailableSize.get(i);
        Log.d("tag22", "dataSetAvailableSize1 size : "+dataSetAvailableSize.size());

        // First pass: if any variant in the group has a "20 mm" valve, the card is marked not
        // available and reset. The match ignores case, so "20 MM" also counts, and a null valve
        // size throws here.
        for (Cylinder detail : cylinderList) {
            Log.d("tag23", "detail value in loop : " + detail.getValveSize());
            if (detail.getValveSize().equalsIgnoreCase("20 mm")) {
                tv_product_size.setText("This product is not available");

                imageView2.setVisibility(View.INVISIBLE);
                imageView3.setVisibility(View.INVISIBLE);
                // A holder that showed another row keeps none of its size, prices, image, cart state
                // or handlers.
                tv_valve_size.setText("");
                tv_regular_price_refil.setText("");
                tv_regular_price_new.setText("");
                // Cancels any pending Glide load into this view, so an image requested for the
                // holder's earlier row cannot arrive late.
                Glide.clear(imageView);
                for (TextView label : new TextView[]{tv_added_refil, tv_cancel_refil, tv_added_new, tv_cancel_new}) {
                    label.setVisibility(View.GONE);
                }
                // The listeners are removed just below, so these add buttons are visible but do
                // nothing until the second pass or a later bind sets new handlers.
                tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                tv_add_to_cart_new.setVisibility(View.VISIBLE);
                for (TextView button : new TextView[]{tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new}) {
                    button.setOnClickListener(null);
                }
            }
        }

        // Second pass: fills the card from any "22 mm" variant. Because it runs after the first
        // pass, a group holding both a 20 mm and a 22 mm variant ends up showing the 22 mm data
        // and handlers, with the "not available" text overwritten. If there are several 22 mm
        // variants, the last one wins, since each match rewrites the same views and listeners.
        for (Cylinder detail : cylinderList)
        {
            Log.d("tag21", "detail value in loop : " +detail);
            Log.d("tag22", "detail value in loop :1 "+detail.getValveSize());

            if (detail.getValveSize().equalsIgnoreCase("22 mm")) {
                Log.d("tag22", "detail value in loop :2 "+detail.getValveSize());
                // getHasCart carries the server's cart line ids for both purchase types of this
                // cylinder: new and refill.
                int newCartId = detail.getHasCart().getNew();
                int refilCartId = detail.getHasCart().getRefil();
                // Each add button keeps the cart id of its row's line, for that row's cancel; an
                // add made here replaces it with the id in the reply.
                tv_add_to_cart_new.setTag(newCartId);
                // The cancel handlers cast these tags back with (int), so each tag must stay an
                // Integer.
                tv_add_to_cart_refil.setTag(refilCartId);

                // A positive id means the server already has this variant in the cart under that
                // id. Zero or a negative value shows the add button, whatever the holder showed.
                if (newCartId > 0) {
                    tv_added_new.setVisibility(View.VISIBLE);
                    tv_cancel_new.setVisibility(View.VISIBLE);
                    tv_add_to_cart_new.setVisibility(View.GONE);
                } else {
                    tv_added_new.setVisibility(View.GONE);
                    tv_cancel_new.setVisibility(View.GONE);
                    tv_add_to_cart_new.setVisibility(View.VISIBLE);
                }

                if (refilCartId > 0) {
                    tv_added_refil.setVisibility(View.VISIBLE);
                    tv_cancel_refil.setVisibility(View.VISIBLE);
                    tv_add_to_cart_refil.setVisibility(View.GONE);
                } else {
                    tv_added_refil.setVisibility(View.GONE);
                    tv_cancel_refil.setVisibility(View.GONE);
                    tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                }


                // These values are read once per bind and captured by the click handlers below. A
                // handler therefore sends the ids, options, device id and session key as they were
                // when the row was bound, not as they are when it is clicked.
                String stock_id_available_sizes = detail.getStockId();
                Log.d("tag10", "stock_id_available_sizes : " + stock_id_available_sizes);
                String id_available_sizes = availableSize.getId();
                Log.d("tag10", "id_available_sizes : " + id_available_sizes);
                String cart_options = detail.getOptions();
                // ANDROID_ID is sent as device_id in every request made from this row.
                String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String login_session_key = SharedData.getLoginSessionKey(context);

                //relegular price and franchise price code here
                tv_product_size.setText(detail.getBottleSize());
                tv_valve_size.setText(detail.getValveSize());

                // Prices come from the row's AvailableSize, not from the cylinder. The taka sign
                // is prefixed, so a refil price of 950 shows as "৳ 950".
                tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
                tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());
                Log.d("tag4", ".getFranchiseGranted() : " + availableSize.getFranchiseGranted());

                // Both branches hide the franchise prices and the star images, so the grant flag
                // does not change what the card shows.
                if (availableSize.getFranchiseGranted() == true) {
                    tv_francise_price_refil.setVisibility(View.GONE);
                    tv_francise_price_new.setVisibility(View.GONE);
                    imageView2.setVisibility(View.INVISIBLE);
                    imageView3.setVisibility(View.INVISIBLE);
                } else {
                    tv_francise_price_refil.setVisibility(View.GONE);
                    tv_francise_price_new.setVisibility(View.GONE);
                    imageView2.setVisibility(View.INVISIBLE);
                    imageView3.setVisibility(View.INVISIBLE);
                }

                Log.d("tag2", "detail.getBottleSize() : " + detail.getBottleSize());
                Log.d("tag2", "detail.getValveSize() : " + detail.getValveSize());

                //Image
                Glide.with(context)
                        .load(detail.getImg())
                        .into(imageView);

                // Refill cancel reads the cart id from the refill add button's tag, not from its
                // own tag. That way an id written by a successful add after the bind is the one
                // that gets deleted.
                tv_cancel_refil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean loginStatus = checkCustomerLoginStatus2();
                        Log.d("tag11", "loginStatus : " + loginStatus);

                        // When not logged in, the user is sent to AccountVerificationActivity and
                        // the host Activity is finished. The cast to Activity requires context to
                        // be one.
                        if (!loginStatus) {
                            Intent intent = new Intent(context, AccountVerificationActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            // For example, a bind where getRefil() returns 57 sets the tag to 57,
                            // so this sends cart_id "57"; a later successful add replaces it with
                            // the id in its reply.
                            int product_refill_cart_id_int = (int) tv_add_to_cart_refil.getTag();
                            String cart_id = String.valueOf(product_refill_cart_id_int);
                            String force_action = "delete";
                            String reference = "app";

                            //send cart id to server
                            boolean status = sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, reference, force_action);
                        }

                        // These lines run after the if/else, so the buttons flip back to the add
                        // state on both paths. They run right after the request starts, without
                        // waiting for its reply.
                        tv_added_refil.setVisibility(View.GONE);
                        tv_cancel_refil.setVisibility(View.GONE);
                        tv_add_to_cart_refil.setVisibility(View.VISIBLE);
                    }
                });

                // Refill add sends price_type_id "2", while the new-cylinder buttons send "1", and
                // it sends cart_id empty.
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
                            String product_refill_cart_id = "";
                            String price_type_id = "2";
                            String update_options = "1";
                            String quantity = "1";
                            String reference = "app";
                            // delete_all_item is "0" for add-to-cart and "1" for buy-now.
                            // fast_action is passed too but not forwarded to the request.
                            String delete_all_item = "0";
                            String fast_action = "";

                            // v is this add button, so a successful reply writes the new cart id
                            // into its tag for the refill cancel to use. The returned flag is read
                            // before the reply is handled, so it is false here.
                            boolean sendDataForAddToCartStatus = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, product_refill_cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item, fast_action, v);
                            Log.d("tag30", "sendDataForAddToCartStatus : "+sendDataForAddToCartStatus);
                        }

                        // The added state shows as soon as the request starts. A failed add keeps
                        // showing it until the row is bound again.
                        tv_added_refil.setVisibility(View.VISIBLE);
                        tv_cancel_refil.setVisibility(View.VISIBLE);
                        tv_add_to_cart_refil.setVisibility(View.GONE);
                    }
                });

                // Buy now checks login with checkCustomerLoginStatus, which reads UserState, and
                // passes LOGIN_VALUE "3" to the verification screen. It sends delete_all_item "1",
                // and a successful reply opens CartActivity.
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
                            String product_refill_cart_id = "";
                            String price_type_id = "2";
                            String update_options = "1";
                            String quantity = "1";
                            String reference = "app";
                            String delete_all_item = "1";
                            String fast_action = "";

                            //send cart id to server
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, product_refill_cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item, fast_action);
                        }
                    }
                });

                // Same flow as the refill cancel, but it reads the tag on tv_add_to_cart_new and
                // resets the new-cylinder buttons.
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
                            int product_new_cart_id_int = (int) tv_add_to_cart_new.getTag();
                            String cart_id = String.valueOf(product_new_cart_id_int);
                            String force_action = "delete";
                            String reference = "app";

                            boolean status = sendDataForDeleteFromCart(stock_id_available_sizes, id_available_sizes, cart_id, device_id, login_session_key, reference, force_action);
                        }

                        tv_added_new.setVisibility(View.GONE);
                        tv_cancel_new.setVisibility(View.GONE);
                        tv_add_to_cart_new.setVisibility(View.VISIBLE);
                    }
                });

                // Mirrors the refill add with price_type_id "1". The tag of v, this button, is
                // what tv_cancel_new later reads.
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
                            String product_new_cart_id = "";
                            String price_type_id = "1";
                            String update_options = "1";
                            String quantity = "1";
                            String reference = "app";
                            String delete_all_item = "0";
                            String fast_action = "";

                            //send cart id to server
                            boolean status = sendDataForAddToCart(stock_id_available_sizes, id_available_sizes, product_new_cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item, fast_action, v);
                        }

                        tv_added_new.setVisibility(View.VISIBLE);
                        tv_cancel_new.setVisibility(View.VISIBLE);
                        tv_add_to_cart_new.setVisibility(View.GONE);
                    }
                });

                // Mirrors the refill buy now, sending price_type_id "1" for the new-cylinder
                // price.
                tv_buy_now_new.setOnClickListener(new View.OnClickListener() {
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
                            String product_new_cart_id = "";
                            String price_type_id = "1";
                            String update_options = "1";
                            String quantity = "1";
                            String reference = "app";
                            String delete_all_item = "1";
                            String fast_action = "";

                            //send cart id to server
                            sendCheckedoutDataToServer(stock_id_available_sizes, id_available_sizes, product_new_cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item, fast_action);
                        }
                    }
                });
            }
        }
        Log.d("tag3", "dataSetAvailableSize.size() : " + dataSetAvailableSize.size());

    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references.
     * productName and txtSlNo are never looked up and stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        TextView txtSlNo;
        TextView tv_product_size, tv_regular_price_refil,
                tv_francise_price_refil, tv_regular_price_new, tv_added_refil,
                tv_francise_price_new, tv_cancel_refil, tv_add_to_cart_refil,
                tv_buy_now_refil, tv_added_new, tv_cancel_new, tv_add_to_cart_new,
                tv_buy_now_new, tv_valve_size;

        ImageView imageView, imageView2, imageView3;
        CardView card_view;
        LinearLayout linaerLayout1;

        public MyViewHolder(View v) {
            super(v);
            // imageView2 and imageView3 are the two star images that onBindViewHolder hides on
            // every path.
            imageView = v.findViewById(R.id.iv_1);
            imageView2 = v.findViewById(R.id.iv_red_star_new);
            imageView3 = v.findViewById(R.id.iv_red_star_refil);
            tv_product_size = v.findViewById(R.id.tv_product_size);
            tv_valve_size = v.findViewById(R.id.tv_valve_size);
            tv_regular_price_refil = v.findViewById(R.id.tv_regular_price_refil);
            tv_francise_price_refil = v.findViewById(R.id.tv_francise_price_refil);
            tv_regular_price_new = v.findViewById(R.id.tv_regular_price_new);
            tv_francise_price_new = v.findViewById(R.id.tv_francise_price_new);

            //onclick
            tv_added_refil = v.findViewById(R.id.tv_added_refil);
            tv_cancel_refil = v.findViewById(R.id.tv_cancel_refil);
            tv_add_to_cart_refil = v.findViewById(R.id.tv_add_to_cart_refil);
            tv_buy_now_refil = v.findViewById(R.id.tv_buy_now_refil);

            tv_added_new = v.findViewById(R.id.tv_added_new);
            tv_cancel_new = v.findViewById(R.id.tv_cancel_new);
            tv_add_to_cart_new = v.findViewById(R.id.tv_add_to_cart_new);
            tv_buy_now_new = v.findViewById(R.id.tv_buy_now_new);

            //card view
            card_view = v.findViewById(R.id.card_view);
            linaerLayout1=v.findViewById(R.id.linaerLayout1);
        }
    }

    //send checkout data to server
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServer(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String fast_action) {
        // Buy-now request. It calls the same endpoint as sendCheckedoutDataToServerForAddToCart
        // and differs only in what it does on success. status is never assigned, so it returns
        // false, and the outcome reaches the user only through the UI.
        boolean status = false;
        // The dialog appears at once on the calling thread. Every reply path and the error path
        // below close it again.
        showProgressDialog();

        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers the reply back there, which the dialog, Intent and MaterialDialog calls
        // require. The subscription result is not kept, hence the CheckResult suppression.
        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id,
                cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                    Log.d("tag3", "login_session_key : <redacted>");
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    // Only HTTP 200 reads the body. Any other code closes the dialog and shows
                    // response.message() instead.
                    if (response.code() == 200) {
                        // The dialog is closed here and again in the success branch; the isShowing
                        // check turns the second call into a no-op.
                        closeProgressDialog();
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());

                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : <redacted> reference : " + reference + " ");
                        // getAction().toString() runs even though action is unused on this path,
                        // so a null action throws before getSuccess is checked.
                        String action = updateCart.getAction().toString();
                        if (updateCart.getSuccess()) {
                            closeProgressDialog();
                            // On success the cart screen opens with CART_VALUE "2" and the host
                            // Activity is finished, so going back from the cart does not return to
                            // this list.
                            Intent intent = new Intent(context, CartActivity.class);
                            intent.putExtra("CART_VALUE", "2");
                            context.startActivity(intent);
                            ((Activity) context).finish();

                        } else// show alert dialog
                        {
                            // A reply with success false shows a dialog titled "Item Status" with
                            // empty content and an Ok negative button.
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

                }, throwable -> {
                    // Network and parsing errors land here. The dialog closes and the exception's
                    // message is shown.
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());
                }, () -> {
                    // The completion callback only logs.
                    Log.d("tag1", "final block error ");
                });

        return status;

    }

    /**
     * Sends the same checkout request as sendCheckedoutDataToServer, but on success it stays on
     * this screen and refreshes the cart count instead of opening the cart. view and fast_action
     * are accepted but not read, and the method returns false.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String fast_action, View view) {
        boolean status = false;
        showProgressDialog();

        RetrofitApiClient.getApiInterface().sendingCheckedoutDataToServer(contentType, stock_id, prop_id, cart_id, price_type_id,
                cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                    Log.d("tag3", "login_session_key : <redacted>");
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart updateCart = response.body();
                        Log.d("tag1", "Products response : " + updateCart.toString());
                        Log.d("tag1", "response code : " + response.code());

                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : <redacted> reference : " + reference + " ");
                        String action = updateCart.getAction().toString();
                        if (updateCart.getSuccess()) {
                            closeProgressDialog();

                            // The task refreshes the cart count; the main thread does not wait
                            // for it.
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();


                        } else// show alert dialog
                        {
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

                }, throwable -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());
                }, () -> {
                    Log.d("tag1", "final block error ");
                });

        return status;

    }

    //Delete data from Cart
    @SuppressLint("CheckResult")
    public boolean sendDataForDeleteFromCart(String stock_id, String prop_id, String cart_id, String device_id, String login_session_key, String reference, String force_action) {
        // Deletes one cart line by cart_id. force_action is passed through as given; both cancel
        // handlers pass "delete". status is never assigned, so the method returns false.
        boolean status = false;
        showProgressDialog();

        // Logs the arguments before the request starts, and again when the reply arrives.
        Log.d("tag4", "stock_id : " + stock_id);
        Log.d("tag4", "prop_id : " + prop_id);
        Log.d("tag4", "cart_id : " + cart_id);
        Log.d("tag4", "device_id : " + device_id);
        Log.d("tag4", "login_session_key : <redacted>");
        Log.d("tag4", "reference : " + reference);
        Log.d("tag4", "forceAction : " + force_action);

        RetrofitApiClient.getApiInterface().deleteProductFromCart(contentType, stock_id, prop_id, cart_id, device_id,
                login_session_key, reference, force_action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag4", "stock_id : " + stock_id);
                    Log.d("tag4", "prop_id : " + prop_id);
                    Log.d("tag4", "cart_id : " + cart_id);
                    Log.d("tag4", "device_id : " + device_id);
                    Log.d("tag4", "login_session_key : <redacted>");
                    Log.d("tag4", "reference : " + reference);
                    Log.d("tag4", "forceAction : " + force_action);

                    Log.d("tag30", "response.code() :" + response.code());
                    // Only 200 is handled. Other codes close the progress dialog and show the
                    // status message.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        DeleteProductFromCart deleteProductFromCart = response.body();
                        Log.d("tag1", "Products response : " + deleteProductFromCart.toString());
                        Log.d("tag1", "response code : " + response.code());
                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : <redacted> reference : " + reference + " ");
                        String action = deleteProductFromCart.getAction().toString();
                        // On success only the cart count is refreshed, because the click handler
                        // already switched the row's buttons back to the add state.
                        if (deleteProductFromCart.getSuccess()) {
                            closeProgressDialog();
                            Log.d("tag30", "action:" + action);

                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();

                        } else// show alert dialog
                        {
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

                }, throwable -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());
                }, () -> {
                    Log.d("tag1", "final block error ");
                });

        return status;

    }

    //Add Product Into Cart
    @SuppressLint("CheckResult")
    public boolean sendDataForAddToCart(String stock_id, String prop_id, String cart_id, String price_type_id, String cart_options, String update_options, String device_id, String login_session_key, String quantity, String reference, String delete_all_item, String fast_action, View view) {
        // A one-element array lets the reply lambda write the flag, since lambdas may only capture
        // effectively final locals. The method returns added[0] before the reply is delivered on
        // the main thread, so the value it returns is false.
        final boolean[] added = {false};
        showProgressDialog();

        // Uses the add endpoint with the same form fields as the checkout request. delete_all_item
        // comes from the caller, and the add buttons pass "0".
        RetrofitApiClient.getApiInterface().addProductIntoCart(contentType, stock_id, prop_id, cart_id, price_type_id,
                cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item)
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
                    Log.d("tag3", "login_session_key : <redacted>");
                    Log.d("tag3", "quantity : " + quantity);
                    Log.d("tag3", "reference : " + reference);
                    Log.d("tag3", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());
                    if (response.code() == 200) {
                        closeProgressDialog();
                        AddProductIntoCart addProductIntoCart = response.body();
                        Log.d("tag1", "Products response : " + addProductIntoCart.toString());
                        Log.d("tag1", "response code : " + response.code());

                        Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey : <redacted> reference : " + reference + " ");
                        String action = addProductIntoCart.getAction().toString();
                        if (addProductIntoCart.getSuccess()) {
                            closeProgressDialog();
                            added[0] = true;
                            // view is the add button passed in by the click handler. Storing the
                            // reply id in its tag is what the matching cancel later sends as
                            // cart_id: a reply id of 88 makes the next cancel send "88". The
                            // cancel handlers cast this tag to int.
                            view.setTag(addProductIntoCart.getId());

                            //async cart start
                            CartAsyncTask cartAsyncTask = new CartAsyncTask(context);
                            cartAsyncTask.execute();
                            //async cart end

                        } else// show alert dialog
                        {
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

                }, throwable -> {

                    closeProgressDialog();

                    Log.d("tag1", "some error ", throwable);

                    MyProgress.showMessage(context, throwable.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");

                });

        return added[0];

    }

    /**
     * Each call creates a new dialog and overwrites the field, so a dialog from an earlier call
     * that is still showing can no longer be reached by closeProgressDialog.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Needs showProgressDialog to have run first, since the field is null before that. The
        // isShowing check makes repeated calls harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Logged out means state FIRST_TIME or LOGGED_OUT, and every other state counts as logged in.
     * The credentials read first do not affect the result.
     */
    private boolean checkCustomerLoginStatus() {
        boolean  loginStatus=false;
        String userName = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        if (UserState.getCurrentState(context) == UserState.FIRST_TIME || UserState.getCurrentState(context) == UserState.LOGGED_OUT) {
            return loginStatus = false;
        } else {

            return loginStatus = true;
        }
    }

    //get or check sharedPrefrence data LoginSessionKey; always reports logged in
    private boolean checkCustomerLoginStatus2() {
        // The credentials and session key are read only for logging; the result does not depend on
        // them.
        String userName = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
            Log.d("tag11", "loginSessionKey : <redacted>");
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Counts product groups in dataSet; dataSetAvailableSize is not checked against this
        // count.
        Log.d("tag2", "dataSet.size() in getItemCount() : "+dataSet.size());
        return dataSet.size();
    }

    /**
     * Uses the dialog field rather than progressDialog, and the request methods here never call
     * it.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Must follow a showProgress call on this adapter, since dialog starts null.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
