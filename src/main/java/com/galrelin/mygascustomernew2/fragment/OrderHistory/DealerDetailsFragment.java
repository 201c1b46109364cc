/*
 * Shows one dealer's name, phone, email, location and four address parts, all read from values
 * saved earlier through SharedData rather than fetched here. onViewCreated turns on the action
 * bar's up arrow, then initView binds the text views and setData reads each value and writes it
 * into them, so initView has to run first. The four address lines get a label prefix; the other
 * fields are shown as they are.
 */
package com.galrelin.mygascustomernew2.fragment.OrderHistory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.data_source.SharedData;

public class DealerDetailsFragment extends Fragment {
    /**
     * Bound in initView from the inflated layout; they stay null until then, so setData cannot run
     * earlier.
     */
    TextView tvDealerName,tvPhoneDealer,tvDealerEmail,tvDealerLocation,tvAddressDealerArea,tvAddressDealerThana,tvAddressDealerDistrict,tvAddressDealerDivision;
    String dealerName,phoneDealer,dealerEmail,dealerLocation,addressDealerArea,addressDealerThana,addressDealerDistrict,addressDealerDivision;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_dealer_details, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order matters: setData writes into the views that initView has just looked up.
        initView(view);
        setData();

    }

    private void initView(View view) {
        tvDealerName=view.findViewById(R.id.tvDealerName);
        tvPhoneDealer=view.findViewById(R.id.tvPhoneDealer);
        tvDealerEmail=view.findViewById(R.id.tvDealerEmail);
        tvDealerLocation=view.findViewById(R.id.tvDealerLocation);
        tvAddressDealerArea=view.findViewById(R.id.tvAddressDealerArea);
        tvAddressDealerThana=view.findViewById(R.id.tvAddressDealerThana);
        tvAddressDealerDistrict=view.findViewById(R.id.tvAddressDealerDistrict);
        tvAddressDealerDivision=view.findViewById(R.id.tvAddressDealerDivision);
    }

    private void setData() {
        // Each value is read with the hosting activity as context, so getActivity() must be
        // non-null, which holds while the view exists.
        dealerName= SharedData.getDealerName(getActivity());
        phoneDealer=SharedData.getPhoneDealer(getActivity());
        dealerEmail=SharedData.getDealerEmail(getActivity());
        dealerLocation=SharedData.getDealerLocation(getActivity());
        addressDealerArea=SharedData.getAddressDealerArea(getActivity());
        addressDealerThana=SharedData.getAddressDealerThana(getActivity());
        addressDealerDistrict=SharedData.getAddressDealerDistrict(getActivity());
        addressDealerDivision=SharedData.getAddressDealerDivision(getActivity());

        tvDealerName.setText(dealerName);
        tvPhoneDealer.setText(phoneDealer);
        tvDealerEmail.setText(dealerEmail);
        tvDealerLocation.setText(dealerLocation);
        // String concatenation turns a null value into the text null, so a missing area shows as
        // "Area: null" rather than failing.
        tvAddressDealerArea.setText("Area: "+addressDealerArea);
        tvAddressDealerThana.setText("Thana: "+addressDealerThana);
        tvAddressDealerDistrict.setText("District: "+addressDealerDistrict);
        tvAddressDealerDivision.setText("Division: "+addressDealerDivision);
    }
}
