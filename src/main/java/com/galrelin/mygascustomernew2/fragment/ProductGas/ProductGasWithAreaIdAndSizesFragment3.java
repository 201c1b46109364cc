/*
 * Shows the gas cylinder sizes for one area, using only the list passed in as arguments; no
 * request is made when the screen is shown. newInstance packs the area id and a serializable list
 * of AvailableSize into the arguments. onCreate reads them back and groups the non-empty cylinder
 * lists into cylindersList2, keeping the matching sizes in shownSizes. onCreateView sets the
 * action bar and builds the adapter from shownSizes, and onViewCreated then passes the groups to
 * the adapter between opening and closing a progress dialog. A separate method fetches product
 * data for an area over Retrofit and RxJava, and reports an empty result or an error.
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
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapterWithAreaIdAndSizes3;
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

public class ProductGasWithAreaIdAndSizesFragment3 extends Fragment {

    private static final String PARAM1 = "areaId";
    private static final String PARAM2 = "availableSizesList";

    Context context;
    ProgressDialog progressDialog;

    String areaId;
    Button btnSelectArea;
    boolean keyDel = false;

    List<AvailableSize> availableSizes;
    List<Cylinder> cylindersList;
    /**
     * cylindersList2 and shownSizes are parallel lists: onCreate adds to both in the same step, so
     * index i of one holds the cylinders of the size at index i of the other. This class adds to
     * them nowhere else.
     */
    List<List<Cylinder>> cylindersList2 = new ArrayList<>();
    List<AvailableSize> shownSizes = new ArrayList<>();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private static View mView;

    private SearchView.OnQueryTextListener queryTextListener;
    private EditText etSearch;
    private SearchView searchView;
    private boolean backSpace;
    private int previousLength;

    ProductGasFragmentAdapterWithAreaIdAndSizes3 productGasFragmentAdapterWithAreaIdAndSizes;

    /**
     * Builds the fragment through its arguments Bundle rather than a constructor, so the platform
     * restores the area id and sizes when it recreates the fragment.
     */
    public static ProductGasWithAreaIdAndSizesFragment3 newInstance(
            String areaId,
            ArrayList<AvailableSize> availableSizesList) {
        Bundle args = new Bundle();
        args.putString(PARAM1, areaId);
        // Stored as a Serializable, which is why the parameter is an ArrayList; onCreate casts it
        // back to List<AvailableSize> without a check.
        args.putSerializable(PARAM2, availableSizesList);
        ProductGasWithAreaIdAndSizesFragment3 fragment = new ProductGasWithAreaIdAndSizesFragment3();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        areaId = getArguments().getString(PARAM1);
        availableSizes = (List<AvailableSize>) getArguments().getSerializable(PARAM2);

        // With a null list, both parallel lists stay empty and the adapter later receives no
        // groups.
        if (availableSizes != null) {

            Log.d("tag2", "child Size: " + availableSizes.size());
            // Sizes whose cylinders are null or empty are skipped, in both cylindersList2 and
            // shownSizes. Example: with sizes A, B and C where B is empty, you get two groups: A at
            // 0 and C at 1.
            for (AvailableSize availableSize : availableSizes) {
                // Held in a field, so after the loop it still refers to the last size's cylinders,
                // which is what the log below prints, even when that size was skipped.
                cylindersList = availableSize.getCylinders();

                if(cylindersList!=null && !cylindersList.isEmpty()) {
                    cylindersList2.add(cylindersList);
                    shownSizes.add(availableSize);
                }
            }

            Log.d("tag2", "areaId : " + areaId);
            Log.d("tag2", "availableSizes : " + availableSizes);
            Log.d("tag2", "cylindersList : " + cylindersList);
            Log.d("tag2", "cylindersList2 : " + cylindersList2);

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_gas_with_area_id_and_sizes, container, false);

        // The cast assumes the host is an AppCompatActivity; any other activity throws a
        // ClassCastException here.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Gas Cylinder Sizes");
        }

        // Must run here, before onViewCreated, because getProductGasCustomerDataWithSizes calls
        // the adapter that initView creates.
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is opened and closed within this same call, since the data is already in
        // memory. showProgressDialog must come first because closeProgressDialog reads the
        // progressDialog field.
        showProgressDialog();
        getProductGasCustomerDataWithSizes();

    }

    private void initView(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Given shownSizes, the filtered sizes, so its size list lines up index for index with the
        // cylinder groups passed through setData.
        productGasFragmentAdapterWithAreaIdAndSizes = new ProductGasFragmentAdapterWithAreaIdAndSizes3(getActivity(), areaId, shownSizes);
        recyclerView.setAdapter(productGasFragmentAdapterWithAreaIdAndSizes);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerDataWithSizes() {

        // Hands over the groups built in onCreate and forces a full redraw; this path makes no
        // network request.
        productGasFragmentAdapterWithAreaIdAndSizes.setData(cylindersList2);
        productGasFragmentAdapterWithAreaIdAndSizes.notifyDataSetChanged();
        closeProgressDialog();

    }

    /**
     * Requests products for an area, sending the stored login session key, the device's ANDROID_ID
     * and the fixed values "app" and "false". The request runs on the io scheduler and its
     * callbacks on the main thread, so they can touch the dialog and the UI.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerData(String areaId) {

        String session_key = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        RetrofitApiClient.getApiInterface().getProductGasCustomerData(
                session_key,
                areaId,
                "app", deviceId,
                "false")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only HTTP 200 reads the body; any other code is only logged and leaves the
                    // progress dialog open.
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
                    }
                }, error -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", error);
                    MyProgress.showMessage(getContext(), error.getMessage());

                }, () -> Log.d("tag1", "final block error "));

    }


    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Dismisses only while the dialog is still showing, so the two calls the 200 branch can make
     * in a row do nothing the second time.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
   

}
