/*
 * Displays one meter reading that is held statically, so any instance shows whatever
 * `MeterReading` was last passed to `setData`. `onViewCreated` writes the month, year, readings,
 * used units, service charge and total bill into the layout's text views. It also hides the list
 * views found inside this fragment's own view. The back button hides the details scroll view and
 * then calls the callback registered through `setBackButton`. Both `setData` and `setBackButton`
 * should be called before the view is created, because the click listener and the text views read
 * these static fields.
 */
package com.galrelin.mygascustomernew2.reticulation.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReading;

public class MeterReadingDetailsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * This field is static, so it is shared by every instance. It starts as an empty
     * `MeterReading`, so the getters have an object to call even before `setData` runs; any field
     * still unset prints as "null" in the labels.
     */
    private static MeterReading mReading = new MeterReading();

    /**
     * This stays null until `setBackButton` is called, and the click handler checks for null
     * before using it.
     */
    private static MeterReadingDetailsFragment.SetBackButton backButton = null;

    public MeterReadingDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MeterReadingDetailsFragment.
     */
    public static MeterReadingDetailsFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments bundle so they survive when the fragment is
        // recreated; `onCreate` reads them back into `mParam1` and `mParam2`.
        MeterReadingDetailsFragment fragment = new MeterReadingDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * This replaces the reading for every instance, including one already on screen. The labels
     * are only refreshed the next time `onViewCreated` runs.
     */
    public static void setData(MeterReading reading) {
        mReading = reading;
    }

    public static MeterReading getData() {
        return mReading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meter_reading_details, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button gotBack = view.findViewById(R.id.gotToBack);
        TextView monthyear = view.findViewById(R.id.monthYear);
        TextView meterReading = view.findViewById(R.id.currentReading);
        TextView prReading = view.findViewById(R.id.previousReading);
        TextView unitRead = view.findViewById(R.id.usedReading);
        TextView charge = view.findViewById(R.id.serviceCharge);
        TextView totalBill = view.findViewById(R.id.totalBill);


        // For example, a month name of "March" and a year of 2021 produce "March, 2021".
        monthyear.setText(getData().getMonth_name() + ", " + getData().getYear());
        meterReading.setText("Meter Reading: " + getData().getCurrent_meter_reading());
        prReading.setText("Previous Reading: " + getData().getPrevious_meter_reading());
        unitRead.setText("Used Unit: " + getData().getUsed_unit());
        charge.setText("Service Charge: " + getData().getService_charge());
        totalBill.setText("Total Bill: " + getData().getTotal_bill());

        // A click first hides the details container found inside this fragment's own view, then
        // notifies the registered listener; either step is skipped when its target is null.
        if (gotBack != null)
            gotBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScrollView details = view.findViewById(R.id.container_meter_reading_details);
                    if (details != null) {
                        details.setVisibility(View.GONE);
                    }
                    if (backButton != null) {
                        backButton.onClick();
                    }
                }
            });

        // `findViewById` here searches only this fragment's view, so these list views are hidden
        // only if they belong to the inflated details layout.
        ListView list = view.findViewById(R.id.meterReadingsList);
        ScrollView listScroll = view.findViewById(R.id.meter_reading_list);
        if(list != null)
            list.setVisibility(View.GONE);
        if(listScroll != null)
            listScroll.setVisibility(View.GONE);
    }

    public static void setBackButton(MeterReadingDetailsFragment.SetBackButton callback) {
        backButton = callback;
    }

    public interface SetBackButton {
        public void onClick();
    }
}
