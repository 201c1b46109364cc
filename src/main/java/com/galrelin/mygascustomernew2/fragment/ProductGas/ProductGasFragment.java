/*
 * Fetches the products offered to the logged-in customer and shows them in a two-column grid, or
 * shows a not-found message and dialog when there are none. onCreateView reads the saved area id
 * and the reference argument, and onViewCreated starts the request. Its response flows through
 * accept, then checkFranchise, then viewProductList. The reference value sets the request's area
 * filter and picks which setData form the adapter gets: "all_product" clears the area id, and any
 * other value is reset to "app". The loading message appears when the request starts and is hidden
 * on each response and error path.
 */
package com.galrelin.mygascustomernew2.fragment.ProductGas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.fragment.FragmentBase;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseResetModel;
import com.galrelin.mygascustomernew2.model.Products;
import com.galrelin.mygascustomernew2.model.productModels.Product;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

public class ProductGasFragment extends FragmentBase {

    ProductGasFragmentAdapter productGasFragmentAdapter;
    boolean keyDel = false;
    Button btnSelectArea;
    Context context;
    TextView statusText;
    private LinearLayoutManager layoutManager;
    /**
     * Defaults only: reference is overwritten from the arguments in onCreateView, and
     * loginSessionKey when the request starts.
     */
    String areaId = "", reference = "app", loginSessionKey = "";
    View view;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private EditText etSearch;
    private boolean backSpace;
    private SearchView.OnQueryTextListener queryTextListener;
    private int previousLength;

    private static View mView;

    public ProductGasFragment() {
        // Required empty public constructor
    }

    /**
     * initView runs before reference is read, and reference must be set before onViewCreated
     * starts the request that uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_product_gas, container, false);

        initView(view);

        reference = this.getArguments().getString("reference");

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getProductGasCustomerData();
    }



    /**
     * areaId comes from the saved customer data, so the grid follows the customer's stored area
     * unless the all_product path clears it.
     */
    private void initView(View view) {

        this.areaId = SharedData.getCustomerAreaId(getActivity());

        statusText = (TextView) view.findViewById(R.id.ProductStatus);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        productGasFragmentAdapter = new ProductGasFragmentAdapter(getActivity(), areaId);
        recyclerView.setAdapter(productGasFragmentAdapter);

        // Two spans replace the LinearLayoutManager set above, giving a two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

    }


    /**
     * Builds the request inputs from saved data and subscribes. The work runs on the io scheduler
     * and results come back on the main thread, where accept and error touch views.
     */
    @SuppressLint("CheckResult")
    private void getProductGasCustomerData() {

        MyProgress.showLoadingMessage(getContext());

        String loginSessionKey = "";
        loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // A null stored session key is sent as "_empty_" rather than null.
        if(loginSessionKey != null) {
            this.loginSessionKey = loginSessionKey;
        }else{
            this.loginSessionKey = "_empty_";
        }

        // For "all_product", in any letter case, the area filter is dropped by sending an empty
        // area id; any other reference becomes "app".
        if(reference.equalsIgnoreCase("all_product")){
            areaId = "";
        }else {
            reference = "app";
        }
        String cached_dealer_id = SharedData.getFranchiseDealerId(getContext());

        Log.d("testPrData", "loginSessionKey:"+this.loginSessionKey + " areaId: "+ areaId + " reference: " +reference+" deviceId: "+deviceId+", homeLpg:false");

        // The literal "app" fills the reference slot whatever reference holds; the last two values
        // are an empty string and the cached franchise dealer id.
        RetrofitApiClient.getApiInterface().getProductGasCustomerData(this.loginSessionKey, areaId, "app", deviceId, "false", "", cached_dealer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> accept(response), err -> {
                    error(err);
                }, () -> {
                    complete();
                });

    }

    private void complete() {
    }

    /**
     * Hides the loader and shows the throwable's message in a dialog titled Error.
     */
    private void error(Throwable err) {
        MyProgress.hideMessage();
        MyDialog.show(getContext(),"Error", err.getMessage());
    }

    /**
     * When the response names a franchise dealer, the list is held back until the dialog reports a
     * franchise reset through onResetFranchise; otherwise it is shown at once.
     */
    private void checkFranchise(Products products){
        String cached_dealer_id = SharedData.getFranchiseDealerId(getContext());

        List<Product> customerProductsList = products.getProducts();

        if(products.has_franchise_dealer()){
            products.get_franchise_dealer_id();
            Log.d("CHECKER___", "DealerID: " + products.get_franchise_dealer_id());

            // These are static fields of MyDialog.FranchiseDialogueConfig and are assigned before
            // ControlFranchiseDealer is called.
            MyDialog.FranchiseDialogueConfig.title = "Franchise involved";
            MyDialog.FranchiseDialogueConfig.content = "To change Area You must reset franchise order or complete franchise order";
            MyDialog.FranchiseDialogueConfig.positiveText = "Complete Franchise Order";

            MyDialog.ControlFranchiseDealer(getContext(), new MyDialog.MyDialogAction() {
                @Override
                public void onResetFranchise(@NonNull FranchiseResetModel franchiseResetModel) {
                    viewProductList(customerProductsList);
                }
            });
        }else{
            viewProductList(customerProductsList);
        }
    }

    /**
     * Null and empty lists are treated alike: the status text reports no product and a dialog
     * leads to another screen.
     */
    private void viewProductList(List<Product> customerProductsList){
        if (customerProductsList == null || customerProductsList.isEmpty()) {
            MyProgress.hideMessage();
            statusText.setVisibility(View.VISIBLE);

            Log.d("__ACT", "reference:" + reference);
            // HomeActivity is the default target; AreaSelectActivity is used only when reference
            // equals "AreaSelectActivity", ignoring case.
            Class gotoActivity = HomeActivity.class;
            if(reference.equalsIgnoreCase("AreaSelectActivity")){
                gotoActivity = AreaSelectActivity.class;
            }
            MyDialog.clickToActivity(getContext(), gotoActivity, "Product not found", "Products is unavailable on your area!");
            statusText.setText("No Product Found!");
        } else {
            statusText.setVisibility(View.GONE);
            MyProgress.hideMessage();

            // The all_product path passes an empty area id to the adapter along with the list;
            // other paths call the one-argument setData.
            if(reference.equalsIgnoreCase("all_product")){
                areaId = "";
                productGasFragmentAdapter.setData(customerProductsList, areaId);
                productGasFragmentAdapter.notifyDataSetChanged();
            }else {
                productGasFragmentAdapter.setData(customerProductsList);
                productGasFragmentAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Only code 200 leads on to the product list. Any other code shows its message and code, e.g.
     * "Message: Not Found, Code: 404".
     */
    private void accept(Response<Products> response) {
        if (response.code() == 200) {

            MyProgress.hideMessage();

            Products products = response.body();
            List<Product> productList = products.getProducts();

            checkFranchise(products);

        } else {
            MyProgress.hideMessage();
            MyDialog.show(getContext(),"Internal server error!", "Message: "+ response.message() + ", Code: " + response.code() );
        }
    }
}
