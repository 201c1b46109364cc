/*
 * Lists the gas cylinder sizes of one stock as RecyclerView rows, each pairing the Cylinder and
 * the AvailableSize at the same index, and lets the user add, buy or remove the new and refill
 * price types of a row. Binding fills prices and the image, then hands the row's buttons to the
 * inner CartOnClick, which stores them by position and wires click listeners from each row's
 * hasCart ids. A click writes the row's property id into the shared request fields, one of
 * addToCart, buyNow or deleteCartItem sets the rest, and sendCheckedoutDataToServer posts them all
 * with RxJava. On a successful reply the row's hasCart id is updated and CartOnClick swaps which
 * buttons show.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.Nullable;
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
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.retrofit.AuthApiClient;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are never recycled across positions, because each position has its own view type and stable
 * id, so the per-position view lists in CartOnClick stay bound to the right row.
 */
public class ProductDetailsTabFragmentAdapter extends RecyclerView.Adapter<ProductDetailsTabFragmentAdapter.MyViewHolder> {

    /**
     * Passed as the first argument of every cart request.
     */
    String contentType = "application/x-www-form-urlencoded";
    Context context;
    /**
     * Shared request state: each cart method overwrites some of these and
     * sendCheckedoutDataToServer reads them all, so a field left untouched by one call keeps the
     * value from the previous call.
     */
    String cart_options, prop_id, cart_id, update_options, quantity, price_type_id, delete_all_item, dealer_id, forceAction;
    private List<Cylinder> dataSet = new ArrayList<>();
    private List<AvailableSize> dataSetAvailableSize = new ArrayList<>();
    private AvailableSize productGasAvailableSize;
    private List<Cylinder> cylinderSizes = new ArrayList<>();
    /**
     * The stock id sent with a request; sendCheckedoutDataToServer reloads it from the target row
     * just before sending.
     */
    private List<Cylinder> productGasCylinderCustomerListFiltered;
    private String stockId, areaId2;
    private ProgressDialog dialog;

    /**
     * Stays "" with the one-argument constructor; the five-argument constructor replaces it with
     * the platform ANDROID_ID.
     */
    String device_id = "";
    /**
     * Sent unchanged as the reference of every cart request.
     */
    String reference = "app";
    String login_session_key = "";
    /**
     * Overwritten by every bind, so it holds the Cylinder of the row bound last, not of any
     * clicked row.
     */
    Cylinder detail;

    /**
     * Field initializers run before the constructor body assigns context, so this constructor
     * receives null and loginStatus stays false.
     */
    CartOnClick cartOnClick = new CartOnClick(context);

    /**
     * Holds only the latest dialog opened by showProgressDialog; closeProgressDialog can dismiss
     * only that one.
     */
    ProgressDialog progressDialog;

    /**
     * Leaves both lists empty, so getItemCount is 0 until setData is called, and dealer_id stays
     * null.
     */
    public ProductDetailsTabFragmentAdapter(Context ctx) {
        quantity = "1";
        this.context = ctx;
        setHasStableIds(true);
        Log.d("TTTTTT", "Ok...");
    }

