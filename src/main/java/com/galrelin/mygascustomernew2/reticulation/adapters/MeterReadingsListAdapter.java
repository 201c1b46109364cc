/*
 * Adapter that turns MeterReading objects into list rows, each with one summary text and two
 * buttons. The constructor casts its context to AppCompatActivity and shows that screen's heading
 * label, so the adapter must be built with an activity that is an AppCompatActivity. Tapping the
 * details button hides the host's list according to reference, reveals the details container,
 * gives the row's reading to MeterReadingDetailsFragment through a static setter and then asks
 * ReticulationMeterReadingsActivity to switch to that fragment. The edit button opens the bill
 * form and is hidden for users whose role is "4".
 */
package com.galrelin.mygascustomernew2.reticulation.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationBillFormActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationMeterReadingsActivity;
import com.galrelin.mygascustomernew2.reticulation.fragments.MeterReadingDetailsFragment;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReading;
import com.galrelin.mygascustomernew2.retrofit.AuthUserData;

import java.util.ArrayList;

/**
 * Lists meter readings. Each row shows month, year, reading, used units and the amount due, opens
 * a details screen for that reading, and its edit button opens the bill form.
 */
public class MeterReadingsListAdapter extends ArrayAdapter<MeterReading> {

    public static String TAG = "MeterReadingsListAdapter";
    Context mContext;
    int mResource;
    ArrayList<MeterReading> meterReadings;
    String reticulation_id;
    String user_id;
    TextView tvHeading;
    /**
     * Caller tag that decides which list the details button hides: "readings" or "userdetails",
     * matched case-insensitively. Any other value hides nothing, and it must not be null because
     * it is lower-cased on each click.
     */
    String reference = "";


    /**
     * Callback type with a single onLoad hook; the field below starts as null.
     */
    public interface SetDetailsLoaded {
        void onLoad();
    }

    private SetDetailsLoaded setDetailsLoaded = null;

    public MeterReadingsListAdapter(Context context, int resource, ArrayList<MeterReading> meterReadings, String reference) {
        super(context, resource, meterReadings);
        this.reference = reference;
        mContext = context;
        mResource = resource;
        this.meterReadings = meterReadings;
        // The heading is looked up in the activity's layout, not in a row, and is made visible
        // only when that layout has it.
        tvHeading = ((AppCompatActivity) context).findViewById(R.id.meterReadingHeadingLabel);
        if (tvHeading != null) {
            tvHeading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public MeterReading getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every field is read before the row is inflated, with each getter going through
        // getItem(position) again.
        String id = getItem(position).getId();
        String monthName = getItem(position).getMonth_name();
        String year = getItem(position).getYear();
        String currentReading = getItem(position).getCurrent_meter_reading();
        String usedUnit = getItem(position).getUsed_unit();
        String totalBill = getItem(position).getTotal_bill();
        String totalDue = getItem(position).getTotal_due();
        // Only a missing used-unit value gets a default; the other strings are concatenated as
        // they are.
        if(usedUnit == null){
            usedUnit = "0";
        }
        Log.d(TAG, "OK..");

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier row carries over. attachToRoot is false because the ListView adds the row
        // itself.
        convertView = inflater.inflate(mResource, parent, false);



        TextView tvMonthYear = (TextView) convertView.findViewById(R.id.monthYear);
        Button btnEdit = (Button) convertView.findViewById(R.id.billEdit);
        Button btnViewBillDetails = (Button) convertView.findViewById(R.id.viewBillDetails);
        Log.d("Test_",monthName);
        if (tvMonthYear != null) {
            Log.d("Test__",monthName);
            // With month "March", year "2020", reading "1520", used "30" and due "450", the text
            // reads on four lines: "March 2020", "Reading: 1520", "Used Unit: 30", "Due: 450".
            tvMonthYear.setText(monthName + " "+ year);
            tvMonthYear.append("\nReading: "+currentReading);
            tvMonthYear.append("\nUsed Unit: "+usedUnit);
            tvMonthYear.append("\nDue: "+totalDue);
        }

        // The role is compared as a string; role "4" removes the edit button from the layout. The
        // listener is still attached, but it cannot be tapped.
        if(AuthUserData.get(mContext).getRole().equals("4")){
            btnEdit.setVisibility(View.GONE);
        }
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bill form is started with no extras, so it is not told which reading the row
                // holds.
                mContext.startActivity(new Intent(mContext, ReticulationBillFormActivity.class));
            }
        });

        btnViewBillDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Hide the list that hosts this adapter, depending on the calling screen
                switch (reference.toLowerCase()){
                    case "readings":
                        ScrollView readingListScroll = (ScrollView) ((AppCompatActivity) mContext).findViewById(R.id.meter_reading_list);
                        readingListScroll.setVisibility(View.GONE);
                        break;
                    case "userdetails":
                        ListView readingsListView = (ListView) ((AppCompatActivity) mContext).findViewById(R.id.meterReadingsList);
                        readingsListView.setVisibility(View.GONE);
                        break;
                }
                // The details container is looked up in the hosting activity after the list is
                // hidden, so the two views swap places.
                ScrollView meterReadingDetailsScrollView = ((AppCompatActivity) mContext).findViewById(R.id.container_meter_reading_details);
                if(meterReadingDetailsScrollView.getId() == R.id.container_meter_reading_details){

                    meterReadingDetailsScrollView.setVisibility(View.VISIBLE);
                    // The reading must be handed to the fragment before navigating, so the
                    // fragment has data when it is shown.
                    MeterReadingDetailsFragment.setData(getItem(position));
                    // "ReadingList" tells the activity where the navigation came from.
                    ReticulationMeterReadingsActivity.goToMeterReadingDetailsFragment(mContext, "ReadingList");

                }
            }
        });
        return convertView;

    }

    private void viewReticulationDetails(int position) {
        MeterReading meterReading = meterReadings.get(position);
    }


}
