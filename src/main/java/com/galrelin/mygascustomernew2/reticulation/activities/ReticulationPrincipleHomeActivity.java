/*
 * Home screen for users with the principle role. init shows the stored display name, sends the
 * all-users button to the users list, and hides the logout button while still giving it a handler.
 * It then fills the settings list. If the cached RetUser from the login data has an empty user id,
 * it fetches the user by the stored reticulation id. Otherwise it uses the cached user. Both paths
 * turn the user into RetSettings entries and pass them to the same static adapter helper.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.ActivityBase;
import com.galrelin.mygascustomernew2.model.credential.Login;
import com.galrelin.mygascustomernew2.reticulation.adapters.ReticulationSettingsListAdapter;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthApiClient;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.helpers.SharedData;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetSettings;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

import java.util.ArrayList;

public class ReticulationPrincipleHomeActivity extends ActivityBase {

    Button btn_view_all_users;
    Button logoutButton;
    Button btn_edit_settings;

    TextView ownerName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init() because init() looks up its views.
        setContentView(R.layout.activity_principle_home);


        init();



    }

    private void init() {

        btn_view_all_users = (Button) findViewById(R.id.btn_all_users);
        logoutButton = (Button) findViewById(R.id.ret_logout);

        ownerName = (TextView) findViewById(R.id.ret_owner_name);

        ownerName.setText(AuthUserData.get(this).getDisplayName());

        btn_view_all_users.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReticulationPrincipleHomeActivity.this, ReticulationUsersActivity.class);
                startActivity(intent);
            }
        });
        // Because the button is hidden, its handler below runs only if the button is made visible
        // again.
        logoutButton.setVisibility(View.GONE);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved session key is cleared first, and the key is then read back through
                // AuthUserData. Stored user data is removed and the main screen opened only if
                // is_logged_in then reports logged out.
                SharedData.saveLoginSessionKey(ReticulationPrincipleHomeActivity.this, "");
                final String loginSessionKey = AuthUserData.loginSessionKey(ReticulationPrincipleHomeActivity.this);

                if (!AuthApiClient.is_logged_in(ReticulationPrincipleHomeActivity.this)) {
                    AuthUserData.removeAll(ReticulationPrincipleHomeActivity.this, loginSessionKey);
                    Intent intent = new Intent(ReticulationPrincipleHomeActivity.this, ReticulationMainActivity.class);

                    startActivity(intent);
                }
            }
        });

        // getUserId() must not return null, since equals is called on it directly.
        RetUser retUser = Login.getData().getRetUser();

        // Fetch the reticulation user first when it is not cached yet
        if(retUser.getUserId().equals("")){

            // The load is asynchronous, so the list fills only when onSuccess arrives. onError
            // does nothing, which leaves the list without an adapter.
            RetUser.load_data(AuthUserData.get(this).getRet_id(), new RetUser.setResponseSuccess() {
                @Override
                public void onSuccess(RetUser retUser) {

                    ArrayList<RetSettings> settings = RetSettings.get(retUser);
                    setReticulationSettingsAdapter(ReticulationPrincipleHomeActivity.this, settings);
                }

                @Override
                public void onError(Integer code, String msg) {

                }
            });
        } else {
            ArrayList<RetSettings> settings = RetSettings.get(retUser);
            setReticulationSettingsAdapter(this, settings);
        }

    }


    /**
     * The method is static, so it reaches the ListView by casting the context to
     * AppCompatActivity. A null or empty list leaves any current adapter in place. The layout must
     * contain reticulationSettingList.
     */
    private static void setReticulationSettingsAdapter(Context context, ArrayList<RetSettings> settingsList) {

        ListView listView = (ListView) ((AppCompatActivity) context).findViewById(R.id.reticulationSettingList);

        if (settingsList != null && settingsList.size() > 0) {
            ReticulationSettingsListAdapter itemsAdapter =
                    new ReticulationSettingsListAdapter(context, R.layout.layout_reticulation_settings_item, settingsList);
            listView.setAdapter(itemsAdapter);
        }
    }

}
