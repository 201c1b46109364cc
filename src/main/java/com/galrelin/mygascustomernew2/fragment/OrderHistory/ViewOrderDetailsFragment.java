/*
 * Shows one order's details. It reads "ORDER_ID" from arguments copied out of a static Bundle and
 * fetches that order from the server. On success it saves the amounts, delivery charge, paid
 * amount, dealer contact and customer area through SharedData, then builds Summary, Payment and
 * Dealer Details tabs in a ViewPager. Callers fill the shared Bundle with setBundle/setStringArgs
 * before calling newInstance. The saved keys are what PaymentCustomerFragment reads, so saving
 * must finish before the tabs exist. onDestroyView disposes the pending request.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.OrderHistory.OrderDataDetails;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ViewOrderDetailsFragment extends Fragment {

    /**
     * Static, so every instance shares it. newInstance hands each fragment it creates a copy of
     * this Bundle.
     */
    private static Bundle args;
    public View view;
    private Dialog progressDialog;
    String orderId;
    Context context;
    List<OrderDataDetails.OrderProduct> orderProducts_orderAllDataDealer;
    private Disposable orderDisposable;

    public ViewOrderDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the caller's Bundle by reference, so later setStringArgs calls write into that same
     * object.
     */
    public static void setBundle(Bundle savedState) {
        args = savedState;
    }

    /**
     * Does nothing until setBundle has supplied a Bundle.
     */
    public static void setStringArgs(String key, String value) {
        if (args != null) {
            args.putString(key, value);
        }
    }

    /**
     * The copy is taken at call time, so setStringArgs calls made afterwards don't reach fragments
     * already created.
     */
    public static ViewOrderDetailsFragment newInstance() {
        ViewOrderDetailsFragment fragment = new ViewOrderDetailsFragment();
        if (args != null) {
            fragment.setArguments(new Bundle(args));
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the Context for the SharedData writes made in the response
        // callback.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_view_order_details, container, false);
        // Requires args to hold "ORDER_ID" when newInstance ran. Without args, getArguments()
        // returns null and this line throws.
        orderId = getArguments().getString("ORDER_ID");

        // Configuring the activity's action bar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Order Details");
        }
        // The tabs appear only after a successful response, so an error or non-200 reply leaves
        // the screen with no tabs.
        getOrderSummaryData();
        return view;
    }

    public void onOrderSummaryLoaded() {
        showTabs();
        Log.d("order_data", "OK...");
    }

    public void onOrderSummaryLoaded(OrderDataDetails mOrderDataDetails) {
        showTabs();
        Log.d("order_data", "OK...");
    }

    private void getOrderSummaryData() {

        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        Log.d("tag2019", "deviceIdlll: " +deviceId);
        Log.d("tag2019","Order ID: : "+orderId);

        // The Disposable is kept so onDestroyView can cancel the request. The callbacks run on the
        // main thread, where views may be touched.
        orderDisposable = RetrofitApiClient.getApiInterface().orderDataAll(deviceId, "app", loginSessionKey, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("ResponseGot", "response.code(): " + response.code());

                    // Any other status code is ignored: no tabs are built and nothing is shown.
                    if (response.code() == 200) {
                        closeProgressDialog();

                        OrderDataDetails orderDataDetails = response.body();

                        orderProducts_orderAllDataDealer = orderDataDetails.getOrderProducts();
                        OrderDataDetails.OrderDealer orderDealer = orderDataDetails.getOrderDealer();
                        orderDataDetails.getOrderArea();
                        OrderDataDetails.CustomerArea customerArea = orderDataDetails.getCustomerArea();
                        OrderDataDetails.OrderData orderData = orderDataDetails.getOrderData();

                        Log.d("tag6","itemTotalPrice in  o s f: "+orderData.getTakaAmount());

                        // TOTAL_PRICE and PAID feed PaymentCustomerFragment.updatePayment().
                        // DELIVERY_CHARGE keeps the raw server string.
                        SharedData.saveString(context,"TOTAL_PRICE",orderData.getTakaAmount());
                        SharedData.saveString(context,"DELIVERY_CHARGE",orderData.getDeliveryCharge());
                        SharedData.saveString(context,"DISCOUNT","0");
                        SharedData.saveString(context,"PAID",String.valueOf(orderData.getPaidAmount()));

                        final String paidAmount = orderData.getPaidAmount().toString();
                        final String deliveryCharge = orderData.getDeliveryCharge();
                        SharedData.saveItemPaidAmount(context,paidAmount);

                        // deliveryCharge must be non-null. An empty string is saved as "0" because
                        // PaymentCustomerFragment passes this key to Double.parseDouble, which
                        // would throw on "".
                        if (!deliveryCharge.isEmpty()) {
                            SharedData.saveString(context, "orderDetailsDeliveryCharge", deliveryCharge);
                        } else {
                            SharedData.saveString(context, "orderDetailsDeliveryCharge", "0");
                        }

                        final String displayName = orderDealer.getDisplayName();
                        final String emailDealer = orderDealer.getEmail();
                        final String phoneDealer = orderDealer.getMobileNumber();
                        final String location = orderDealer.getAddress();
                        orderDealer.getAreaId();
                        // Area, thana, district and division must all be present. A null here
                        // throws inside the consumer, which RxJava's lambda observer routes to the
                        // error handler below.
                        final String addressArea = customerArea.getArea().getName();
                        final String addressThana = customerArea.getThana().getName();
                        final String addressDistrict = customerArea.getDistrict().getName();
                        final String addressDivision = customerArea.getDivision().getName();

                        SharedData.saveDealerName(context, displayName);
                        SharedData.saveDealerEmail(context, emailDealer);
                        SharedData.savePhoneDealer(context, phoneDealer);
                        SharedData.saveDealerLocation(context, location);
                        SharedData.saveAddressDealerArea(context, addressArea);
                        SharedData.saveAddressDealerThana(context, addressThana);
                        SharedData.saveAddressDealerDistrict(context, addressDistrict);
                        SharedData.saveAddressDealerDivision(context, addressDivision);

                        orderData.getStatusText();
                        orderData.getPaymentStatus();
                        orderData.getBillAmount();
                        orderData.getPaidAmount().toString();
                        orderData.getDate();
                        // Runs after every save above, so the Payment page created by the pager
                        // finds its values already stored.
                        onOrderSummaryLoaded(orderDataDetails);

                    }
                }, e -> {
                    closeProgressDialog();
                    Log.d("tag", " ", e);

                    MyProgress.showMessage(getContext(), e.getMessage());
                }, () -> {
                });
    }


    /**
     * Each call appends three more tabs, so the tab layout is only correct if this runs once per
     * view.
     */
    private void showTabs() {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Summary"));
        tabLayout.addTab(tabLayout.newTab().setText("Payment"));
        tabLayout.addTab(tabLayout.newTab().setText("Dealer Details"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = view.findViewById(R.id.pager);

        // The order of the addTab calls fixes the page positions: 0 Summary, 1 Payment, 2 Dealer
        // Details. The adapter uses this fragment's child manager.
        final OrderHistoryPagerAdapter orderHistoryPagerAdapter = new OrderHistoryPagerAdapter(getChildFragmentManager(),
                tabLayout.getTabCount(), orderId, orderProducts_orderAllDataDealer);

        viewPager.setAdapter(orderHistoryPagerAdapter);
        viewPager.setPageTransformer(true, new CubeOutTransformer());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // This listener moves the pager when a tab is tapped. TabLayoutOnPageChangeListener moves
        // the tab when the pager is swiped, keeping the two in step.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The cast relies on the adapter set above being an OrderHistoryPagerAdapter.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((OrderHistoryPagerAdapter) viewPager.getAdapter()).getFragment(position);

                Log.d("pageSelection", "Position: " + position);
                currentPosition = 0;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Dismisses only when a dialog exists and is showing.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request if it is still pending, so the callback can't touch this view after
        // it's destroyed. orderDisposable is set in onCreateView, so it is non-null whenever that
        // method reached the subscribe call.
        orderDisposable.dispose();
    }

}
