/*
 * Shows each cart line in a RecyclerView row with its name, size, valve size, a New or Refill
 * label, price and image, and lets the row's cancel control remove that line from the server cart.
 * The removal goes through sendCheckedoutDataToServerForAddToCart, which shows progressDialog,
 * sends a form-encoded request on an IO thread and handles the reply on the main thread, reopening
 * CartActivity when the server reports success. Every bind appends the row's cart id to one shared
 * list and saves that whole list through SharedData. The Context must be an Activity, because both
 * the login redirect and the success dialog cast it in order to finish it.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Cart.CartList;
import com.galrelin.mygascustomernew2.model.Cart.UpdateCart;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.MyViewHolder> {

    /**
     * Used for dialogs, Glide, SharedData and starting activities; it is cast to Activity, so a
     * non-Activity context would fail on those paths.
     */
    Context context;
    private String areaId2;
    private List<CartList> cartListListFiltered;
    /**
     * Starts empty so getItemCount is 0 before setData is called.
     */
    private List<CartList> dataSet = new ArrayList<>();
    /**
     * Backs showProgress and hideProgress only; the cart request uses progressDialog instead, so
     * the two dialogs are shown and closed independently.
     */
    private ProgressDialog dialog;
    ProgressDialog progressDialog;
    /**
     * Passed as the first argument of every cart request.
     */
    String contentType= "application/x-www-form-urlencoded";
    /**
     * Holds the ids of rows bound so far in this adapter, and is saved through SharedData in full
     * on each bind.
     */
    ArrayList<String> cartIdsList = new ArrayList<>();

    public CartListAdapter(Context context) {
        this.context = context;
    }


    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh for new rows to appear.
     */
    public void setData(List<CartList> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row_for_cart_checkout_list, parent, false);
        return new CartListAdapter.MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final CartListAdapter.MyViewHolder holder, int position) {

            TextView txtSlNo = holder.txtSlNo;
            TextView tv_product_name = holder.tv_product_name;
            TextView tv_product_size = holder.tv_product_size;
            TextView tv_valve_size = holder.tv_valve_size;
            TextView tv_product_status = holder.tv_product_status;
            TextView tv_product_price = holder.tv_product_price;
            TextView tv_product_quantity = holder.tv_product_quantity;
            TextView tv_product_price_total = holder.tv_product_price_total;
            final TextView tv_increment = holder.tv_increment;
            final TextView tv_decrement = holder.tv_decrement;
            final TextView tv_cancel_list_item = holder.tv_cancel_list_item;
            ImageView fragImage = holder.fragImage;
            LinearLayout linearLayout10 = holder.linearLayout10;
            LinearLayout linearLayout11 = holder.linearLayout11;

            // Position indexes dataSet directly, so it must lie within the list set by setData.
            final CartList cartList = dataSet.get(position);
            // Each row counts its own quantity, from its line's quantity.
            holder.mQuantity = Integer.parseInt(cartList.getQuantity());

            // The list keeps growing across binds, and the saved copy is overwritten with the
            // whole list each time.
            cartIdsList.add(cartList.getCartId());
            SharedData.saveCartIdsInCartList(context,cartIdsList);

            tv_product_name.setText(cartList.getProductName());
            tv_product_size.setText(cartList.getMetaValue());
            tv_valve_size.setText(cartList.getValveSize());

            // The comparison ignores case: price type "1" shows a green New label and "2" shows an
            // orange Refill label. Any other id leaves the label's text and colour as they were.
            if (cartList.getPriceTypeId().equalsIgnoreCase("1")) {
                tv_product_status.setText("New");
                tv_product_status.setTextColor(Color.parseColor("#008000"));
            } else if (cartList.getPriceTypeId().equalsIgnoreCase("2")) {
                tv_product_status.setText("Refill");
                tv_product_status.setTextColor(Color.parseColor("#d94511"));
            }

            // Both price fields show getPrice() behind the ৳ sign.
            tv_product_price.setText("৳ "+cartList.getPrice().toString());
            tv_product_price_total.setText("৳ "+cartList.getPrice().toString());
            Log.d("tag1", "sl:" + position);


            // Glide fetches the image link in the background and sets it on fragImage when it
            // arrives.
            Glide
                    .with(context)
                    .load(cartList.getImgLink())
                    .into(fragImage);

            /*
            *
            * delete cart
            *
            *
            * */

            tv_cancel_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When this returns false, the user is sent to AccountVerificationActivity and
                    // the cart screen is finished.
                    boolean loginStatus = checkCustomerLoginStatus2();
                    Log.d("tag11", "loginStatus : " + loginStatus);

                    if (loginStatus) {
                        // The cart id, stock meta id and stock id come from this row. Price type,
                        // quantity, options and the session key go as empty strings, reference is
                        // "app", and delete_all_item is "0".
                        String cart_id = cartList.getCartId();
                        String stock_meta_id=cartList.getStockMetaId();
                        String stock_id=cartList.getStockId();
                        String device_id = SharedData.getDeviceId(context);
                        String login_session_key = "";
                        String price_type_id = "";
                        String quantity = "";
                        String reference = "app";
                        String delete_all_item = "0";
                        String operation = "delete";
                        String cart_options = "";
                        String update_options = "";

                        // The call returns at once, and its boolean result is ignored here; the
                        // reply is handled inside the method's subscriber.
                        sendCheckedoutDataToServerForAddToCart(stock_id,stock_meta_id, cart_id,price_type_id,cart_options,
                                                    update_options,device_id,login_session_key, quantity,
                                                    reference, delete_all_item, operation);



                    } else {

                        // The cast on the next line requires context to be an Activity.
                        Intent intent = new Intent(context, AccountVerificationActivity.class);

                        context.startActivity(intent);
                        ((Activity) context).finish();


                    }


                }
            });

            tv_decrement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count never drops below 1. For example, 2 becomes 1 and shows "1", while
                    // a click at 1 does nothing.
                    if (holder.mQuantity > 1) {
                        holder.mQuantity--;
                        tv_product_quantity.setText(String.valueOf(holder.mQuantity));
                    }
                }
            });

            tv_increment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // There is no upper bound. Like decrement, this changes only holder.mQuantity
                    // and the quantity text, and no request is sent.
                    holder.mQuantity++;
                    tv_product_quantity.setText(String.valueOf(holder.mQuantity));

                }
            });





    }

    @Override
    public int getItemCount() {
        // The count follows dataSet as last set, not cartIdsList.
        return dataSet.size();
    }

    /**
     * Each call creates a new dialog, so hideProgress can only dismiss the most recent one.
     */
    public void showProgress() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("please wait.");
        dialog.show();
    }

    public void hideProgress() {
        // showProgress must have run first, because dialog is null until then.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Sends one cart request and reacts to the reply on the main thread. The method always returns
     * false immediately, before any reply arrives, so callers cannot learn the outcome from its
     * result.
     */
    @SuppressLint("CheckResult")
    public boolean sendCheckedoutDataToServerForAddToCart(String stock_id, String prop_id, String cart_id,
                                                          String price_type_id, String cart_options, String update_options,
                                                          String device_id,String login_session_key, String quantity, String reference, String delete_all_item, String operation) {
       // The dialog is shown before subscribing, and the 200, non-200 and error paths each close
       // it.
       showProgressDialog();

        // the operation argument is not part of the request
        RetrofitApiClient.getApiInterface()
                .sendingCheckedoutDataToServer(contentType,
                        stock_id,prop_id,cart_id,price_type_id,cart_options,update_options,device_id,login_session_key,
                        quantity, reference, delete_all_item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {

                            Log.d("tag3", "stock_id : " + stock_id );
                            Log.d("tag3", "prop_id : " + prop_id );
                            Log.d("tag3", "cart_id : " + cart_id );
                            Log.d("tag3", "price_type_id : " + price_type_id );
                            Log.d("tag3", "cart_options : " + cart_options );
                            Log.d("tag3", "update_options : " + update_options );
                            Log.d("tag3", "device_id : " + device_id );
                            // Only whether a session key is present is logged, not its value.
                            Log.d("tag3", "login_session_key set : " + (login_session_key != null && !login_session_key.isEmpty()) );
                            Log.d("tag3", "quantity : " + quantity );
                            Log.d("tag3", "reference : " + reference );
                            Log.d("tag3", "delete_all_item : " + delete_all_item );

                            Log.d("tag10", "response.code() :" + response.code());


                            // Only HTTP 200 is treated as a body to parse; every other code shows
                            // the response's reason message instead.
                            if (response.code() == 200) {
                                closeProgressDialog();
                                // The body is read as UpdateCart, whose success flag picks the
                                // dialog and whose action text titles the failure dialog.
                                UpdateCart updateCart = response.body();
                                Log.d("tag1", "Products response : " + updateCart.toString());
                                Log.d("tag1", "response code : " + response.code());
                                Log.d("tag10", "pre deviceId : " + device_id + " loginSessionKey set : "+(login_session_key != null && !login_session_key.isEmpty()) +" reference : "+reference+" ");

                                String action = updateCart.getAction();
                                boolean success = updateCart.getSuccess();

                                if(success) {
                                    // The dialog was already closed above; the isShowing check in
                                    // closeProgressDialog makes this second call do nothing.
                                    closeProgressDialog();
                                    new MaterialDialog.Builder(context)
                                            .title("Product Status")
                                            .content("Product Is Removed From Cart")
                                            .positiveText("Ok")
                                            .negativeText("Cancel")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // The login status is only logged here and does not
                                                    // change what follows.
                                                    boolean loginStatus = checkCustomerLoginStatus2();
                                                    Log.d("tag11", "loginStatus : " + loginStatus);
                                                    Intent intent = new Intent(context, CartActivity.class);
                                                    // CartActivity is started with CART_VALUE "1", and
                                                    // the current activity is finished so the cart is
                                                    // shown fresh.
                                                    intent.putExtra("CART_VALUE","1");
                                                    context.startActivity(intent);
                                                    ((Activity) context).finish();
                                                }
                                            })
                                            .show();
                                }else{
                                    // On failure the server's action text becomes the title, and
                                    // only an Ok button closes the dialog.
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
                                // A non-200 code shows the HTTP reason phrase through MyProgress.
                                MyProgress.showMessage(context, response.message());
                            }


                        },


                        throwable -> {
                            // Network or parsing errors close the dialog and show the exception's
                            // message.
                            closeProgressDialog();
                            Log.d("tag1", "some error ", throwable);
                            MyProgress.showMessage(context, throwable.getMessage());

                        },
                        () -> {
                            // Completion only logs; the reply has already been handled in onNext.
                            Log.d("tag1", "final block error ");
                        });

        // This return happens before the request finishes.
        return false;
    }

    private void showProgressDialog() {

        // A new dialog is built on every request and replaces the previous reference.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Pleasw wait ....");
        progressDialog.show();
    }

    private void closeProgressDialog() {

        // showProgressDialog must have been called first, because progressDialog is null until
        // then.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Returns true only when a non-null, non-empty session key is stored; the user name and PIN
     * are read but do not affect the result.
     */
    private boolean checkCustomerLoginStatus() {

        String customerNumber = Credential.getUserName(context);
        String password = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        boolean loggedIn = false;
        if (!(loginSessionKey == null || loginSessionKey.isEmpty())) {
            loggedIn = true;
            Log.d("tag11", "loginSessionKey found");

        }

        return loggedIn;
    }


    // always reports the customer as logged in
    final boolean checkCustomerLoginStatus2() {

        // These values are read but do not affect the returned value.
        String customerNumber = Credential.getUserName(context);
        String password = Credential.getPin(context);
        String loginSessionKey = SharedData.getLoginSessionKey(context);

        if (!(loginSessionKey == null || loginSessionKey.isEmpty())) {
            Log.d("tag11", "loginSessionKey found");
        }

        return true;
    }

    /**
     * Caches one row's views together with the quantity that the plus and minus controls change.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSlNo;
        TextView tv_product_name;
        TextView tv_product_size;
        TextView tv_valve_size;
        TextView tv_product_status;
        TextView tv_product_price;
        TextView tv_product_quantity;
        TextView tv_product_price_total;
        TextView tv_increment;
        TextView tv_decrement;
        ImageView imageView;
        ImageView fragImage;
        TextView tv_cancel_list_item;
        LinearLayout linearLayout10;
        LinearLayout linearLayout11;
        /**
         * Set from the cart line on each bind, then changed only by the increment and decrement
         * listeners.
         */
        int mQuantity;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_size = (TextView) itemView.findViewById(R.id.tv_product_size);
            tv_valve_size = (TextView) itemView.findViewById(R.id.tv_valve_size);
            tv_product_status = (TextView) itemView.findViewById(R.id.tv_product_status);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_product_quantity = (TextView) itemView.findViewById(R.id.tv_product_quantity);
            tv_product_price_total = (TextView) itemView.findViewById(R.id.tv_product_price_total);
            fragImage = (ImageView) itemView.findViewById(R.id.iv_1);
            tv_cancel_list_item = (TextView) itemView.findViewById(R.id.tv_cancel_list_item);
            tv_product_quantity = (TextView) itemView.findViewById(R.id.tv_product_quantity);
            tv_increment = (TextView) itemView.findViewById(R.id.tv_increment);
            tv_decrement = (TextView) itemView.findViewById(R.id.tv_decrement);
            linearLayout10 = (LinearLayout) itemView.findViewById(R.id.linearLayout10);
            linearLayout11 = (LinearLayout) itemView.findViewById(R.id.linearLayout11);

        }
    }
}
