/*
 * Shows, in a one-column list, the cylinders of one valve size and stock id found across the
 * available sizes passed in as arguments. newInstance packs the area id, stock id, valve size and
 * size list into the arguments. onCreate reads them back and builds two parallel lists,
 * product_cylinders and stockAvailableSizes: at each index they hold a matching cylinder and the
 * size it came from. initView hands both lists to the adapter. onViewCreated then shows a progress
 * dialog, pushes the cylinder list into the adapter and closes the dialog in the same call. The
 * fragment lifecycle runs onCreate before initView, so the lists are already filled when the
 * adapter is built.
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
import com.galrelin.mygascustomernew2.activity.TabLayoutForProductDetailsActivity;
import com.galrelin.mygascustomernew2.adapter.ProductDetailsTabFragmentAdapter;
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

public class ProductDetailsTabFragment extends Fragment {

    ProductDetailsTabFragmentAdapter productDetailsTabFragmentAdapter;
    /**
     * Holds the cylinders of the size being scanned in onCreate; after the loop it refers to the
     * last size's cylinders.
     */
    List<Cylinder> cylindersList;
    boolean keyDel = false;
    Button btnSelectArea;

    private LinearLayoutManager layoutManager;
    String areaId;
    private static final String PARAM1 = "areaId";
    private static final String PARAM2 = "availableSizesList";
    private static final String VALVE_SIZE = "VALVE_SIZE";
    private static final String STOCK_ID = "STOCK_ID";
    private RecyclerView recyclerView;
    private SearchView searchView;
    private EditText etSearch;
    private boolean backSpace;
    private SearchView.OnQueryTextListener queryTextListener;
    private int previousLength;
    private static View mView;
    Context context;
    ProgressDialog progressDialog;
    List<List<Cylinder>> cylindersList2 = new ArrayList<>();
    List<AvailableSize> availableSizes;

    /**
     * Parallel to stockAvailableSizes: index i of both lists belongs to the same matching size.
     */
    List<Cylinder> product_cylinders = new ArrayList<>();

    String stockId;
    private String valve_size;
    List<AvailableSize> stockAvailableSizes = new ArrayList<>();
    /**
     * Counter of the logging pass in onCreate, kept as a field; after that pass it equals
     * availableSizes.size().
     */
    int loopIndex = 0;

    /**
     * Stores every input in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment through the empty constructor; onCreate reads the values back by the same keys.
     */
    public static ProductDetailsTabFragment newInstance(String areaId, String stockId, String valveSize, ArrayList<AvailableSize> availableSizesList) {
        Bundle args = new Bundle();
        args.putString(PARAM1, areaId);
        args.putString(VALVE_SIZE, valveSize);
        args.putString(STOCK_ID, stockId);
        args.putSerializable(PARAM2, availableSizesList);

        ProductDetailsTabFragment fragment = new ProductDetailsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dereferences getArguments(), so the fragment must be built with newInstance. It keeps only
     * the sizes whose cylinder for valve_size carries the requested stock id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        this.areaId = getArguments().getString(PARAM1);
        this.valve_size = getArguments().getString(VALVE_SIZE);
        this.stockId = getArguments().getString(STOCK_ID);
        this.availableSizes = (List<AvailableSize>) getArguments().getSerializable(PARAM2);

        Log.d("SIZE_LOOP", "Loog Started--------------");
        // Logging pass only: writes each size's product and dealer name and changes no list.
        if(availableSizes != null){
            Log.d("SIZE_LOOP", "Available size in not null");
            for(loopIndex = 0; loopIndex < this.availableSizes.size(); loopIndex++){
                Log.d("SIZE_LOOP", availableSizes.get(loopIndex).getProductName());
                Log.d("SIZE_LOOP", availableSizes.get(loopIndex).getDealerName());
            }
        }
        Log.d("SIZE_LOOP", "Loog end---------");

        // loop counts the matches so far, which makes it the next free index in both output lists.
        int loop = 0;
        if(availableSizes != null) {
            for (AvailableSize availableSize : availableSizes) {

                cylindersList = availableSize.getCylinders();

                // The helper returns -1 when no cylinder of this size fits valve_size, and such
                // sizes are skipped.
                int index = TabLayoutForProductDetailsActivity.findIndexForValveSize((ArrayList<Cylinder>) cylindersList, this.valve_size );

                if(index != -1) {

                    Cylinder cylinder = cylindersList.get(index);

                    // Stock ids are compared ignoring case; a null stockId argument matches
                    // nothing, since equalsIgnoreCase(null) returns false.
                    if(cylinder.getStockId().equalsIgnoreCase(stockId)) {
                        loop++;

                        Log.d("YYYYY_"+loop, availableSize.getName());
                        Log.d("YYYYY_"+loop, availableSize.getId());

                        if (index > -1) {

                            // Inserting at loop-1 appends, because both lists hold loop-1 items at
                            // this point, so they stay aligned. Example: of sizes A, B, C only A
                            // and C match, giving product_cylinders [A's cylinder, C's cylinder]
                            // and stockAvailableSizes [A, C].
                            product_cylinders.add(loop-1, cylindersList.get(index));
                            stockAvailableSizes.add(loop-1, availableSize);
                        }
                    }

                }
            }
        }

    }

    /**
     * Used by the framework when it re-creates the fragment; the inputs come from the arguments,
     * not from here.
     */
    public ProductDetailsTabFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the list layout, sets the title and the Up arrow on the host's action bar, then
     * wires up the list. The host must be an AppCompatActivity for the cast to hold.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_product_gas_with_area_id_and_sizes, container, false);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Gas Cylinder Sizes");
        }

        initView(view);

        return view;
    }


    /**
     * Runs after onCreateView, so the adapter built in initView is ready to take data.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProgressDialog();
        getProductGasCustomerDataWithSizes();
    }


    /**
     * The LinearLayoutManager set first is replaced below by a GridLayoutManager with one span, so
     * the rows show in a single column.
     */
    private void initView(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        productDetailsTabFragmentAdapter = new ProductDetailsTabFragmentAdapter(context, areaId, "", product_cylinders, stockAvailableSizes);
        recyclerView.setAdapter(productDetailsTabFragmentAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Fills the list without any network call, and closes the progress dialog opened in
     * onViewCreated in the same pass.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerDataWithSizes() {
        // product_cylinders holds the cylinders onCreate kept, in step with stockAvailableSizes.
        productDetailsTabFragmentAdapter.setData(product_cylinders);
        productDetailsTabFragmentAdapter.notifyDataSetChanged();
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
                            MyProgress.showMessage(getContext(), response.message());
                        }
                    } else {
                        Log.d("tag1", "Primary block error ");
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
     * Stores the dialog in progressDialog. closeProgressDialog reads that field, so this must be
     * called first.
     */
    private void showProgressDialog(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Dismisses only a dialog that is showing, so a second close does nothing.
     */
    private void closeProgressDialog(){
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
