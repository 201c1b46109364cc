/*
 * Shows the gas cylinder sizes for one area and stock id, built only from the arguments passed in.
 * newInstance packs the area id, the stock id and a serializable list of AvailableSize into the
 * arguments. onCreate reads them back and collects each size's non-empty cylinder list into
 * cylindersList2. The adapter receives the full size list plus both ids, and onViewCreated hands
 * it the groups between opening and closing a progress dialog. A separate method fetches product
 * data for an area over Retrofit and RxJava, and reports an empty list, a non-200 reply or an
 * error.
 */
package com.galrelin.mygascustomernew2.fragment.ProductGas;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapterWithAreaIdAndSizes4;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Products;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductGasWithAreaIdAndSizesFragment4 extends Fragment {

    private static final String PARAM1 = "areaId";
    /**
     * The stock id uses its own key next to the area id; newInstance and onCreate must use the
     * same keys, or the value comes back null.
     */
    private static final String PARAM3 = "stockId";
    private static final String PARAM2 = "availableSizesList";

    Context context;
    ProgressDialog progressDialog;

    String areaId, stockId;
    Button btnSelectArea;
    boolean keyDel = false;

    List<AvailableSize> availableSizes;
    List<Cylinder> cylindersList;
    /**
     * Only holds cylinder lists that are non-null and non-empty, so it can be shorter than
     * availableSizes.
     */
    List<List<Cylinder>> cylindersList2 = new ArrayList<>();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private static View mView;

    private SearchView.OnQueryTextListener queryTextListener;
    private EditText etSearch;
    private SearchView searchView;
    private boolean backSpace;
    private int previousLength;

    ProductGasFragmentAdapterWithAreaIdAndSizes4 productGasFragmentAdapterWithAreaIdAndSizes;

    /**
     * Builds the fragment through its arguments Bundle, so the platform restores the ids and sizes
     * when it recreates the fragment.
     */
    public static ProductGasWithAreaIdAndSizesFragment4 newInstance(String areaId, String stockId, ArrayList<AvailableSize> availableSizesList) {
        Bundle args = new Bundle();
        args.putString(PARAM1, areaId);
        args.putString(PARAM3, stockId);
        args.putSerializable(PARAM2, availableSizesList);
        ProductGasWithAreaIdAndSizesFragment4 fragment = new ProductGasWithAreaIdAndSizesFragment4();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        areaId = getArguments().getString(PARAM1);
        stockId = getArguments().getString(PARAM3);
        // Stored as a Serializable ArrayList by newInstance, and cast back here without a check.
        availableSizes = (List<AvailableSize>) getArguments().getSerializable(PARAM2);

        Log.d("tag2", "child Size: " + availableSizes.size());
        // Sizes with null or empty cylinders are skipped. Example: for sizes A, B and C where B
        // has none, cylindersList2 holds A's group at 0 and C's group at 1.
        for (AvailableSize availableSize : availableSizes) {
            // A field, so after the loop it holds the last size's cylinders, which the log below
            // prints even when that size was skipped.
            cylindersList = availableSize.getCylinders();

            if(cylindersList!=null && !cylindersList.isEmpty()) {
                cylindersList2.add(cylindersList);
            }
        }

        Log.d("tag2", "areaId : " + areaId);
        Log.d("tag2", "stockId : " + stockId);
        Log.d("tag2", "availableSizes : " + availableSizes);
        Log.d("tag2", "cylindersList : " + cylindersList);
        Log.d("tag2", "cylindersList2 : " + cylindersList2);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_gas_with_area_id_and_sizes, container, false);

        // The cast assumes the host is an AppCompatActivity; any other activity throws a
        // ClassCastException.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Gas Cylinder Sizes");
        }

        // Must run before onViewCreated, which uses the adapter created in initView.
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is shown and then closed within the same call; showProgressDialog must come
        // first because closeProgressDialog reads the progressDialog field.
        showProgressDialog();
        getProductGasCustomerDataWithSizes();

    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Receives the unfiltered availableSizes, while setData later passes only the non-empty
        // groups. In the A, B, C example the adapter holds three sizes and two groups, with C at
        // index 2 in one and index 1 in the other.
        productGasFragmentAdapterWithAreaIdAndSizes = new ProductGasFragmentAdapterWithAreaIdAndSizes4(getActivity(), areaId, stockId, availableSizes);
        recyclerView.setAdapter(productGasFragmentAdapterWithAreaIdAndSizes);
        // Replaces the LinearLayoutManager set above with a one-column grid, which still lays out
        // one row per line.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerDataWithSizes() {

        // Passes the groups built in onCreate and forces a full redraw; no network request is made
        // on this path.
        productGasFragmentAdapterWithAreaIdAndSizes.setData(cylindersList2);
        productGasFragmentAdapterWithAreaIdAndSizes.notifyDataSetChanged();
        closeProgressDialog();

    }

    /**
     * The location argument is sent in the request's area slot, together with the stored session
     * key, the device's ANDROID_ID and the fixed values "app" and "false". The request runs on the
     * io scheduler and its callbacks on the main thread.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerData(String location) {

        String session_key = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        RetrofitApiClient.getApiInterface().getProductGasCustomerData(
                session_key,
                location,
                "app", deviceId,
                "false")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A 200 reply closes the dialog and reads the body; any other code shows the
                    // reply's message and leaves the dialog open.
                    if (response.code() == 200) {
                        closeProgressDialog();
                        Products products = response.body();
                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        List productList = products.getProducts();
                        Log.d("tag1", "Products getProducts : " + productList);

                        // An empty product list brings up a dialog saying no data was found, with
                        // only an Ok button.
                        if (productList.isEmpty() || productList == null) {
                            closeProgressDialog();
                            new MaterialDialog.Builder(context)
                                    .title("No data found for this account")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
                        MyProgress.showMessage(getContext(), response.message());
                    }
                }, error -> {
                    // A failed request closes the progress dialog and shows the error's message.
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);

                    MyProgress.showMessage(getContext(), error.getMessage());

                }, () -> {
                    Log.d("tag1", "final block error ");
                });

    }


    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    private void closeProgressDialog() {
        // Dismisses only while the dialog is showing, so a repeated call does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
   

}
