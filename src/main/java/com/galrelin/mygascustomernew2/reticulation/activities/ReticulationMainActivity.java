/*
 * Shows the reticulation entry screen. In onCreate, a logged-in user may be sent to a screen
 * chosen by the stored role, and init() then sets up the buttons either way. The login button
 * opens the account verification screen. Each registration button opens a web registration page in
 * the browser, with the device's ANDROID_ID added to the address. The click handlers share the
 * `url` and `intent` fields, and each click overwrites them.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthApiClient;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Entry screen for the reticulation section. A logged-in user is sent on by role. The screen itself
 * always has working login and registration buttons.
 */
public class  ReticulationMainActivity extends BaseActivity {
    private Button loginBtn;
    private Button registerButton;
    String url;
    private Button retUserBtn;

    private okhttp3.Callback callback;
    private TextView testText;
    private final String ApiLink = "https://gas-portal.example/api/c/API_KEY_PLACEHOLDER/CustomerProduct/order_summary";
    FormBody form;

    /**
     * Stays null unless the role matches "4" or "5". The null check before startActivity relies on
     * this.
     */
    Intent loggedInIntent = null;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // Role "4" opens the user details screen and role "5" opens the principle home. Any other
        // role starts nothing. init() runs in every case, so the buttons work here on return.
        if(AuthApiClient.is_logged_in(this)){
            // A Java switch on a null String throws NullPointerException, so the stored user data
            // must hold a role here.
            String role = AuthUserData.get(this).getRole();
            Log.d("ROLE_TEST", "Role: "+role);
            switch (role){
                case "4":
                    loggedInIntent = new Intent(this, ReticulationUserDetails.class);
                    break;
                case "5":
                    loggedInIntent = new Intent(this, ReticulationPrincipleHomeActivity.class);
                    break;
                default:
                    break;

            }

            // startActivity does not finish this activity, so onCreate goes on to init() and the
            // screen stays beneath the started one.
            if(loggedInIntent != null) startActivity(loggedInIntent);
        }
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The owner and user registration buttons are null-checked because the layout may lack them,
     * but loginBtn is used directly and must exist.
     */
    private void init() {
        loginBtn = (Button) findViewById(R.id.loginButton);
        Button ownerButton = (Button) findViewById(R.id.ownerRegistration);
        Button userButton = (Button) findViewById(R.id.userRegistration);

        testText = (TextView) findViewById(R.id.textView);
        if (ownerButton != null) {
            set_reticulation_btn_action(ownerButton);
        }
        if (userButton != null) {
            set_reticulation_btn_action(userButton);
        }

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("login", "ONCLICK");
                intent = new Intent(ReticulationMainActivity.this, AccountVerificationActivity.class);
                // The verification screen receives the string "Reticulation" under the
                // "LOGIN_VALUE" extra.
                intent.putExtra("LOGIN_VALUE", "Reticulation");
                startActivity(intent);
            }
        });


    }

    // Opens the registration page matching the pressed button in a browser
    private void set_reticulation_btn_action(Button button) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(ReticulationMainActivity.this, RegisterActivity.class);

                    String btn_pressed = null;
                    // The ID is read on each click and appended as the dev_id query value without
                    // URL encoding.
                    String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Any other view id leaves btn_pressed null, so nothing opens even if `url`
                    // still holds the page from an earlier click.
                    switch (v.getId()) {
                        case R.id.ownerRegistration:
                            btn_pressed = "ownerRegistration";

                            url = "https://gas-portal.example/home/registration/reticulation-owner?reference=app&dev_id="+android_id;
                            break;
                        case R.id.userRegistration:
                            btn_pressed = "userRegistration";
                            url = "https://gas-portal.example/home/registration/reticulation-user?reference=app&dev_id="+android_id;
                            break;
                    }
                    // Both values must be set. They are set together in each matching case.
                    if (btn_pressed != null && url != null) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                        browserIntent.setData(Uri.parse(url));
                        startActivity(browserIntent);

                    }
                }
            });
        }
    }

    ArrayList<RetUser> retUsers = new ArrayList<>();

    private void testApiResponse(){

    }

}
