/*
 * Shows one order's summary: its id, status, payment status, bill plus delivery charge, paid
 * amount, date and ordered products, fetched from the API by order id. newInstance stores the id
 * in the fragment's arguments and onCreate reads it back. onViewCreated then binds the views,
 * shows a progress dialog and starts the request, whose 200 reply fills the adapter and the header
 * views on the main thread. updatePayment is public and fills a separate price block (item total,
 * delivery charge, paid, discount, total, due) from strings a caller passes. Those price views are
 * static fields, so they point to the views bound by the most recent initView call.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.OrderSummaryDealerAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderSummaryFragment extends Fragment {
    /**
     * Read from the arguments in onCreate, sent with the request and shown as the first header
     * value.
     */
    String orderId;
    List<OrderDataDetails.OrderProduct> orderProducts_orderAllDataDealer;
    /**
     * Arguments key under which newInstance stores the order id.
     */
    private static final String PARAM1 = "param1";
    private static final String PARAM2 = "param2";
    private static final String PARAM3 = "param3";
    private static final String PARAM4 = "param4";
    private static final String PARAM5 = "param5";
    private static final String PARAM6 = "param6";
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    OrderSummaryDealerAdapter orderSummaryDealerAdapter;
    /**
     * Static, so shared by every instance: each initView overwrites them, and updatePayment writes
     * into whichever views were bound last.
     */
    static TextView tvDiscount, tvItemTotalPrice, tvDeliveryCharge, tvPaid, tvTotal, tvDue;
    double totalItemPrice = 0;


    TextView tvOrderId, tvOrderStatus, tvPaymentStatus, tvOrderBill, tvPaidAmount, tvDate;

    public OrderSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * The id goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it again.
     */
    public static OrderSummaryFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(PARAM1, orderId);
        Log.d("tag", "Order Id in new Instance :" + orderId);
        OrderSummaryFragment fragment = new OrderSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is non-null only when arguments were set, as newInstance does; the empty
        // constructor alone would fail when onCreate reads the id.
        super.onCreate(savedInstanceState);
        // this is the Orderid
        orderId = getArguments().getString(PARAM1);

        Log.d("aaaaaa", "Order Id:" + orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Views and adapter are bound before the request starts, since its reply writes into them;
        // the dialog shown next is closed on every reply path.
        initView(view);
        showProgressDialog();
        getOrderDataAll();
    }


    private void loadOrderList() {
        orderSummaryDealerAdapter.setData(orderProducts_orderAllDataDealer);
        orderSummaryDealerAdapter.notifyDataSetChanged();

    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    private void initView(View view) {
        tvOrderId = view.findViewById(R.id.txt_order_id);
        tvOrderStatus = view.findViewById(R.id.txt_order_status);
        tvPaymentStatus = view.findViewById(R.id.txt_order_paymentStatus);
        tvOrderBill = view.findViewById(R.id.txt_order_bill);
        tvPaidAmount = view.findViewById(R.id.txt_paid_amount);
        tvDate = view.findViewById(R.id.txt_order_date);
        tvItemTotalPrice = view.findViewById(R.id.tv_item_total_price);
        tvDeliveryCharge = view.findViewById(R.id.tv_delivery_charge);
        tvDiscount = view.findViewById(R.id.tv_discount);
        tvTotal = view.findViewById(R.id.tv_total);
        tvPaid = view.findViewById(R.id.tv_paid);
        tvDue = view.findViewById(R.id.tv_due);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a vertical divider between product rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        orderSummaryDealerAdapter = new OrderSummaryDealerAdapter(getActivity());
        recyclerView.setAdapter(orderSummaryDealerAdapter);
    }

    private void setTotalItemPrice(OrderDataDetails orderDataDetails) {
        totalItemPrice = 0;
        List<OrderDataDetails.OrderProduct> itemList = orderDataDetails.getOrderProducts();
        for (OrderDataDetails.OrderProduct orderProduct : itemList) {

        }
    }

    /**
     * Displays the four given strings as they are, then derives total and due. Example: price
     * "1,200", dc "50", paid "500", discount "100" gives total 1250.0 and due 1250.0 - (100.0 +
     * 500.0) = 650.0.
     */
    public void updatePayment(String price, String dc, String paid, String discount) {
        Log.d("summary", "Price: " + price + ", DC: " + dc + ", PaidAmount: " + paid + "Discount: " + discount);
        tvItemTotalPrice.setText(price);
        tvDeliveryCharge.setText(dc);
        tvPaid.setText(paid);
        tvDiscount.setText(discount);

        // Only price has its thousands commas removed; dc, discount and paid must parse as plain
        // numbers, or parseDouble throws NumberFormatException (NullPointerException for null).
        Double total = Double.parseDouble(price.replace(",", "")) + Double.parseDouble(dc);
        Double dis = Double.parseDouble(discount);
        Double paidAmount = Double.parseDouble(paid);
        Double due;
        tvTotal.setText(String.valueOf(total));
        // Due is not clamped, so paid plus discount above the total shows a negative due.
        due = total - (dis + paidAmount);
        tvDue.setText(String.valueOf(due));
    }

    @SuppressLint("CheckResult")
    private void getOrderDataAll() {
        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        // ANDROID_ID and the stored session key are sent with the order id to fetch this order's
        // details.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The call runs on an IO thread and its reply is handled on the main thread, where views
        // and adapter are updated; the Disposable is not kept, hence the CheckResult suppression.
        RetrofitApiClient.getApiInterface().orderDataAll(deviceId, "app", loginSessionKey, orderId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(orderDataDetailsResponse -> {
                            // Only a 200 reply fills the views; any other shows the reply's message.
                            if (orderDataDetailsResponse.code() == 200) {
                                closeProgressDialog();

                                // The success branch reads the body, dealer, customer area parts
                                // and order data without null checks, so a 200 reply missing any
                                // of them throws inside this callback.
                                OrderDataDetails orderDataDetails = orderDataDetailsResponse.body();

                                List<OrderDataDetails.OrderProduct> orderProducts_orderAllDataDealer =
                                        orderDataDetails.getOrderProducts();

                                OrderDataDetails.OrderDealer orderDealer = orderDataDetails.getOrderDealer();

                                OrderDataDetails.OrderArea orderArea = orderDataDetails.getOrderArea();

                                OrderDataDetails.CustomerArea customerArea = orderDataDetails.getCustomerArea();

                                OrderDataDetails.OrderData orderData = orderDataDetails.getOrderData();


                                Log.d("tag6", "itemTotalPrice in  o s f: " + orderData.getTakaAmount());

                                // The products replace the adapter's data and the list is redrawn
                                // in full.
                                orderSummaryDealerAdapter.setData(orderProducts_orderAllDataDealer);
                                orderSummaryDealerAdapter.notifyDataSetChanged();

                                String orderDealerName = orderDealer.getDisplayName();
                                String orderEmail = orderDealer.getEmail();
                                String orderPhone = orderDealer.getMobileNumber();
                                String address = orderDealer.getAddress();
                                orderDealer.getAreaId();

                                String orderAreaName = customerArea.getArea().getName();
                                String customerThana = customerArea.getThana().getName();
                                String customerDistrict = customerArea.getDistrict().getName();
                                String customerDivision = customerArea.getDivision().getName();


                                // Data show section

                                String orderStatus = orderData.getStatusText();
                                String paymentStatus = orderData.getPaymentStatus();
                                String paidAmount = orderData.getPaidAmount().toString();
                                String date = orderData.getDate();
                                String orderBill = orderData.getBillAmount();

                                String dcString = orderData.getDeliveryCharge();
                                // Bill and delivery charge arrive as strings and must parse as
                                // numbers, an empty delivery charge as 0 (as ViewOrderDetailsFragment
                                // stores it); "500" and "50" give "550.0".
                                Double billAmountDouble = Double.parseDouble(orderBill);
                                Double dcDouble = Double.parseDouble(dcString.isEmpty() ? "0" : dcString);

                                String totalAmount = String.valueOf(billAmountDouble + dcDouble);


                                // totalAmount, not the raw bill, is passed as the bill value, so
                                // the bill view shows bill plus delivery charge.
                                showOrderSummaryInitialData(orderId, orderStatus, paymentStatus, totalAmount, paidAmount, date);
                                setTotalItemPrice(orderDataDetails);

                                Log.d("SSSS", String.valueOf(totalItemPrice));


                            } else {
                                // The dialog is closed on this path too, and the views keep what
                                // the layout set.
                                closeProgressDialog();
                                MyProgress.showMessage(getContext(), orderDataDetailsResponse.message());
                            }

                        }, throwable -> {
                            // A network or conversion error closes the dialog, logs the throwable
                            // and shows its message.
                            closeProgressDialog();
                            Log.d("tag", " ", throwable);
                            MyProgress.showMessage(getContext(), throwable.getMessage());
                        }, () -> {
                        }

                );
    }

    /**
     * Writes the header views; the parameter named orderBill receives the combined bill and
     * delivery charge from the caller.
     */
    private void showOrderSummaryInitialData(String orderId, String orderStatus,
                                             String paymentStatus, String orderBill,
                                             String paidAmount, String date) {
        tvOrderId.setText(orderId);
        tvOrderStatus.setText(orderStatus);
        tvPaymentStatus.setText(paymentStatus);
        tvOrderBill.setText(orderBill);
        tvPaidAmount.setText(paidAmount);
        tvDate.setText(date);

    }

    /**
     * Dismisses only a dialog that is showing; showProgressDialog must have run first, otherwise
     * progressDialog is null.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
