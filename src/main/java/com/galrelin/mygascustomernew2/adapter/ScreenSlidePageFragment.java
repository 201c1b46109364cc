/*
 * Hosts one page that shows a text label and a RecyclerView backed by
 * ProductPricesFragmentAdapter. onCreate stores the activity as context before onCreateView runs
 * initView, which builds the adapter with that context. onViewCreated then shows a progress
 * dialog, puts the "a" argument into the label, and hands the adapter the fragment's list before
 * closing the dialog. The newInstance overloads differ only in how they fill the arguments bundle.
 */
package com.galrelin.mygascustomernew2.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenSlidePageFragment extends Fragment {

    private RecyclerView recyclerView;
    Context context;

    ProductPricesFragmentAdapter productPricesFragmentAdapter;
    ProgressDialog progressDialog;
    ViewGroup rootView;

    /**
     * Starts empty, and is the list getProductGasCustomerDataWithSizes passes to the adapter.
     */
    List<List> cylindersList2 = new ArrayList<>();

    /**
     * Shown as is when the fragment has no arguments.
     */
    String value = "(not set yet)";
    TextView text1;
    String valveSize = "", valveSize1 = "";

    /**
     * Stores the text under "a", which onViewCreated shows, and the list under "ARG_PARAM2".
     */
    public static ScreenSlidePageFragment newInstance(String param1, ArrayList param2) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putString("a", param1);
        args.putSerializable("ARG_PARAM2", param2);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Uses the given bundle itself as the arguments, so the label shows only if it carries an "a"
     * entry.
     */
    public static ScreenSlidePageFragment newInstance(Bundle itemBundle) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        fragment.setArguments(itemBundle);

        return fragment;
    }

    public static ScreenSlidePageFragment newInstance(Bundle args, int position, Bundle itemBundle) {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        // Adds the item bundle to the caller's args under a key built from the position, e.g.
        // position 3 gives "itemBundle3"; the caller's bundle is changed and becomes this
        // fragment's arguments.
        args.putBundle("itemBundle" + position, itemBundle);
        Log.d("args", "ItemBundle Value: " + itemBundle);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_product_gas_with_area_id_and_sizes, container, false);

        // initView needs context, which onCreate has already set by the time onCreateView runs.
        initView(rootView);

        Log.d("args", "args Value: " + getArguments());
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("args", "args Value: " + getArguments());
        // Set here because initView passes it to the adapter, and initView runs later, in
        // onCreateView.
        context = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shown first so the closeProgressDialog call at the end of
        // getProductGasCustomerDataWithSizes has a dialog to dismiss.
        showProgressDialog();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getString returns null when the bundle has no "a" key, e.g. with the Bundle-only
            // factories.
            value = bundle.getString("a");
        }

        Log.d("viewValue", "View Value: " + value);
        text1.setText(value);

        getProductGasCustomerDataWithSizes();
    }

    private void initView(View view) {

        text1 = view.findViewById(R.id.text1);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        productPricesFragmentAdapter = new ProductPricesFragmentAdapter(context);

        recyclerView.setAdapter(productPricesFragmentAdapter);
        // Replaces the linear manager set above; a span count of 1 lays rows out one per line.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerDataWithSizes() {
        // Runs synchronously, so the dialog is dismissed in the same onViewCreated call that
        // showed it.
        productPricesFragmentAdapter.setData(cylindersList2);
        productPricesFragmentAdapter.notifyDataSetChanged();

        closeProgressDialog();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Pleasw wait ....");
        progressDialog.show();
    }

    /**
     * Needs showProgressDialog to have run first, since progressDialog is null before that.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