    //constructor receiving data
    public ProductDetailsTabFragmentAdapter(Context ctx, String areaId, String stock_id, List<Cylinder> listCylinder, List<AvailableSize> listSize) {
        // quantity starts at "1" and is only changed by updateCartItemQuantity.
        quantity = "1";
        this.context = ctx;
        this.dataSetAvailableSize = listSize;
        this.cylinderSizes = listCylinder;
        this.areaId2 = areaId;
        this.stockId = stock_id;

        // Logs each size's id and name; an empty listSize logs nothing, while a null one throws
        // here.
        for (int i = 0; i < listSize.size(); i++) {
            Log.d("LOOOP", "ID: " + listSize.get(i).getId());
            Log.d("LOOOP", "NAME: " + listSize.get(i).getName());
        }

        setHasStableIds(true);

        // The device id, session key and dealer id are read once here and sent with every later
        // request.
        device_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        login_session_key = SharedData.getLoginSessionKey(context);
        dealer_id = SharedData.getFranchiseDealerId(context);

    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh for the rows to change.
     */
    public void setData(List<Cylinder> cylinder) {
        this.cylinderSizes = cylinder;
    }

    /**
     * Also needs a refresh from the caller; the sizes list must be at least as long as the
     * cylinder list, because binding reads both at the same position.
     */
    public void setSizesData(List<AvailableSize> availableSizes) {
        this.dataSetAvailableSize = availableSizes;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the same layout even though getItemViewType returns a distinct type
        // per position.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.franchise_single_row_for_cylinder_product_list_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        TextView txtSlNo = holder.txtSlNo, tv_product_size = holder.tv_product_size, tv_valve_size = holder.tv_valve_size, tv_regular_price_refil = holder.tv_regular_price_refil, tv_francise_price_refil = holder.tv_francise_price_refil, tv_regular_price_new = holder.tv_regular_price_new, tv_francise_price_new = holder.tv_francise_price_new, tv_added_refil = holder.tv_added_refil, tv_added_new = holder.tv_added_new, tv_cancel_refil = holder.tv_cancel_refil, tv_add_to_cart_refil = holder.tv_add_to_cart_refil, tv_buy_now_refil = holder.tv_buy_now_refil, tv_cancel_new = holder.tv_cancel_new, tv_add_to_cart_new = holder.tv_add_to_cart_new, tv_buy_now_new = holder.tv_buy_now_new;

        ImageView imageView = holder.imageView, imageView2 = holder.imageView2, imageView3 = holder.imageView3;
        CardView cardView = holder.cardView;

        Log.d("LOOP_CYLINDER", "Total: " + getItemCount());

        // When either list is empty the holder is left as inflated, with no data and no listeners.
        if (cylinderSizes.size() > 0 && dataSetAvailableSize.size() > 0) {

            detail = cylinderSizes.get(position);
            // Index pairing: position 3 reads cylinderSizes[3] and dataSetAvailableSize[3], so
            // both lists must be in the same order.
            AvailableSize availableSize = dataSetAvailableSize.get(position);

            // Requests do not read this: sendCheckedoutDataToServer sets stockId from the clicked
            // row.
            stockId = detail.getStockId();
            // prop_id is overwritten again by every click handler before a request, since binding
            // order need not match click order.
            prop_id = availableSize.getId();

            cardView.setVisibility(View.VISIBLE);

            // Forces the row to full width and content height whatever layout params the inflated
            // root had.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            Log.d("tag10", "stock_id_available_sizes : " + detail.getStockId());
            Log.d("tag10", "id_available_sizes : " + availableSize.getId());

            String cart_options = detail.getOptions();

            String deviceId = SharedData.getDeviceId(context);
            String loginSessionKey = SharedData.getLoginSessionKey(context);

            //PRODUCT SIZE
            tv_product_size.setText(detail.getBottleSize());

            //VALVE SIZE
            tv_valve_size.setText(detail.getValveSize());

            //REFIL AND NEW PRICE

            tv_regular_price_refil.setText("৳ " + availableSize.getRefilPrice());
            tv_regular_price_new.setText("৳ " + availableSize.getUnitPrice());

            // A hasCart value above 0 means that price type is already in the cart, and the value
            // is sent as cart_id when the row's item is deleted.
            int refilCartId = detail.getHasCart().getRefil();
            int newCartId = detail.getHasCart().getNew();


            // With a franchise price the regular prices get the line_horizontal1 background and
            // the star icons show; otherwise the franchise price views are hidden and the stars
            // kept invisible, so they still take space.
            if (availableSize.getFranchiseGranted() == true) {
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

            // Glide loads the cylinder image asynchronously and ties the request to this context.
            Glide.with(context)
                    .load(detail.getImg())
                    .into(imageView);

            // Hands this row's button and status views to CartOnClick under its position, which
            // then sets their visibility and listeners from hasCart.
            cartOnClick.init(position, tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new, tv_added_refil, tv_added_new);
        }
    }


    @Override
    public int getItemCount() {
        // Counts only cylinders; dataSetAvailableSize is not checked against it here.
        return cylinderSizes.size();
    }

    /**
     * Looks every row view up once by id; productName and txtSlNo are never assigned in this
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView productName,txtSlNo, tv_product_size, tv_valve_size, tv_regular_price_refil, tv_francise_price_refil, tv_regular_price_new, tv_francise_price_new,

                tv_added_refil, tv_cancel_refil, tv_add_to_cart_refil, tv_buy_now_refil,

                tv_added_new, tv_cancel_new, tv_add_to_cart_new, tv_buy_now_new;

        ImageView imageView, imageView2, imageView3;

        CardView cardView;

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

            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }

    /**
     * Keeps the button views of every bound row in lists indexed by adapter position and switches
     * each row between its in-cart and not-in-cart states. Every method taking a position needs
     * init to have run for that position first, or the list lookups fail.
     */
    private class CartOnClick {

        /**
         * Overwritten by each init, so it holds the last bound position only; listeners use their
         * own captured position.
         */
        private int position;
        /**
         * Each list holds one view per position; gaps left by out-of-order binds hold null until
         * their row is bound.
         */
        private List<TextView> tv_cancel_refil = new ArrayList<>();
        private List<TextView> tv_add_to_cart_refil = new ArrayList<>();
        private List<TextView> tv_buy_now_refil = new ArrayList<>();
        private List<TextView> tv_cancel_new = new ArrayList<>();
        private List<TextView> tv_add_to_cart_new = new ArrayList<>();
        private List<TextView> tv_buy_now_new = new ArrayList<>();

        private List<TextView> addedRefillStatus = new ArrayList<>();
        private List<TextView> addedNewStatus = new ArrayList<>();

        /**
         * Set to 1 by either buy-now click; while it is 1, an "added" reply opens the cart screen.
         */
        private int buyNowFlag = 0;

        boolean loginStatus = false;

        /**
         * loginStatus is read only when a non-null context is given.
         */
        public CartOnClick(Context context) {
            if (context != null) {
                loginStatus = AuthApiClient.is_logged_in(context);
            }
        }

        /**
         * A refill cart id above 0 means the row's refill price type is in the cart; 0 means it is
         * not.
         */
        public boolean hasRefillCart(int position) {
            return cylinderSizes.get(position).getHasCart().getRefil() > 0;
        }

        public boolean hasNewCart(int position) {
            return cylinderSizes.get(position).getHasCart().getNew() > 0;
        }

        /**
         * The cast requires context to be an Activity, which is finished after the verification
         * screen starts.
         */
        private void goToLogin() {

            Intent intent = new Intent(context, AccountVerificationActivity.class);
            context.startActivity(intent);
            ((Activity) context).finish();
        }

        /**
         * Shows the added label and cancel button in place of add-to-cart; any priceType other
         * than "new", including "", acts on the refill views.
         */
        public void hideAddToCartBtn(String priceType, int position) {
            if (priceType.equalsIgnoreCase("new")) {
                addedNewStatus.get(position).setVisibility(View.VISIBLE);
                tv_cancel_new.get(position).setVisibility(View.VISIBLE);
                tv_add_to_cart_new.get(position).setVisibility(View.GONE);
            } else {
                addedRefillStatus.get(position).setVisibility(View.VISIBLE);
                tv_cancel_refil.get(position).setVisibility(View.VISIBLE);
                tv_add_to_cart_refil.get(position).setVisibility(View.GONE);
            }
        }

        /**
         * The reverse of hideAddToCartBtn, with the same "new" versus everything-else rule.
         */
        public void showAddToCartBtn(String priceType, int position) {
            if (priceType.equalsIgnoreCase("new")) {
                addedNewStatus.get(position).setVisibility(View.GONE);
                tv_cancel_new.get(position).setVisibility(View.GONE);
                tv_add_to_cart_new.get(position).setVisibility(View.VISIBLE);
            } else {
                addedRefillStatus.get(position).setVisibility(View.GONE);
                tv_cancel_refil.get(position).setVisibility(View.GONE);
                tv_add_to_cart_refil.get(position).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each price type is handled on its own, so one row can show new as added while refill
         * still offers add-to-cart.
         */
        public void setCartStatus(int position) {
            if (cylinderSizes.get(position) != null) {
                if (hasNewCart(position)) {
                    hideAddToCartBtn("new", position);
                    enableCancelAddToCartEvent("new", position);
                } else {
                    showAddToCartBtn("new", position);
                    enableAddToCartEvent("new", position);
                }
                if (hasRefillCart(position)) {
                    hideAddToCartBtn("refill", position);
                    enableCancelAddToCartEvent("refill", position);
                } else {
                    showAddToCartBtn("refill", position);
                    enableAddToCartEvent("refill", position);
                }
            }

        }

        /**
         * Called only after a successful reply, once the row's hasCart id has already been
         * updated.
         */
        public void cartRequestSuccess(String action, String priceType, int position) {
            // Unknown actions, like "updated", change nothing on screen.
            switch (action.toLowerCase()) {
                case "added":
                    Log.d("tag3QQQQQQQQQ", "TRUE added " + priceType);
                    hideAddToCartBtn(priceType, position);
                    enableCancelAddToCartEvent(priceType, position);
                    // The intent carries CART_VALUE "2", and context must be an Activity for the
                    // finish cast.
                    if (buyNowFlag == 1) {
                        Intent intent = new Intent(context, CartActivity.class);
                        intent.putExtra("CART_VALUE","2");
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                    break;
                case "deleted":
                case "force_deleted":
                    Log.d("tag3QQQQQQQQQ", "TRUE" + priceType);
                    showAddToCartBtn(priceType, position);
                    enableAddToCartEvent(priceType, position);
                    break;
                case "updated":
                    break;
            }
        }

        /**
         * A priceType other than "new" or "refill", such as the "" a buy-now reply carries, wires
         * no cancel listener.
         */
        public void enableCancelAddToCartEvent(String priceType, int mPosition) {

            switch (priceType) {
                case "new":
                    tv_cancel_new.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prop_id = dataSetAvailableSize.get(mPosition).getId();

                            // The row's own line: hasCart holds its cart id, set by an add's reply.
                            deleteCartItem(String.valueOf(cylinderSizes.get(mPosition).getHasCart().getNew()), priceType, mPosition);
                        }
                    });
                    break;
                case "refill":
                    tv_cancel_refil.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the refill cart id at click time, so it sends the id stored by
                            // the latest add rather than the one present at binding.
                            prop_id = dataSetAvailableSize.get(mPosition).getId();
                            deleteCartItem(String.valueOf(cylinderSizes.get(mPosition).getHasCart().getRefil()), priceType, mPosition);
                        }
                    });
                    break;
            }
        }

