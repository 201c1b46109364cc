/*
 * Lists the meter readings of one reticulation. onCreate takes the reticulation id from the stored
 * user data when a logged-in user has role "4". Otherwise it takes the id, owner name and mobile
 * number from intent extras. setView then fills or hides the header and starts an asynchronous
 * Retrofit request. On success, setMeterReadingListAdapter binds the list and registers a
 * back-button callback on the details fragment that switches between the list and detail scroll
 * views. The id must be set before setView, because the request is built from it.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.ActivityBase;
import com.galrelin.mygascustomernew2.reticulation.adapters.MeterReadingsListAdapter;
import com.galrelin.mygascustomernew2.reticulation.fragments.MeterReadingDetailsFragment;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthApiClient;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReading;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReadingListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReticulationMeterReadingsActivity extends ActivityBase {

    /**
     * The list is replaced wholesale by the list in the response body, so it can become null after
     * a load.
     */
    private ArrayList<MeterReading> meterReadingList = new ArrayList<>();
    private String reticulation_id;
    ListView listView;
    LinearLayout wrapper;
    private String name;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reticulation_meter_readings);
        super.onCreate(savedInstanceState);

        wrapper = (LinearLayout) findViewById(R.id.wrapper);

        // Only role "4" reads its own reticulation id. Everyone else, including logged-in users
        // with other roles, depends on the extras "reticulationId", "ownerName" and
        // "mobileNumber". For role "4", name and mobile stay null.
        if(AuthApiClient.is_logged_in(this) && AuthUserData.get(this).getRole().equals("4")){
            reticulation_id = AuthUserData.get(this).getRet_id();

        } else {
            Intent intent = getIntent();
            reticulation_id = intent.getStringExtra("reticulationId");
            name = intent.getStringExtra("ownerName");
            mobile = intent.getStringExtra("mobileNumber");
            Log.d("DDCCDD", "ID: "+reticulation_id);
            Log.d("DDCCDD", "Name: "+name);
            Log.d("DDCCDD", "Mobile: "+mobile);
        }

        setView();

    }
    private void setView(){
        TextView userName = (TextView) findViewById(R.id.userName);
        TextView mobileNumber = (TextView) findViewById(R.id.mobileNumber);

        // A logged-in user with a role other than "4" gets neither branch. The header views keep
        // their layout text even when the extras carried a name and mobile.
        if(AuthApiClient.is_logged_in(this)){
            if(AuthUserData.get(this).getRole().equals("4")){
                userName.setVisibility(View.GONE);
                mobileNumber.setVisibility(View.GONE);
            }
        } else {
            if(userName != null && name != null){
                userName.setText(name);
            }
            if(mobileNumber != null && mobile != null){
                mobileNumber.setText(mobile);
            }
        }
        loadPrevMeterReadingList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate. It always shows
        // the list scroll view again and hides the heading label.
        ScrollView scroll_meter_reading_list = (ScrollView)findViewById(R.id.meter_reading_list);
        scroll_meter_reading_list.setVisibility(View.VISIBLE);
        TextView meter_reading_heading_label = (TextView) findViewById(R.id.meterReadingHeadingLabel);
        meter_reading_heading_label.setVisibility(View.GONE);

    }

    /**
     * Loads list of meter reading
     */
    private void loadPrevMeterReadingList(){

        Log.d("DDDDDCCCCC", "What is this?");

        HashMap<String, String> meter_reading_query = new HashMap<>();
        // The sort value is an SQL expression. It joins each reading's year and month into the
        // first day of that month, turns it into a Unix timestamp, and sorts descending, so the
        // newest month comes first.
        meter_reading_query.put("order_by", "UNIX_TIMESTAMP( CONCAT(rmr.`year`, '-', rmr.`month`, '-01 00:00:00')) DESC");

        // enqueue sends the request off the main thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the views can be touched inside them.
        Call<MeterReadingListModel> meterReadingListCall = JsonApi.get().MeterReadingList(reticulation_id, meter_reading_query);

        meterReadingListCall.enqueue(new Callback<MeterReadingListModel>() {
            @Override
            public void onResponse(Call<MeterReadingListModel> call, Response<MeterReadingListModel> response) {

                // A non-2xx response only shows the message and returns, so any list already shown
                // stays as it is.
                if (!response.isSuccessful()) {
                    showStatus("ResponseUnsuccessfull: " + response.message());
                    return;
                }
                MeterReadingListModel meterReadingListModel = response.body();

                meterReadingList = meterReadingListModel.getMeterReading();
                setMeterReadingListAdapter();
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                showStatus("Failure: " + t.getMessage());

            }
        });
    }


    /**
     * The context must be an AppCompatActivity whose layout holds container_meter_reading_details,
     * or the cast or the replace fails. The fragment is created with empty strings, and its bundle
     * carries an empty dealer_id.
     */
    public static void goToMeterReadingDetailsFragment(Context context, String bill_id) {


        MeterReadingDetailsFragment fragment = MeterReadingDetailsFragment.newInstance("", "");

        // passing data to fragment
        Bundle bundle = new Bundle();
        bundle.putString("dealer_id", "");
        bundle.putString("dealer_id", "");


        fragment.setArguments(bundle);

        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container. The transaction is not added to
        // the back stack, so going back is handled by the SetBackButton callback, which toggles
        // visibility.
        fragmentTransaction.replace(R.id.container_meter_reading_details, fragment);

        fragmentTransaction.commit();
    }

    public static void frFragment(){

    }

    /**
     * There are three outcomes. A null list shows the "#1" status. An empty list shows the plain
     * status. A non-empty list gets an adapter and the list is made visible.
     */
    private void setMeterReadingListAdapter() {

        listView = (ListView) findViewById(R.id.meterReadingsList);

        if (meterReadingList != null) {

            // The callback is registered through a static setter each time the list loads, and it
            // holds a reference to this activity to find its views.
            MeterReadingDetailsFragment.setBackButton(new MeterReadingDetailsFragment.SetBackButton() {
                @Override
                public void onClick() {
                    ScrollView scroll_meter_reading_list = (ScrollView)findViewById(R.id.meter_reading_list);
                    ScrollView scroll_meter_reading_details = (ScrollView)findViewById(R.id.container_meter_reading_details);
                    scroll_meter_reading_list.setVisibility(View.VISIBLE);

                    scroll_meter_reading_details.setVisibility(View.GONE);


                }
            });
            Log.d("RetSize", "RetSize: "+meterReadingList.size());
            if (meterReadingList.size()>0) {

                MeterReadingsListAdapter itemsAdapter =
                        new MeterReadingsListAdapter(this, R.layout.layout_reticulation_meter_reading_item, meterReadingList, "Readings");
                listView.setAdapter(itemsAdapter);
                listView.setVisibility(View.VISIBLE);

            } else {
                showStatus("No Bill Created yet!");
            }

        } else {
            showStatus("No Bill Created yet#1!");
        }

    }
}
