/*
 * Inflates the profile view, wires Edit to swap in CustomerProfileEditFragment on the back stack,
 * and sets up the action bar. Once the view exists, it requests the profile with the stored
 * session key and the device's Android id. It then stores the reply through
 * AccountVerificationActivity and fills the name, phone, email, address and area fields. The
 * request runs on the io scheduler and its result is handled on the main thread, with the loading
 * message hidden first in both outcomes.
 */
package com.galrelin.mygascustomernew2.fragment.CustomerProfile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.CustomerProfile.CustomerProfileModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The logged-in customer's profile as the server holds it. It is saved for the edit form, which
 * Edit opens on top of it.
 */
public class CustomerProfileFragment extends Fragment {

    /**
     * Assigned in onCreateView and filled in by the reply handler once the request from
     * onViewCreated returns.
     */
    private TextView tvName, tvPhone, tvEmail, tvAddress, tvArea;

    public static CustomerProfileFragment newInstance() {
        return new CustomerProfileFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_profile, container, false);
        tvName = view.findViewById(R.id.tv_profile_name);
        tvPhone = view.findViewById(R.id.tv_profile_phone);
        tvEmail = view.findViewById(R.id.tv_profile_email);
        tvAddress = view.findViewById(R.id.tv_profile_address);
        tvArea = view.findViewById(R.id.tv_profile_area);
        view.findViewById(R.id.btn_edit_customer_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this fragment in the activity's container; addToBackStack lets Back
                // bring the profile back, which recreates its view and so runs the request again.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container_customer_profile_activity, CustomerProfileEditFragment.newInstance())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Set in onCreateView so the up arrow and title are applied again each time the view is
        // recreated, such as after Back from the edit form.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Customer Profile");
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MyProgress.showLoadingMessage(getContext());
        // ANDROID_ID identifies the device to the profile request.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        RetrofitApiClient.getApiInterface()
                .showCustomerProfileData(SharedData.getLoginSessionKey(getActivity()), "app", deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    MyProgress.hideMessage();
                    if (response.code() == 200) {
                        CustomerProfileModel profile = response.body();
                        // Saved on every successful load, so a later edit form starts from the
                        // latest server data.
                        AccountVerificationActivity.saveCustomerProfile(getActivity(), profile);
                        tvName.setText(profile.getDisplayName());
                        tvPhone.setText(profile.getMobileNumber());
                        tvEmail.setText(profile.getEmail());
                        tvAddress.setText(profile.getAddress());
                        CustomerProfileModel.Area area = profile.getArea();
                        // Joined from the smallest unit to the largest: area "A", thana "B",
                        // district "C" and division "D" give "A, B, C, D".
                        tvArea.setText(area.getArea().getName() + ", " + area.getThana().getName() + ", "
                                + area.getDistrict().getName() + ", " + area.getDivision().getName());
                    } else {
                        // Any status other than 200 is reported as a missing profile and leaves
                        // the fields as they were.
                        MyDialog.show(getContext(), "Customer Profile", "Profile not found");
                    }
                }, e -> {
                    MyProgress.hideMessage();
                    MyDialog.show(getContext(), "Error", e.getMessage());
                });
    }
}
