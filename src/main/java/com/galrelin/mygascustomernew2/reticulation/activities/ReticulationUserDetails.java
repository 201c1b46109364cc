/*
 * Shows one reticulation user's details, fetched by id, and lets the viewer load that user's
 * latest meter readings inline, open the full readings screen or, for role "5", open the
 * add-reading form. onCreate chooses the id: role "4" users get their own stored ret id, and
 * everyone else gets the RET_ID extra. reticulation_details then fetches the RetUser
 * asynchronously, and setView fills the text fields and wires the buttons. onResume hides the list
 * area, which stays hidden until a readings request succeeds. setView copies values from the
 * RetUser into fields, and both navigation buttons send those fields on as extras.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.reticulation.adapters.MeterReadingsListAdapter;
import com.galrelin.mygascustomernew2.reticulation.fragments.MeterReadingDetailsFragment;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthApiClient;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReading;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReadingListModel;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReticulationUserDetails extends BaseActivity {

    Button BTNviewRetMeterReadings, BTNgoAddMeterReading;
    TextView BTNgoToAllMeterReadings;
    LinearLayout wrapper;
    TextView tvListTitle;

    /**
     * Copied from the loaded RetUser in setView and passed on as intent extras, so they stay null
     * until the details request succeeds.
     */
    String reticulationId, ownerName, mobileNumber, nidNumber, flatNumber,
            level, meterNumber, user_id;
    /**
     * Id sent with both requests; it differs from reticulationId, which is the id the server
     * returns in the RetUser.
     */
    private String reticulation_id;

    /**
     * Replaced as a whole by each readings response, so it can become null when the body carries
     * no list.
     */
    private ArrayList<MeterReading> meterReadingList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reticulation_user_details);

        super.onCreate(savedInstanceState);
        wrapper = findViewById(R.id.wrapper);

        // Role "4" users see their own record, so the id comes from stored auth data. Any other
        // role needs the RET_ID extra, and without it a null id is sent.
        if (AuthUserData.get(this).getRole().equals("4")) {
            reticulation_id = AuthUserData.get(this).getRet_id();
        } else reticulation_id = getIntent().getStringExtra("RET_ID");

        reticulation_details();
    }

    @Override
    public void onBackPressed() {
        // Nested if/else: a logged-in role "4" user is sent to HomeActivity without finishing this
        // screen, while logged-out users and other roles get the default back behaviour.
        if(AuthApiClient.is_logged_in( this ))
        if(AuthUserData.get(this).getRole().equals("4")){
            startActivity(  new Intent( this, HomeActivity.class ));

        }
        else super.onBackPressed();
        else super.onBackPressed();
    }

    private void reticulation_details() {

        showStatus("Loading...");
        // Content stays hidden until setView shows it again, so on an error only the status text
        // is visible.
        wrapper.setVisibility(View.GONE);

        // Retrofit runs this callback on the main thread, so the views can be touched directly.
        JsonApi.get().reticulationUserDetails(reticulation_id).enqueue(new Callback<RetUser>() {
            @Override
            public void onResponse(Call<RetUser> call, Response<RetUser> response) {
                // A non-2xx reply leaves the wrapper hidden and shows the HTTP message.
                if (!response.isSuccessful()) {
                    showStatus("ResponseFailure: " + response.message());
                    return;
                }
                RetUser retUser = response.body();
                showStatus("");
                setView(retUser);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showStatus(t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        BTNgoToAllMeterReadings = findViewById(R.id.viewAllReading);
        tvListTitle = findViewById(R.id.listTitle);

// Runs on every resume, so readings loaded earlier are hidden again when the user comes back from
// another screen, and the readings button must be tapped again.
Hide_listTitle();
    }

    /**
     * Also resets the label to "View All", undoing the "Loading..." set by its click once the user
     * returns. The list view is looked up here because no field holds it.
     */
    private void Hide_listTitle() {

        if(BTNgoToAllMeterReadings!=null){
            BTNgoToAllMeterReadings.setText("View All");
            BTNgoToAllMeterReadings.setVisibility(View.GONE);
        }
        ListView meterReadingsListView = findViewById(R.id.meterReadingsList);
        if(meterReadingsListView!=null){
            meterReadingsListView.setVisibility(View.GONE);
        }
        if(tvListTitle!=null){
            tvListTitle.setVisibility(View.GONE);
        }

    }

    private void Show_listTitle() {

        if(BTNgoToAllMeterReadings!=null){
            BTNgoToAllMeterReadings.setText("View All");
            BTNgoToAllMeterReadings.setVisibility(View.VISIBLE);
        }
        if(tvListTitle!=null){
            tvListTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the wrapper and copies the fields. A label is set only when both its view and its
     * value are non-null, so a missing value leaves the layout's text in place. For example, level
     * "3" shows as "Level: 3".
     */
    private void setView(RetUser retUser) {
        if (wrapper!=null)wrapper.setVisibility(View.VISIBLE);
        reticulationId = retUser.getId();
        ownerName = retUser.getOwnerName();
        mobileNumber = retUser.getMobileNumber();
        meterNumber = retUser.getMeterNumber();
        flatNumber = retUser.getFlatNumber();
        level = retUser.getLevel();
        nidNumber = retUser.getNidNumber();
        user_id = retUser.getUserId();

        TextView userName = findViewById(R.id.userName);
        TextView mobileNumberV = findViewById(R.id.mobileNumber);
        TextView nidNumberV = findViewById(R.id.nidNumber);
        TextView flatNumberV = findViewById(R.id.flatNumber);
        TextView levelV = findViewById(R.id.level);
        TextView meterNumberV = findViewById(R.id.meterNumber);
        BTNviewRetMeterReadings = findViewById(R.id.MetterReadings);
        BTNgoAddMeterReading = findViewById(R.id.addMeterReading);

        if (userName != null) {
            if (ownerName != null) {
                userName.setText(ownerName);
            }
        }
        if (nidNumberV != null) {
            if (nidNumber != null) {
                nidNumberV.setText(nidNumber);
            }
        }
        if (levelV != null) {
            if (level != null) {
                levelV.setText("Level: " + level);
            }
        }

        if (flatNumberV != null) {
            if (flatNumber != null) {
                flatNumberV.setText("Flat: " + flatNumber);
            }
        }
        if (mobileNumberV != null) {
            if (mobileNumber != null) {
                mobileNumberV.setText(mobileNumber);
            }
        }
        if (meterNumberV != null) {
            if (meterNumber != null) {
                meterNumberV.setText(meterNumber);
            }
        }


        //enable meter reading history visiting option

        BTNviewRetMeterReadings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label stays "Loading..." until a successful response sets it to "Previous
                // Readings".
                BTNviewRetMeterReadings.setText("Loading...");
                Log.d("DDDCCCDD", "reticulation_id: " + reticulation_id);

                loadPrevMeterReadingList(reticulation_id);
            }
        });


        // This view is found in onResume, not in this method.
        BTNgoToAllMeterReadings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BTNgoToAllMeterReadings.setText("Loading...");
                Log.d("DDDCCCDD", "reticulation_id: " + reticulation_id);

                // Sends the server-returned reticulationId together with owner and mobile.
                Intent intent= new Intent(ReticulationUserDetails.this, ReticulationMeterReadingsActivity.class);
                intent.putExtra("reticulationId", reticulationId);
                intent.putExtra("ownerName", ownerName);
                intent.putExtra("mobileNumber", mobileNumber);
                startActivity(intent);
            }
        });


        // The add-reading button works only for a logged-in role "5" user. In both other cases it
        // is set to GONE.
        if (AuthApiClient.is_logged_in( this ))
            if(AuthUserData.get(this).getRole().equals("5")) {
                BTNgoAddMeterReading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends every field copied in setView; user_id goes under the key
                        // "retUserId".
                        Intent intent = new Intent(ReticulationUserDetails.this, ReticulationAddReadingFormActivity.class);
                        intent.putExtra("reticulationId", reticulationId);
                        intent.putExtra("ownerName", ownerName);
                        intent.putExtra("mobileNumber", mobileNumber);
                        intent.putExtra("meterNumber", meterNumber);
                        intent.putExtra("flatNumber", flatNumber);
                        intent.putExtra("level", level);
                        intent.putExtra("nidNumber", nidNumber);
                        intent.putExtra("retUserId", user_id);
                        startActivity(intent);

                    }
                });
            } else BTNgoAddMeterReading.setVisibility(View.GONE);
        else BTNgoAddMeterReading.setVisibility(View.GONE);
    }



    /**
     * The parameter shadows the field of the same name; the only caller passes that field.
     */
    private void loadPrevMeterReadingList(String reticulation_id) {

        HashMap<String, String> data = new HashMap<>();
        // A raw SQL ordering expression sent to the server. Year Y and month M become the
        // timestamp of "Y-M-01 00:00:00", sorted newest first, so together with limit 5 the reply
        // holds the five latest monthly readings.
        data.put("order_by", "UNIX_TIMESTAMP( CONCAT(rmr.`year`, '-', rmr.`month`, '-01 00:00:00')) DESC");
        data.put("limit", "5");

        JsonApi.get().MeterReadingList(reticulation_id, data).enqueue(new Callback<MeterReadingListModel>() {
            @Override
            public void onResponse(Call<MeterReadingListModel> call, Response<MeterReadingListModel> response) {
                if (!response.isSuccessful()) {
                    showStatus("ResponseUnsuccessfull: " + response.message());
                    return;
                }

                meterReadingList = response.body().getMeterReading();
                // The title and "View All" appear even for an empty result; the list itself is
                // made visible only when it has entries.
                BTNgoToAllMeterReadings.setVisibility(View.VISIBLE);
                tvListTitle.setVisibility(View.VISIBLE);

                setMeterReadingListAdapter();
                BTNviewRetMeterReadings.setText("Previous Readings");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showStatus("Failure: " + t.getMessage());
            }
        });
    }

    private void setMeterReadingListAdapter() {

        ListView listView = findViewById(R.id.meterReadingsList);
        if (meterReadingList != null) {
            Log.d("RetSize", "RetSize: " + meterReadingList.size());
            // Registered on each load. When the details fragment's back action fires, the list
            // comes back and the details container is hidden.
            MeterReadingDetailsFragment.setBackButton(new MeterReadingDetailsFragment.SetBackButton() {
                @Override
                public void onClick() {
                    // Handle back button click here

                    ListView meterReadingsListView = findViewById(R.id.meterReadingsList);
                    ScrollView containerMeterReadingDetails = findViewById(R.id.container_meter_reading_details);
                    meterReadingsListView.setVisibility(View.VISIBLE);
                    containerMeterReadingDetails.setVisibility(View.GONE);
                }
            });
            if (meterReadingList.size() > 0) {
                // The adapter also receives the string "userDetails".
                ListAdapter adapter = new MeterReadingsListAdapter(this, R.layout.layout_reticulation_meter_reading_item, meterReadingList, "userDetails");
                listView.setAdapter(adapter);
                listView.setVisibility(View.VISIBLE);

            } else {
                // An empty list and a null list show different messages; the null case adds "#1".
                showStatus("No Bill Created yet!");
            }
        } else {
            showStatus("No Bill Created yet#1!");
        }
    }




}
