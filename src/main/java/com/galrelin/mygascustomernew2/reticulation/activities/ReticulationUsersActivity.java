/*
 * Lists the reticulation users under one manager id. The id comes from the MANAGER_ID extra, or
 * else from the stored ret id. onCreate binds the views in init and calls reticulationUsers, which
 * enqueues the request. On success the users are appended to retList, and
 * setReticulationListAdapter either binds them or shows "No User Found".
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.adapters.ReticulationUserListAdapter;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthApiClient;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.ReticulationListModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReticulationUsersActivity extends BaseActivity {

    private ListView listView;

    /**
     * Each successful response appends to this list; onCreate sends only one request.
     */
    ArrayList<RetUser> retList = new ArrayList<>();
    private String managerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reticulation_users);

        managerId = getIntent().getStringExtra("MANAGER_ID");
        // Without the extra, the logged-in user's own ret id is used as the manager id.
        if (managerId == null) managerId = AuthUserData.get(this).getRet_id();
        AuthUserData.get(this).getDisplayName();
        if(!AuthApiClient.is_logged_in( this ))
            AuthUserData.get(this).getRole().equals("5");

        init();

        reticulationUsers();


    }

    private void setReticulationListAdapter() {

        listView = findViewById(R.id.reticulationUserList);
        if(retList!= null) {
            Log.d("RetSize", "RetSize: "+retList.size());
            // An empty list leaves the list without an adapter and shows a status message instead.
            if (retList.size() > 0) {
                ListAdapter adapter = new ReticulationUserListAdapter(this, R.layout.layout_reticulation_user_item, retList);
                listView.setAdapter(adapter);
            } else {
                showStatus("No User Found");
            }
        }
    }

    private void init() {
        // textViewStatus is not declared in this class, so it is inherited from BaseActivity.
        textViewStatus = findViewById(R.id.textViewStatus);
        listView = findViewById(R.id.reticulationUserList);
    }



    private void reticulationUsers() {
        showStatus("Loading...");
        Log.d("MMMID","ManagerID: "+managerId);

        // If both sources gave null, no request is sent and only the message is shown.
        if(managerId!=null) {
            JsonApi.get().reticulationUserList(managerId).enqueue(new Callback<ReticulationListModel>() {
                @Override
                public void onResponse(Call<ReticulationListModel> call, Response<ReticulationListModel> response) {
                    // Cleared before the success check, so an error message replaces "Loading...".
                    showStatus("");

                    response.message();

                    if (response.isSuccessful()) {

                        ReticulationListModel data = response.body();
                        // An empty body or a reply without ret_users lists no users.
                        if (data != null && data.getRetUsers() != null) {
                            for (RetUser retUser : data.getRetUsers()) {
                                retList.add(retUser);
                            }
                        }

                        setReticulationListAdapter();
                    }
                    else {
                        showStatus("Message: " + response.message());
                    }

                }

                @Override
                public void onFailure(Call<ReticulationListModel> call, Throwable t) {
                    showStatus("Failure: " + t.getMessage());
                }
            });
        }
        else {
            showStatus("Manager id is not set...!");
        }

    }

}
