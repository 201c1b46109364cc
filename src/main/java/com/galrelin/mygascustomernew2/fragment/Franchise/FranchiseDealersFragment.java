/*
 * Shows the user's franchise dealers in a two-column grid. onCreateView inflates the layout, sets
 * the action bar title and builds the adapter, and onViewCreated then opens a wait dialog and
 * starts one server request on a background thread. Its answer arrives on the main thread. A 200
 * answer with dealers passes them to the adapter with the franchise dealer id and flag. An empty
 * list shows a dialog that leads to HomeActivity, and any other code or a failure shows an error
 * dialog. onDestroyView disposes the request and closes the dialog.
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
import com.galrelin.mygascustomernew2.adapter.FranchiseDealerListAdapter;
import com.galrelin.mygascustomernew2.adapter.FranchiseProductGasFragmentAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseDealerListModel;
import com.galrelin.mygascustomernew2.model.credential.Userdata;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FranchiseDealersFragment extends Fragment {
        private SearchView searchView;
        private SearchView.OnQueryTextListener queryTextListener;
        private EditText etSearch;
        private RecyclerView recyclerView;
        private FranchiseDealerListAdapter franchiseDealerListAdapter;
        private LinearLayoutManager layoutManager;
        private int previousLength;
        private boolean backSpace;

        private static View mView;
        Context context;
        ProgressDialog progressDialog;
        /**
         * Holds the running dealer list request. It is null until onViewCreated starts the
         * request.
         */
        Disposable dealersRequest;
        boolean keyDel = false;

        String areaId = ""; String stockId = "";

        Button btnSelectArea;
        FranchiseProductGasFragmentAdapter franchiseProductGasFragmentAdapter;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.fragment_franchise_dealers, container, false);

            //toolbar
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The action bar is null when the activity theme has none, and then the title and up
            // arrow are skipped.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("Franchise Dealers");
            }

            initView(view);

            return  view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The dialog must exist before the request starts, because every response path calls
            // closeProgressDialog, which reads progressDialog.
            showProgressDialog();
            getFranchiseDealerList(areaId);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The dealer list answer is not wanted once the view is gone, nor its wait dialog.
            if (dealersRequest != null) {
                dealersRequest.dispose();
            }
            closeProgressDialog();
        }

        private void initView(View view) {
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter starts empty and is filled later by setData when the server answers.
            franchiseDealerListAdapter = new FranchiseDealerListAdapter(getContext());
            recyclerView.setAdapter(franchiseDealerListAdapter);

            // This grid manager replaces the linear one set just above, so dealers show two per
            // row. It is a local variable, not the layoutManager field.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(layoutManager);
        }


        /**
         * The request is kept in dealersRequest, which onDestroyView disposes.
         */
        @SuppressLint("CheckResult")
        private void getFranchiseDealerList(String areaId) {
                // The session key from SharedData, the fixed reference "app" and the device's
                // ANDROID_ID are the three values the request sends.
                String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
                String referenceId = "app";
                String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Log.d("FFCHECHK", "loginSessionKey: " + "****");
                Log.d("FFCHECHK", "reference: " + referenceId);
                Log.d("FFCHECHK", "deviceId: " + deviceId);

                // The call runs on the io scheduler, and its callbacks run on the main thread so
                // they can touch the adapter and dialogs. The three lambdas handle a response, a
                // failure, and completion, and completion only logs.
                dealersRequest = RetrofitApiClient.getApiInterface().getFranchiseDealerListFromServer(loginSessionKey, referenceId,deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response ->{
                            // Only HTTP 200 is read as a dealer list. Every other code goes to the
                            // error dialog in the else branch.
                            if (response.code() == 200) {
                                closeProgressDialog();
                                FranchiseDealerListModel franchiseDealerListModel = response.body();
                                Log.d("tag1", "Products response : " + franchiseDealerListModel.toString());
                                Log.d("tag1", "response code : " + response.code());

                                List<Userdata>dealers = franchiseDealerListModel.getDealers();

                                Log.d("tag1wwwww","HAS_FRANCHISE_DEALER: "+franchiseDealerListModel.has_franchise_dealer());
                                Log.d("tag1wwwww","HAS_FRANCHISE_DEALER_ID: "+franchiseDealerListModel.getFranchise_dealer_id());


                                // A null list and an empty list are treated alike and lead to the
                                // "Empty product" dialog.
                                if (dealers != null && !dealers.isEmpty()) {

                                        String franchiseDealerId = franchiseDealerListModel.getFranchise_dealer_id();
                                        Boolean hasFranchiseDealer = franchiseDealerListModel.has_franchise_dealer();

                                        Log.d("FFCHECHK", "Data: dealer,hasFr: "+franchiseDealerId+", "+hasFranchiseDealer);


                                    // setData only hands over the data, so notifyDataSetChanged is
                                    // needed to redraw the grid.
                                    franchiseDealerListAdapter.setData(dealers, franchiseDealerId, hasFranchiseDealer);
                                    franchiseDealerListAdapter.notifyDataSetChanged();
                                } else {
                                    // The dialog was already closed above, so this second call has
                                    // no effect; closeProgressDialog checks isShowing first.
                                    closeProgressDialog();
                                    MaterialDialog showMsg = new MaterialDialog.Builder(getContext())
                                            .title("Empty product")
                                            .content("You don't have any franchised product!")
                                            .positiveText("Ok")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Pressing Ok starts HomeActivity on top. This
                                                    // fragment is not removed here.
                                                    Intent intent = new Intent(getContext(), HomeActivity.class);
                                                    startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                            }else {
                                MyProgress.hideMessage();
                                closeProgressDialog();
                                // The title reads "Internal Server Error" for any non-200 code,
                                // for example 404, and the body shows "errorcode: 404".
                                MyDialog.show(getContext(),"Internal Server Error","errorcode: "+response.code());
                            }
                        }, throwable -> {
                            // Reached when the request fails, for example when there is no
                            // network. The exception message is shown in the dialog.
                            MyProgress.hideMessage();
                            closeProgressDialog();
                            MyDialog.show(getContext(),"Internal Server Error","Message: "+throwable.getMessage());
                        }, () -> Log.d("tag1", "final block error "));
            }

            //PROGRESS DIALOG
            private void showProgressDialog() {
                // Each call creates a new dialog and overwrites the field.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Please wait ....");
                progressDialog.show();
            }

            private void closeProgressDialog() {
                // The isShowing check makes repeated closes harmless. progressDialog must not be
                // null here.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }


    }
