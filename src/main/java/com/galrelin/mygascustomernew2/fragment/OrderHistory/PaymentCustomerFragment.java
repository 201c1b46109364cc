/*
 * Shows an order's payment breakdown (item total, delivery charge, discount, paid, total and due)
 * in six text views. The amounts come from values ViewOrderDetailsFragment saved through
 * SharedData, which updatePayment() reads when the view is built. newInstance passes the order id
 * through the argument Bundle that onCreate reads back. loadData rereads the saved total, delivery
 * charge and paid amount on view creation, resume and pause, and polls through retryHandler until
 * total and paid exist. getOrderDataAll fetches the same order with RxJava, running the request on
 * the io scheduler and handling the result on the main thread.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.OrderSummaryDealerAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.interfaces.FragmentLifecycle;
import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentCustomerFragment extends Fragment implements FragmentLifecycle {

    Context context;
    String orderId;
    OrderDataDetails.OrderData orderData;
    String itemTotalPriceAll = "";
    private static final String PARAM1 = "param1";
    OrderSummaryDealerAdapter orderSummaryDealerAdapter;
    /**
     * Static, so every instance shares these views and whichever instance last ran initView owns
     * them. initView must run before either updatePayment overload, which writes to them without
     * null checks.
     */
    static TextView tvItemTotalPrice, tvDeliveryCharge, tvDiscount, tvTotal, tvPaid, tvDue;
    ProgressDialog progressDialog;
    String itemDeliveryChargeAll = "";
    /**
     * A Handler built with no argument binds to the looper of the thread constructing the
     * fragment. retryLoad re-enters loadData, which may post retryLoad again, and this forms the
     * poll loop that onDestroyView stops.
     */
    private final Handler retryHandler = new Handler();
    private final Runnable retryLoad = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    /**
     * Reads the keys ViewOrderDetailsFragment saves, the delivery charge as normalised there ("" as
     * "0"). DISCOUNT is always saved there as "0".
     */
    public void updatePayment() {
        String savedPrice = SharedData.getSavedString(context, "TOTAL_PRICE");
        String savedDelivery = SharedData.getSavedString(context, "orderDetailsDeliveryCharge");
        String discount = SharedData.getSavedString(context, "DISCOUNT");
        String paid = SharedData.getSavedString(context, "PAID");

        updatePayment(savedPrice, savedDelivery, paid, discount);
    }

    /**
     * All four strings go through Double.parseDouble, so a null throws NullPointerException and a
     * non-numeric value throws NumberFormatException. Only price has commas stripped. Example:
     * price "1,200", delivery "50", discount "0", paid "500" shows total "1250.0" and due "750.0",
     * because the views get Double.toString output.
     */
    public void updatePayment(String price, String delivery, String paid, String discount) {

        Log.d("summary", "Price: " + price + ", DC: " + delivery + ", PaidAmount: " + paid + "Discount: " + discount);

        tvItemTotalPrice.setText(price);
        tvDeliveryCharge.setText(delivery);
        tvPaid.setText(paid);
        tvDiscount.setText(discount);

        // Total is price plus delivery. Discount is not subtracted here but in the due amount
        // below.
        Double priceValue = Double.parseDouble(price.replace(",", "")) + Double.parseDouble(delivery);
        Double discountValue = Double.parseDouble(discount);
        Double paidValue = Double.parseDouble(paid);

        tvTotal.setText(String.valueOf(priceValue));

        // Due is total minus discount and paid. It goes negative when paid plus discount exceeds
        // the total.
        Double dueAmount = priceValue - (discountValue + paidValue);

        tvDue.setText(String.valueOf(dueAmount));
    }

    public static PaymentCustomerFragment newInstance(String orderId) {

        // fragments takes only the zero-arg constructor
        // to pass data to it we need to use a bundle
        Bundle args = new Bundle();
        args.putString(PARAM1, orderId);
        Log.d("tag6","Order Id in new Instance :"+orderId);

        PaymentCustomerFragment fragment = new PaymentCustomerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only non-null when the fragment was built through newInstance;
        // otherwise this line throws.
        orderId = getArguments().getString(PARAM1);
        // The hosting activity serves as the Context for every SharedData read in updatePayment().
        context = getActivity();
        Log.d("tag6","Order Id:"+orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating the layout for the fragment

        View view = inflater.inflate(R.layout.fragment_payment_customer, container, false);

        // initView must come first because updatePayment writes to the static views. updatePayment
        // parses whatever is saved at this moment, so a missing saved value throws here. loadData
        // then runs again from onViewCreated, and its remove-then-post keeps only one retry
        // pending.
        initView(view);
        updatePayment();
        orderSummaryDealerAdapter =  new OrderSummaryDealerAdapter(context);
        loadData();

        return view;
    }

    /**
     * Each run starts a FetchCountTask and reposts itself after 3000 ms on a fresh Handler, so
     * once posted it repeats with no stop condition.
     */
    private Runnable updateTimerThread = new Runnable() {

        @Override
        public void run() {

            new FetchCountTask().execute();
            new Handler().postDelayed(this, 3000);
        }
    };

    /**
     * doInBackground rereads the saved total and delivery charge into the fragment's fields on a
     * worker thread. The result is always 1, and onPostExecute does nothing with it.
     */
    public class FetchCountTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            itemTotalPriceAll = SharedData.get_itemTotalPriceAll(getActivity());
            itemDeliveryChargeAll = SharedData.get_itemDeliveryChargeAll(getActivity());
            Log.d("tag10", "count: " + 1);
            return 1;
        }

        @Override
        public void onPostExecute(Integer count) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    /**
     * Creates the dialog that closeProgressDialog dismisses.
     */
    private void showProgressDialog() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();

    }

    private void initView(View view) {
        tvItemTotalPrice = view.findViewById(R.id.tv_item_total_price);
        tvDeliveryCharge = view.findViewById(R.id.tv_delivery_charge);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvTotal = view.findViewById(R.id.tv_total);
        tvPaid = view.findViewById(R.id.tv_paid);
        tvDue = view.findViewById(R.id.tv_due);
    }

    /**
     * Detaching and attaching in one transaction destroys and rebuilds the view, so onCreateView
     * runs again and rereads the saved amounts. Reordering is only allowed on API 26 and above.
     */
    private void fragmentReload() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.setReorderingAllowed(true);
        }
        ft.detach(this).attach(this).commit();
    }

    /**
     * Called from onCreateView, onViewCreated, onResume and onPause. A call that finds the total
     * or paid amount still null schedules the one 5000 ms retry, in place of any pending one, and
     * that retry repeats until both values exist or the view is destroyed.
     */
    public void loadData() {
        // reading the saved amounts; retries later until they are available
        itemTotalPriceAll = SharedData.get_itemTotalPriceAll(getActivity());
        itemDeliveryChargeAll = SharedData.get_itemDeliveryChargeAll(getActivity());
        String savedPaidAmount = SharedData.getItemPaidAmount(getActivity());

        // Total and paid are both required, while a null or empty delivery charge is skipped. A
        // saved string that isn't numeric throws NumberFormatException here instead of triggering
        // a retry.
        if (itemTotalPriceAll != null && savedPaidAmount != null) {

            Double totalPayableAmount = Double.parseDouble(itemTotalPriceAll);
            Log.d("DCTEST", "DC: " + itemDeliveryChargeAll);

            if (itemDeliveryChargeAll != null && !itemDeliveryChargeAll.isEmpty()) {
                Double dcValue = Double.parseDouble(itemDeliveryChargeAll);
            }

            Double paidAmount = Double.parseDouble(savedPaidAmount);
        } else {

            retryHandler.removeCallbacks(retryLoad);
            retryHandler.postDelayed(retryLoad, 5000);
        }
        Log.d("tag6", "itemTotalPrice: " + itemTotalPriceAll);

    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Because onPause also calls loadData, a value missing at pause starts a retry that keeps
        // polling while the fragment is paused, until onDestroyView.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending retry ends the poll loop, so loadData no longer runs after the view
        // is gone.
        retryHandler.removeCallbacks(retryLoad);
    }

    /**
     * The request is keyed by the device's ANDROID_ID, the literal "app", the saved session key
     * and orderId. A 200 response closes the dialog and parses the amounts; any other code is only
     * logged.
     */
    @SuppressLint("CheckResult")
    private void getOrderDataAll() {

        Log.d("tag6","orderId:"+orderId);

        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitApiClient.getApiInterface().orderDataAll(deviceId, "app", loginSessionKey, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        closeProgressDialog();

                        OrderDataDetails orderDataDetails = response.body();
                        orderDataDetails.getOrderProducts();
                        orderDataDetails.getOrderDealer();
                        orderDataDetails.getOrderCustomer();
                        orderDataDetails.getOrderArea();
                        OrderDataDetails.OrderData orderData = orderDataDetails.getOrderData();

                        double itemTotalPrice = Double.parseDouble(orderData.getTakaAmount());

                        // The delivery charge comes from the value ViewOrderDetailsFragment saved,
                        // not from this response. A null here, meaning nothing was saved yet,
                        // makes parseDouble throw.
                        String deliveryChargeString = SharedData.getSavedString(getActivity(), "orderDetailsDeliveryCharge");
                        double deliveryCharge =  Double.parseDouble(deliveryChargeString);

                        double paid = Double.parseDouble(orderData.getPaidAmount().toString());

                        Log.d("tag6",String.valueOf(itemTotalPrice));
                    } else {
                        Log.d("tag6"," error in else");

                    }
                }, e -> {
                    closeProgressDialog();
                    Log.d("tag6"," orror ->", e);
                    MyProgress.showMessage(getContext(), e.getMessage());
                }, () -> {
                    Log.d("tag6"," orror ->->");
                });
    }

    /**
     * Requires showProgressDialog to have run, since progressDialog is read without a null check.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Both FragmentLifecycle callbacks only log and show a toast naming the callback.
     */
    @Override
    public void onPauseFragment() {
        Log.i("tag20", "onPauseFragment()");
        Toast.makeText(getActivity(), "onPauseFragment():tag20", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResumeFragment() {
        Log.i("tag20", "onResumeFragment()");
        Toast.makeText(getActivity(), "onResumeFragment():tag21", Toast.LENGTH_SHORT).show();
    }
}
