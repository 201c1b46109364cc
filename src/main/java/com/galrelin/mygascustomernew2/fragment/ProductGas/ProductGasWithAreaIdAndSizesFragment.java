/*
 * Shows, in a one-column list, those available sizes passed as arguments that carry at least one
 * cylinder, each with its cylinder list. newInstance packs the area id and the size list into the
 * arguments. onCreate filters the sizes into two parallel lists in the same order: cylindersList2
 * holds the cylinder lists and shownSizes their sizes. initView gives shownSizes to the adapter.
 * onViewCreated shows a progress dialog, hands cylindersList2 to the adapter and closes the dialog
 * in the same call. onViewCreated makes no request, so the shown data comes from the arguments.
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
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapterWithAreaIdAndSizes;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Products;
import com.galrelin.mygascustomernew2.model.productModels.AvailableSize;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.model.productModels.Product;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ProductGasWithAreaIdAndSizesFragment extends Fragment {

    ProductGasFragmentAdapterWithAreaIdAndSizes productGasFragmentAdapterWithAreaIdAndSizes;
    List<Cylinder> cylindersList;
    boolean keyDel = false;
    Button btnSelectArea;

    private LinearLayoutManager layoutManager;
    String areaId;
    private static final String PARAM1 = "areaId";
    private static final String PARAM2 = "availableSizesList";
    private RecyclerView recyclerView;
    private SearchView searchView;
    private EditText etSearch;
    private boolean backSpace;
    private SearchView.OnQueryTextListener queryTextListener;
    private int previousLength;
    private static View mView;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Index i holds the cylinders of the size at index i of shownSizes.
     */
    List<List<Cylinder>> cylindersList2 = new ArrayList<>();
    List<AvailableSize> shownSizes = new ArrayList<>();
    List<AvailableSize> availableSizes;

    /**
     * Stores the inputs in the arguments Bundle that onCreate reads, so they survive re-creation
     * through the empty constructor.
     */
    public static ProductGasWithAreaIdAndSizesFragment newInstance(String areaId, ArrayList<AvailableSize> availableSizesList) {
        Bundle args = new Bundle();
        args.putString(PARAM1, areaId);
        args.putSerializable(PARAM2, availableSizesList);

        ProductGasWithAreaIdAndSizesFragment fragment = new ProductGasWithAreaIdAndSizesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The size list argument must be non-null, since its size() is read before any check. Sizes
     * with a null or empty cylinder list are dropped from both output lists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        Log.d("context", "context: " + context);
        this.areaId = getArguments().getString(PARAM1);
        this.availableSizes = (List<AvailableSize>) getArguments().getSerializable(PARAM2);

        Log.d("tag2", "child Size: " + availableSizes.size());
        for (AvailableSize availableSize : availableSizes) {

            cylindersList = availableSize.getCylinders();

            // Example: sizes A (two cylinders), B (null), C (empty) and D (one) give
            // cylindersList2 [A's, D's] and shownSizes [A, D].
            if(cylindersList != null){
                if(!cylindersList.isEmpty()) {
                    cylindersList2.add(cylindersList);
                    shownSizes.add(availableSize);
                }
            }
        }

        Log.d("tag2", "areaId : " + areaId);
        Log.d("tag2", "availableSizes : " + availableSizes);
        // cylindersList here is whatever the last size held, null included.
        Log.d("tag2", "cylindersList : " + cylindersList);
        Log.d("tag2", "cylindersList2 : " + cylindersList2);


    }

    /**
     * Used by the framework when it re-creates the fragment; the inputs come from the arguments.
     */
    public ProductGasWithAreaIdAndSizesFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the list layout, shows the Up arrow and title, and builds the list. The host must
     * be an AppCompatActivity for the action bar cast to hold.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_product_gas_with_area_id_and_sizes, container, false);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar.setTitle("Gas Cylinder Sizes");

        initView(view);

        return view;
    }


    /**
     * Runs after initView has built the adapter, which getProductGasCustomerDataWithSizes then
     * fills.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProgressDialog();
        getProductGasCustomerDataWithSizes();
    }


    private void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the sizes kept in onCreate, so they line up by index with cylindersList2.
        productGasFragmentAdapterWithAreaIdAndSizes = new ProductGasFragmentAdapterWithAreaIdAndSizes(context, areaId, shownSizes);
        recyclerView.setAdapter(productGasFragmentAdapterWithAreaIdAndSizes);

        // One span replaces the LinearLayoutManager set above, giving a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * The adapter data is set synchronously, so the dialog from showProgressDialog closes right
     * after it opens.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerDataWithSizes() {

        productGasFragmentAdapterWithAreaIdAndSizes.setData(cylindersList2);
        productGasFragmentAdapterWithAreaIdAndSizes.notifyDataSetChanged();
        closeProgressDialog();
    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerData(String reference) {

        String loginSessionKey = "";


        loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        RetrofitApiClient.getApiInterface().getProductGasCustomerData(
                loginSessionKey,
                areaId,
                "app",
                deviceId,
                "false")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response<Products> response) -> {
                    if (response.code() == 200) {
                        closeProgressDialog();
                        Products products = response.body();
                        Log.d("tag1", "Products response : " + products.toString());
                        Log.d("tag1", "response code : " + response.code());
                        List<Product> productList = products.getProducts();
                        Log.d("tag1", "Products getProducts : " + productList);

                        if (productList == null || productList.isEmpty()) {
                            closeProgressDialog();

                            new MaterialDialog.Builder(context)
                                    .title("No Data Found For This Account")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();

                        } else {
                            MyProgress.showMessage(getActivity(), response.message());
                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
                        MyProgress.showMessage(getContext(), response.message());
                    }

                }, throwable -> {
                    closeProgressDialog();
                    Log.d("tag1", "some error ", throwable);
                    MyProgress.showMessage(getContext(), throwable.getMessage());
                }, () -> {
                    Log.d("tag1", "final block error ");
                });
    }

    /**
     * closeProgressDialog reads the field set here, so onViewCreated calls this first.
     */
    private void showProgressDialog(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls do nothing.
     */
    private void closeProgressDialog(){
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