        /**
         * Listeners replace any earlier ones on the same view, so rewiring after each reply never
         * stacks handlers.
         */
        public void enableAddToCartEvent(String priceType, int mPosition) {
            switch (priceType) {
                case "new":

                    tv_add_to_cart_new.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prop_id = dataSetAvailableSize.get(mPosition).getId();
                            Log.d("CLICK_STOCK_ID",prop_id);
                            // Price type id "1" stands for the new price type of this row.
                            addToCart("1", cylinderSizes.get(mPosition).getOptions(), mPosition);
                        }
                    });
                    tv_buy_now_new.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prop_id = dataSetAvailableSize.get(mPosition).getId();
                            Log.d("CLICK_STOCK_ID",prop_id);
                            // Set before the request so an "added" reply can tell buy-now from a
                            // plain add.
                            buyNowFlag = 1;
                            buyNow("1", cylinderSizes.get(mPosition).getOptions(), mPosition);
                        }
                    });
                    break;
                case "refill":

                    tv_add_to_cart_refil.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prop_id = dataSetAvailableSize.get(mPosition).getId();
                            Log.d("CLICK_STOCK_ID","R: "+prop_id);
                            // Price type id "2" stands for refill.
                            addToCart("2", cylinderSizes.get(mPosition).getOptions(), mPosition);
                        }
                    });
                    tv_buy_now_refil.get(mPosition).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            prop_id = dataSetAvailableSize.get(mPosition).getId();
                            Log.d("CLICK_STOCK_ID","R: "+prop_id);
                            buyNowFlag = 1;
                            buyNow("2", cylinderSizes.get(mPosition).getOptions(), mPosition);
                        }
                    });
                    break;
            }
        }

        /**
         * Runs on every bind, so views and listeners of a rebound row are refreshed from the
         * current hasCart values.
         */
        public void init(int mPosition, TextView cl_refil, TextView add_refil, TextView buy_now_refil, TextView cl_new, TextView add_new, TextView buy_now_new, TextView addedRefill, TextView addedNew) {
            Log.d("POSITION___", "! " + mPosition);
            position = mPosition;
            // Each bind puts the row's views in its slot, replacing those of an earlier bind.
            put(tv_cancel_refil, mPosition, cl_refil);
            put(tv_add_to_cart_refil, mPosition, add_refil);
            put(tv_buy_now_refil, mPosition, buy_now_refil);
            put(tv_cancel_new, mPosition, cl_new);
            put(tv_add_to_cart_new, mPosition, add_new);
            put(tv_buy_now_new, mPosition, buy_now_new);
            put(addedRefillStatus, mPosition, addedRefill);
            put(addedNewStatus, mPosition, addedNew);

            setCartStatus(mPosition);
        }

        /** Sets the slot, growing the list up to it when rows are bound out of order. */
        private void put(List<TextView> views, int mPosition, TextView view) {
            // Example: binding position 2 into an empty list adds nulls at 0, 1 and 2, then sets
            // index 2.
            while (views.size() <= mPosition) {
                views.add(null);
            }
            views.set(mPosition, view);
        }

    }

    /**
     * Sets cart_id to "", delete_all_item to "0" and update_options to "1"; prop_id must have been
     * set by the click beforehand. Example: a refill click at row 2 calls addToCart("2", options,
     * 2), which sends with priceType "refill"; a reply "added" with id 57 stores 57 as the row's
     * refill cart id.
     */
    public void addToCart(String price_type_id, String cart_options, int position) {
        forceAction = "";
        this.price_type_id = price_type_id;
        cart_id = "";
        delete_all_item = "0";
        this.cart_options = cart_options;
        this.update_options = "1";

        // Any id other than "1" maps to "refill".
        String addTo = price_type_id.equals("1") ? "new" : "refill";
        sendCheckedoutDataToServer(addTo, position);
    }

    /**
     * forceAction is cleared, as in addToCart, so a delete before it does not turn the purchase
     * into a delete.
     */
    public void buyNow(String price_type_id, String cart_options, int position) {

        forceAction = "";
        this.price_type_id = price_type_id;
        cart_id = "";
        this.cart_options = cart_options;
        this.update_options = "1";
        delete_all_item = "1";

        // The request arguments are evaluated inside this call, before it returns, so the reset
        // below does not change the delete_all_item "1" that is sent. The empty priceType makes a
        // successful response store its id as the row's refill cart id.
        sendCheckedoutDataToServer(position);

        //Reset
        delete_all_item = "0";
    }

    /**
     * Sets only forceAction and cart_id; price_type_id, cart_options, update_options and
     * delete_all_item keep the values of the previous request. Continuing the example, cancelling
     * row 2 sends cart_id "57" with force_action "delete", and a "deleted" reply sets the refill
     * id back to 0.
     */
    public void deleteCartItem(String cart_id, String priceType, int position) {

        forceAction = "delete";
        this.cart_id = cart_id;
        sendCheckedoutDataToServer(priceType, position);
    }

    /**
     * quantity keeps this value for every later request; only the constructors set it to "1".
     * forceAction is cleared, so a delete before it does not turn the update into a delete.
     */
    public void updateCartItemQuantity(String cart_id, String price_type_id, String quantity, int position) {
        forceAction = "";
        this.quantity = quantity;
        this.cart_id = cart_id;
        this.price_type_id = price_type_id;

        this.quantity = quantity;
        // Maps the price type the same way as addToCart, so the reply updates the matching hasCart
        // id.
        String priceType = (price_type_id.equals("1")) ? "new" : "refill";
        sendCheckedoutDataToServer(priceType, position);
    }

    /**
     * Used by buyNow; the empty priceType makes every "new"-only branch fall through to refill
     * handling.
     */
    public void sendCheckedoutDataToServer(int position) {
        sendCheckedoutDataToServer("", position);
    }

    @SuppressLint("CheckResult")
    public void sendCheckedoutDataToServer(String priceType, int position) {

        // Opens a wait dialog per request; each outcome path below closes it.
        showProgressDialog();
        // The stock of the row the request is for, not of the row bound last.
        stockId = cylinderSizes.get(position).getStockId();

        // Logs every request field except the session key, which is masked.
        Log.d("tag3QQQQQQQQQ", "--------------------------BEFORE-------------------------");
        Log.d("tag3QQQQQQQQQ", "stock_id : " + stockId);
        Log.d("tag3QQQQQQQQQ", "prop_id : " + prop_id);
        Log.d("tag3QQQQQQQQQ", "cart_id : " + cart_id);
        Log.d("tag3QQQQQQQQQ", "price_type_id : " + price_type_id);
        Log.d("tag3QQQQQQQQQ", "cart_options : " + cart_options);
        Log.d("tag3QQQQQQQQQ", "update_options : " + update_options);
        Log.d("tag3QQQQQQQQQ", "device_id : " + device_id);
        Log.d("tag3QQQQQQQQQ", "login_session_key : [hidden]");
        Log.d("tag3QQQQQQQQQ", "quantity : " + quantity);
        Log.d("tag3QQQQQQQQQ", "reference : " + reference);
        Log.d("tag3QQQQQQQQQ", "force_action : " + forceAction);
        Log.d("tag3QQQQQQQQQ", "delete_all_item : " + delete_all_item);

        // dealer_id is the franchise dealer whose products are shown; the one-argument constructor
        // leaves it null (not sent), and device_id and login_session_key "".
        RetrofitApiClient.getApiInterface().requestCart(contentType, stockId, prop_id, cart_id, price_type_id, cart_options, update_options, device_id, login_session_key, quantity, reference, delete_all_item, forceAction, dealer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag3QQQQQQQQQ", "--------------------------AFTER-------------------------");
                    Log.d("tag3QQQQQQQQQ", "stock_id : " + stockId);
                    Log.d("tag3QQQQQQQQQ", "prop_id : " + prop_id);
                    Log.d("tag3QQQQQQQQQ", "cart_id : " + cart_id);
                    Log.d("tag3QQQQQQQQQ", "price_type_id : " + price_type_id);
                    Log.d("tag3QQQQQQQQQ", "cart_options : " + cart_options);
                    Log.d("tag3QQQQQQQQQ", "update_options : " + update_options);
                    Log.d("tag3QQQQQQQQQ", "device_id : " + device_id);
                    Log.d("tag3QQQQQQQQQ", "login_session_key : [hidden]");
                    Log.d("tag3QQQQQQQQQ", "quantity : " + quantity);
                    Log.d("tag3QQQQQQQQQ", "reference : " + reference);
                    Log.d("tag3QQQQQQQQQ", "delete_all_item : " + delete_all_item);

                    Log.d("tag10", "response.code() :" + response.code());

                    // Only HTTP 200 reads the body; any other code goes to the raw-response dialog
                    // below.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        UpdateCart body = response.body();
                        // body.getAction() and body.getId() are read without a null check, so a
                        // 200 reply must carry a body with an action.
                        String action = body.getAction().toString();
                        boolean success = body.getSuccess();

                        Log.d("tag3QQQQQQQQQ", "CART ACTION: " + action);

                        // The second close is a no-op because closeProgressDialog checks
                        // isShowing.
                        if (success) {
                            closeProgressDialog();

                            // The id is written before the buttons change, so a cancel click right
                            // after reads the new cart id. Example: action "force_deleted" ends
                            // with "deleted" and stores 0, while "added" with id 57 stores 57.
                            if (cartOnClick != null) {

                                //set cart new ID and Refill ID of the row
                                int rowCartId = action.toLowerCase().endsWith("deleted") ? 0 : body.getId();
                                if (priceType.equalsIgnoreCase("new")) {
                                    cylinderSizes.get(position).getHasCart().setNew(rowCartId);
                                } else {
                                    cylinderSizes.get(position).getHasCart().setRefil(rowCartId);
                                }
                                cartOnClick.cartRequestSuccess(action, priceType, position);
                            }

                        } else {
                            // A reply with success false changes no hasCart id and no buttons.
                            new MaterialDialog.Builder(context)
                                    .title("Probleme!")
                                    .content("Internal Probleme occured!")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }


                    } else {
                        // The waiting dialog is closed and a second dialog shows the code and raw
                        // response.
                        closeProgressDialog();
                        showProgressDialog("Code: " + response.code() + ", Message:" + response.raw());
                        Log.d("tag1", "Primary block error ");
                    }
                }, throwable -> {
                    // Network or parsing errors close the wait dialog, open a dialog with the
                    // exception message and also pass the message to MyProgress.
                    closeProgressDialog();
                    showProgressDialog("Error Message: " + throwable.getMessage());
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(context, throwable.getMessage());
                }, () -> Log.d("tag1", "final block error "));
    }

    /**
     * Shows the default "Please wait ...." text.
     */
    private void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Each call creates a new dialog and replaces progressDialog, so an earlier dialog can no
     * longer be closed through this field.
     */
    private void showProgressDialog(@Nullable String message) {
        progressDialog = new ProgressDialog(context);
        if (message == null) {
            progressDialog.setMessage("Please wait ....");
        } else {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
    }

    /**
     * Must follow a showProgressDialog call, since progressDialog starts null.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Login is judged only by a stored non-empty session key; the user name and pin are read but
     * not compared.
     */
    private boolean checkCustomerLoginStatus() {
        String userName = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        boolean loggedIn = false;
        if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
            loggedIn = true;
            Log.d("tag11", "loginSessionKey : [hidden]");
        }
        return loggedIn;

    }

    private boolean checkCustomerLoginStatus2() {
        String mobile_no = Credential.getUserName(context);
        String pin = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        if (loginSessionKey != null && !loginSessionKey.isEmpty()) {
            Log.d("tag11", "loginSessionKey : [hidden]");
            return true;
        }
        return true;
    }

    /**
     * Uses its own dialog field, separate from progressDialog.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    /**
     * Requires showProgress to have run first, since dialog starts null.
     */
    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Pairs with setHasStableIds(true): the id is the position, so it stays fixed only while the
     * list order does.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position keeps a holder from being reused for another position, which the
     * position-indexed view lists in CartOnClick rely on.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
