package com.galrelin.mygascustomernew2.fragment.Cart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelin.mygascustomernew2.adapter.CartListAdapter;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The cart's lines of this device in the customer's area.
 */
public class CartListFragment extends Fragment {

    public static CartListFragment newInstance() {
        return new CartListFragment();
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CartListAdapter adapter = new CartListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitApiClient.getApiInterface()
                .getCartItemListFromServer(deviceId, "app", SharedData.getCustomerAreaId(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        adapter.setData(response.body().getCartList());
                        adapter.notifyDataSetChanged();
                    }
                }, e -> { });
        return recyclerView;
    }
}
