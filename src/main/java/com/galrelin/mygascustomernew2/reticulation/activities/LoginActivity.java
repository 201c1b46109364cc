/*
 * Login screen for reticulation accounts. The sign-in button reads the email and password and
 * calls request_login, which posts them with the device's ANDROID_ID through JsonApi. An HTTP
 * success whose status code is 1200 saves the session through AuthUserData and opens a screen
 * chosen by the returned account type. HTTP errors, other codes and network failures hide the
 * spinner and show a message through setStatus.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;
import com.galrelin.mygascustomernew2.reticulation.models.user.Login;
import com.galrelin.mygascustomernew2.reticulation.models.user.Userdata;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onResume hides the spinner and status text, so a return to this screen shows a clear form.
 */
public class LoginActivity extends AppCompatActivity
{
    private static final String TAG_LOGIN_ACTIVITY = "LOGIN_ACTIVITY";

    /**
     * The switch in request_login declares its own local retUser, so this field is not set there.
     */
    RetUser retUser;
    /**
     * Reset to a new AreaInfo on a reticulation-user login.
     */
    AreaInfo area = new AreaInfo();
    /**
     * username and password are captured on each click, before request_login builds the request
     * map.
     */
    String username;
    String password;
    String device_id;

    //--- UI Element --//
    private EditText mEmailView;
    private EditText mPasswordView;
    private Button mSignInButton;
    private TextView mLoginStatusText;
    private View mLoginFormView;
    private View mProgressView;
    //---- END OF UI ------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //Get device identity
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // setContentView must run before the findViewById calls below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reticulation_login);

        //---- Login Form Element Interface -----
        mEmailView = (EditText) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        mSignInButton = (Button) findViewById(R.id.sign_in_button);
        mLoginFormView = findViewById(R.id.login_form);
        mLoginStatusText = (TextView) findViewById(R.id.loginStatus);
        mProgressView = findViewById(R.id.login_progress);
        //------ End of Form Element
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("login", "ONCLICK");
                // The spinner is shown here and hidden again only on the failure and rejection
                // paths.
                mProgressView.setVisibility(View.VISIBLE);

                username = mEmailView.getText().toString();
                password = mPasswordView.getText().toString();
                // Both account types are sent in one pipe-joined string, and the reply's type
                // picks the screen to open.
                String type = "reticulation-owner|reticulation-user";
                request_login(type);
            }
        });
        // Logs the stored email and display name read through AuthUserData.
        testAuthUserData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mProgressView.setVisibility(View.GONE);
        mLoginStatusText.setVisibility(View.GONE);
    }

    private void testAuthUserData(){
        AuthUserData authUD = AuthUserData.get(this);
        Log.d("__AUTH", "Email: " + authUD.getEmail());
        Log.d("__AUTH", "DiaplayName: " + authUD.getDisplayName());
    }

    /**
     * text must not be null, because text.equals would throw. An empty string hides the label, and
     * any other text shows it in magenta.
     */
    public void setStatus(String text)
    {
        if (mLoginStatusText == null)
            return;

        if (text.equals(""))
            mLoginStatusText.setVisibility(View.GONE);
        else
        {
            mLoginStatusText.setTextColor(Color.MAGENTA);
            mLoginStatusText.setVisibility(View.VISIBLE);
        }

        // The text is set in both branches, so an empty string also clears the old message.
        mLoginStatusText.setText(text);
    }

    /**
     * Builds the form map and sends it together with the type string.
     */
    private void request_login(String type) {

        HashMap<String, String> map = new HashMap<>();
        Log.d(TAG_LOGIN_ACTIVITY, "Device ID: " + device_id);

        map.put("username", username);
        map.put("password", password);
        map.put("device_id", device_id);
        // Identifies the request as coming from the app, the same reference value the franchise
        // reset call sends.
        map.put("reference", "app");
        // Retrofit on Android runs these callbacks on the main thread, so the views can be updated
        // directly.
        JsonApi.get().userLogin(map, type).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                // A non-2xx HTTP status stops here and shows the HTTP reason phrase, for example
                // "Message: Unauthorized".
                if (!response.isSuccessful()) {
                    Log.d(TAG_LOGIN_ACTIVITY, "Code: " + response.code() + "Message: " +  response.message());
                    mProgressView.setVisibility(View.GONE);
                    setStatus("Message: " + response.message());
                    return;
                }

                Login mLoginModel = response.body();
                // The body's status code is turned into a string and compared to "1200", so 1200
                // is the only code accepted as success.
                String code = mLoginModel.getStatus().getCode().toString();
                String msg = mLoginModel.getStatus().getText();

                if (code.equalsIgnoreCase("1200")) {

                    // Clears any earlier error before the next screen opens.
                    setStatus("");

                    Log.d(TAG_LOGIN_ACTIVITY, "Success: " + mLoginModel.getUsrId());
                    Log.d(TAG_LOGIN_ACTIVITY, "Success: " + mLoginModel.getStatus().getText() + ", Code: " + mLoginModel.getStatus().getCode());

                    Userdata mUserdata = mLoginModel.getUserdata();
                    // The type is lowercased, so "Reticulation-User" also matches. The spinner
                    // stays visible while the next activity starts.
                    switch(mLoginModel.getType().toLowerCase())
                    {
                        case "reticulation-user":
                        {
                            area = new AreaInfo();
                            RetUser retUser = mLoginModel.getRetUser();

                            // Stores the session key, user data and reticulation user; the fourth
                            // argument is null on both branches.
                            AuthUserData.save(LoginActivity.this, mLoginModel.getLoginSessionKey(), mUserdata, null, retUser);
                            Intent intent = new Intent(LoginActivity.this, ReticulationUserDetails.class);
                            // The user details screen gets the reticulation ID, user ID and owner
                            // name as extras.
                            intent.putExtra("RET_ID", mLoginModel.getRetUser().getId() );
                            intent.putExtra("RET_USER_ID", mLoginModel.getUsrId());

                            intent.putExtra("RET_USER_NAME", mLoginModel.getRetUser().getOwnerName());
                            startActivity(intent);
                            break;
                        }
                        case "reticulation-owner":
                        {
                            RetUser retUser = mLoginModel.getRetUser();

                            AuthUserData.save(LoginActivity.this, mLoginModel.getLoginSessionKey(), mUserdata, null, retUser);
                            Intent ownerIntent = new Intent(LoginActivity.this, ReticulationPrincipleHomeActivity.class);
                            startActivity(ownerIntent);
                            break;
                        }
                        // Any other type does nothing, so the spinner stays visible and no screen
                        // opens.
                        default:
                    }
                }
                else {
                    // A rejected login hides the spinner and shows the server's status text.
                    mProgressView.setVisibility(View.GONE);
                    setStatus(msg);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // A network failure hides the spinner and shows its message.
                Log.d(TAG_LOGIN_ACTIVITY, "Failure Message: " + t.getMessage());
                mProgressView.setVisibility(View.GONE);
                setStatus("Failure: " + t.getMessage());
            }
        });
    }
}
