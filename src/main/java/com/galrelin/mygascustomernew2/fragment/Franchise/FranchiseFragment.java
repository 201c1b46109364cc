/*
 * Shows the franchise products of one dealer in a two-column grid. The dealer and area ids come
 * from the fragment arguments, so the fragment must be created with a Bundle that holds
 * "dealer_id" and "area_id". onViewCreated opens a wait dialog and requests that dealer's
 * franchise list on a background thread. A 200 answer with items stores the dealer, area,
 * division, district and thana ids in SharedData and fills the adapter. An empty list shows a
 * not-permitted dialog that leads to HomeActivity, and other codes and failures show a message.
 * onDestroyView disposes the request and closes the dialog.
 */
package com.galrelin.mygascustomernew2.fragment.Franchise;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.adapter.FranchiseProductGasFragmentAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseListModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FranchiseFragment extends Fragment {
        private SearchView searchView;
        private SearchView.OnQueryTextListener queryTextListener;
        private EditText etSearch;
        private RecyclerView recyclerView;
        FranchiseProductGasFragmentAdapter franchiseProductGasFragmentAdapter;
        private LinearLayoutManager layoutManager;
        private int previousLength;
        private boolean backSpace;

        private static View mView;
        Context context;
        ProgressDialog progressDialog;
        /**
         * Holds the running product request. It is null until onViewCreated starts it.
         */
        Disposable productsRequest;
        boolean keyDel = false;

        String areaId = ""; String stockId = "";
        /**
         * Sent to the server to choose whose franchise list is returned, and saved to SharedData
         * on success.
         */
        String dealer_id = "";

        Button btnSelectArea;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_franchise, container, false);
            // Kept so the response callbacks can pass it to MyProgress.showMessage.
            context = getActivity();

            // getArguments returns null when the fragment was created without arguments, and the
            // next line would then throw.
            Bundle bundle = getArguments(); //getting the bundle
            dealer_id = bundle.getString("dealer_id"); //getting the string data from bundle
            // getString gives null when the key is missing. That overwrites the default empty
            // areaId, which later goes to the adapter and SharedData.
            areaId = bundle.getString("area_id");

            //toolbar
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("Franchise");
            }

            // Must run after the arguments are read, because initView passes areaId to the adapter
            // constructor.
            initView(view);

            return  view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            showProgressDialog();
            getProductGasCustomerData(areaId);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The product list answer is not wanted once the view is gone, nor its wait dialog.
            if (productsRequest != null) {
                productsRequest.dispose();
            }
            closeProgressDialog();
        }

        private void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives the area id at construction. A later change to areaId does not
            // reach it through this call.
            franchiseProductGasFragmentAdapter = new FranchiseProductGasFragmentAdapter(getActivity(),areaId);
            recyclerView.setAdapter(franchiseProductGasFragmentAdapter);

            // Replaces the linear manager set above, so products show two per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
        }


        @SuppressLint("CheckResult")
        private void getProductGasCustomerData(String areaId) {
            String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
            String referenceId = "app";
            String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The request sends the session key, reference, device id and the dealer_id field. The
            // areaId parameter is not part of the request.
            productsRequest = RetrofitApiClient.getApiInterface().getFranchiseListFromServer(loginSessionKey, referenceId, deviceId, dealer_id).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response ->{

                // Only HTTP 200 is handled as a result. Any other code closes the dialog and shows
                // the code.
                if (response.code() == 200) {
                closeProgressDialog();
                FranchiseListModel franchiseListModel = response.body();
                Log.d("tag1", "Products response : " + franchiseListModel.toString());
                Log.d("tag1", "response code : " + response.code());
                // The list is raw-typed, so the adapter receives it without an element type check.
                List list = franchiseListModel.getFranchiseList();

                Log.d("tag1", "Products getProducts : " + list);
                // A null list and an empty list both count as "not permitted" and go to the
                // dialog.
                if (list != null && !list.isEmpty()) {
                    // Remember the chosen franchise dealer and its area
                    SharedData.saveFranchiseDealerId(getContext(), dealer_id);

                    SharedData.saveFranchiseDealerAreaId(getContext(), areaId);

                    String division_id;
                    String district_id;
                    String thana_id;
                    String area_id;
                                // Division, district and thana come from the server's dealer area
                                // details. The selected area saved below is the areaId from the
                                // arguments, not the area_id read here.
                                division_id = franchiseListModel.getDealer_area_details().getDivision_id();
                                district_id = franchiseListModel.getDealer_area_details().getDistrict_id();
                                thana_id = franchiseListModel.getDealer_area_details().getThana_id();
                                area_id = franchiseListModel.getDealer_area_details().getArea_id();
                    SharedData.saveSelectedAreaID(getContext(), areaId);
                    SharedData.saveSelectedDivisionID(getContext(), division_id);
                    SharedData.saveSelectedDistrictID(getContext(), district_id);
                    SharedData.saveSelectedThanaID(getContext(), thana_id);

                    // Set the product list to the layout
                    franchiseProductGasFragmentAdapter.setData(list);
                    franchiseProductGasFragmentAdapter.notifyDataSetChanged();
                } else {
                    closeProgressDialog();
                    // Closing with Ok starts HomeActivity. The fragment is not removed by this
                    // code.
                    MaterialDialog showMsg = new MaterialDialog.Builder(getContext())
                            .title("Franchise is not permitted for this account")
                            .content("")
                            .positiveText("Ok")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    Intent intent = new Intent(getContext(), HomeActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }


            }else {
                // For a non-200 answer such as 500, the message shown is "errorcode: 500".
                Log.d("tag1", "Primary block error ");
                closeProgressDialog();
                MyProgress.showMessage(context, "errorcode: " + response.code());
            } }, throwable -> {
                        // Failures such as a lost connection close the dialog and show the
                        // exception's message.
                        closeProgressDialog();
                        Log.d("tag1", "some error ",throwable);
                        MyProgress.showMessage(context, throwable.getMessage());}, () -> Log.d("tag1", "final block error "));

            }

        //PROGRESS DIALOG
        private void showProgressDialog() {
            // Each call creates a new dialog and overwrites the field.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait ....");
            progressDialog.show();
        }
        private void closeProgressDialog() {
            // The isShowing check makes repeated closes harmless. progressDialog must not be null
            // here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


    }
