/*
 * Lists the customer's orders in a RecyclerView and narrows the list as text is typed into a
 * search field; the orders come from the order-data API, sent with this device's ANDROID_ID and
 * the stored login session key. onCreateView calls initView, which creates the adapter and finds
 * the search field before onViewCreated uses them. onViewCreated shows a progress dialog, fetches
 * the orders if the field is empty, then attaches a TextWatcher. The watcher hands every change to
 * the adapter's filter and fetches the full list again after a deletion. Each fetch runs on an IO
 * thread and delivers its reply on the main thread, where the adapter's data is replaced.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.OrderHistoryFragmentAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.OrderHistory.CustomerOrderModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;
import com.galrelin.mygascustomernew2.utils.NetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderHistoryFragment extends Fragment implements android.widget.SearchView.OnQueryTextListener {

    private SearchView searchView;
    private android.widget.SearchView.OnQueryTextListener queryTextListener;
    private  EditText etSearch;
    boolean keyDel = false;
    List<CustomerOrderModel.Order> customerOrders;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    OrderHistoryFragmentAdapter orderHistoryFragmentAdapter;
    private static View mView;
    /**
     * Set in afterTextChanged: true when the latest edit left the text shorter than
     * previousLength.
     */
    private boolean backSpace;
    /**
     * Text length just before an edit, recorded in beforeTextChanged and compared in
     * afterTextChanged.
     */
    private int previousLength;
    /**
     * The activity captured in onCreate, later passed to NetUtils.noInternetWarning.
     */
    Context context;



    public OrderHistoryFragment() {
    }

    public static OrderHistoryFragment newInstance() {
        Bundle args = new Bundle();
        OrderHistoryFragment fragment = new OrderHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Lets this fragment receive options-menu callbacks from its activity.
        setHasOptionsMenu(true);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // Must run here, before onViewCreated, which uses the adapter and search field that
        // initView creates.
        initView(view);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar.setTitle("Order History");

        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        NetUtils.noInternetWarning(view, context);
        // The dialog is shown once here and closed by the first answer in getCustomerResponse.
        showProgressDialog();
        // On a fresh view the field is empty, so the list is fetched; when text is already
        // present, no request is made here.
        if (etSearch.getText().toString().equals("")) {
            getCustomerResponse();
        }


        etSearch.addTextChangedListener(new TextWatcher() {
        @Override
        public  void  beforeTextChanged(CharSequence s, int start, int count, int after){
         previousLength = s.length();

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // count is the number of characters inserted; 0 means the edit only removed text, so
            // the whole list is fetched again. Deleting one letter from "abc" gives count 0 here
            // and also a shorter length in afterTextChanged, so that one edit starts two requests.
            orderHistoryFragmentAdapter.filter(s);
            if (count==0){
                getCustomerResponse();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // a shorter text means characters were deleted, so reload the full list
            backSpace = previousLength > s.length();

            if (backSpace) {
                getCustomerResponse();
            }

        }
    });

    }

    @Override
    public boolean onQueryTextSubmit(String newFilter) {
        return false;
    }


    /**
     * Filters the adapter by the new query text; returning false leaves the SearchView's default
     * handling in place.
     */
    @Override
    public boolean onQueryTextChange(String newFilter) {
        orderHistoryFragmentAdapter.filter(newFilter);
        return false;
    }
    /**
     * Each call creates a new dialog and replaces the field, so closeProgressDialog reaches only
     * the latest one.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    private void initView(View view) {
        etSearch=view.findViewById(R.id.editTextSearch);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderHistoryFragmentAdapter = new OrderHistoryFragmentAdapter(getActivity());
        recyclerView.setAdapter(orderHistoryFragmentAdapter);
    }

    /**
     * The subscription's Disposable is not kept; this annotation silences the lint check for an
     * ignored result.
     */
    @SuppressLint("CheckResult")
    private void getCustomerResponse() {
        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        // ANDROID_ID from Settings.Secure identifies the device and is sent alongside the session
        // key.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("tag2019", "deviceId: "+deviceId);

        // subscribeOn moves the network call to an IO thread and observeOn brings the reply back
        // to the main thread, where the adapter and dialog may be touched.
        RetrofitApiClient.getApiInterface().getOrderData(deviceId, loginSessionKey, "app").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(customerOrderResponse -> {
                            // Any other status code leaves the current list as it is and shows
                            // the reply's message.
                            if (customerOrderResponse.code() == 200) {
                                closeProgressDialog();
                                // The reply's orders replace the adapter's whole data set, which
                                // is then redrawn in full.
                                customerOrders = customerOrderResponse.body().getOrders();
                                orderHistoryFragmentAdapter.setData(customerOrders);
                                orderHistoryFragmentAdapter.notifyDataSetChanged();

                            } else {
                                closeProgressDialog();
                                MyProgress.showMessage(getContext(), customerOrderResponse.message());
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
     * Dismisses only when showing, so several replies can each call it; showProgressDialog must
     * have run first, or progressDialog is null.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
