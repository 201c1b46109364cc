/*
 * Login screen that sends the typed username and password, together with the device id, to the
 * verifyAccount API. When the body's status is 1200, it stores the area ids, credentials and
 * session key in Credential and SharedData. Customers then have their profile fetched and saved
 * through getCustomerResponse and saveCustomerProfile, and are sent to the screen chosen by the
 * LOGIN_VALUE intent extra. Reticulation accounts go to goToReticulation instead. Without a
 * LOGIN_VALUE extra, onCreate forwards straight to home. A ProgressDialog is opened before the
 * request and closed by the reply, error or completion handler.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.ActivityBase;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.CustomerProfileActivity;
import com.galrelin.mygascustomernew2.activity.FranchiseActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.model.CustomerProfile.CustomerProfileModel;
import com.galrelin.mygascustomernew2.model.credential.Login;
import com.galrelin.mygascustomernew2.model.credential.Userdata;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationPrincipleHomeActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationUserDetails;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;
import com.galrelin.mygascustomernew2.retrofit.AuthApiClient;
import com.galrelin.mygascustomernew2.retrofit.AuthUserData;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.NetUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class AccountVerificationActivity extends ActivityBase {
    TextView txtRegisterUser, txtForgetPassword;
    EditText userNameInput, passwordInput;
    Button loginButton;

    String username, password;
    private ProgressDialog progress;
    /**
     * Launching intent: its LOGIN_VALUE extra picks the screen shown after login, and its
     * LOGGED_OUT extra is checked in onCreate.
     */
    Intent intent;
    /**
     * Holds the LOGIN_VALUE extra: "reticulation" only retitles the screen, while "3" to "6"
     * choose the destination after a customer login.
     */
    String loginValueStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("OnCreate", "savedInstanceState: " + savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verification);
        ButterKnife.bind(this);

        userNameInput = findViewById(R.id.userNameInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginButton = findViewById(R.id.button_verify);
        txtRegisterUser = findViewById(R.id.txt_register_customer);
        txtForgetPassword = findViewById(R.id.txt_forget_password);

        TextView title = (TextView) findViewById(R.id.title);

        Log.d("tag22", "username  :  " + this.username + "password  :  " + this.password);
        loginValueStatus = "10";
        intent = getIntent();

        // Replaces the earlier default, so loginValueStatus is null whenever the intent carries no
        // LOGIN_VALUE extra.
        loginValueStatus = intent.getStringExtra("LOGIN_VALUE");
        String checkLogin = intent.getStringExtra("LOGGED_OUT");
        Log.d("authApiStatus", "LoggedIN: " + checkLogin);

        if (loginValueStatus != null && loginValueStatus.equalsIgnoreCase("reticulation")) {
            title.setText("Reticulation Login");
        }


        // Drop the "LOGGED_OUT" marker from the intent once the user is logged in again.
        AuthApiClient authApiClient = new AuthApiClient();
        // The marker is removed only when it reads "yes" in any letter case and AuthApiClient
        // reports a login; otherwise it stays on the intent.
        if (checkLogin != null && authApiClient.isLoggedIn(this) && checkLogin.equalsIgnoreCase("yes") && authApiClient.isLoggedIn(this)) {
            intent.removeExtra("LOGGED_OUT");
        }

        // The success path dereferences loginValueStatus, so a null value forwards home instead.
        // finish() does not leave onCreate, so the listeners below are still attached to the
        // closing screen.
        if (loginValueStatus == null) {
            Intent homeIntent = new Intent(AccountVerificationActivity.this, HomeActivity.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            finish();
        }


        // Reads the inputs at click time into locals that shadow the username and password fields;
        // the fields keep their null values.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String username = userNameInput.getText().toString();
                String password = passwordInput.getText().toString();
                onClickVerify(username, password);

            }
        });

        txtRegisterUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountVerificationActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

        //ForgetPassword
        txtForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountVerificationActivity.this, ForgetPasswordInitialActivity.class);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then HomeActivity is started with CLEAR_TOP.
        // Back therefore lands on home, closing any activities stacked above an existing home
        // instance.
        super.onBackPressed();
        Intent homeIntent = new Intent(AccountVerificationActivity.this, HomeActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }


    /**
     * Sends the login request and handles its reply on the main thread through observeOn. The
     * progress dialog opens first; on a 200 reply the success handler hides it at once, while on
     * other codes it stays up until the completion handler runs. The device id is written to
     * SharedData before the request goes out.
     */
    @SuppressLint("CheckResult")
    public void onClickVerify(String username, String password) {

        showProgress();
        String device_id = Settings.Secure.getString(AccountVerificationActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        SharedData.saveDeviceId(AccountVerificationActivity.this, device_id);

        String reference = "app";

        Log.d("tag22", "device id  :  " + device_id);
        Log.d("tag22", "In api call username  :  " + username + "password  :  " + "****");

        Log.d("tag22__", "uname : " + username);
        Log.d("tag22__", "passwd : " + "****");
        Log.d("tag22__", "device_id : " + device_id);
        Log.d("tag22__", "reference : " + reference);


        Observable<Response<Login>> verifyAccount = RetrofitApiClient.getApiInterface().verifyAccount(
                username,
                password,
                device_id,
                reference);
        verifyAccount
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d("tag22222", "response.code():" + response.code());
                    // HTTP 200 only means a body arrived; whether the login succeeded is decided
                    // by the status code inside that body.
                    if (response.code() == 200) {
                        hideProgress();

                        Login loginModel = response.body();
                        Login.setLoginData(loginModel);
                        Log.d("LM_", "ff: " + loginModel.getStatus().getCode());

                        // String.valueOf turns the body's code into text, so a code of 1200
                        // matches "1200" below; any other code shows statusMessage in the failure
                        // dialog.
                        String status = String.valueOf(loginModel.getStatus().getCode());
                        String statusMessage = loginModel.getStatus().getText();

                        String name = loginModel.getUserdata().getDisplayName();
                        String mailID = loginModel.getUserdata().getEmail();

                        Log.d("tag22", "Response Status:" + status);

                        if (status.equalsIgnoreCase("1200")) {
                            // set the selected division, district, thana from which area the user belongs to
                            String divisionId = loginModel.getArea().getDivision_id();
                            String districtId = loginModel.getArea().getDistrict_id();
                            String thanaId = loginModel.getArea().getThana_id();
                            String areaId = loginModel.getArea().getArea_id();
                            // Empty ids are skipped, so an earlier stored selection survives. For
                            // example, an empty thana id keeps the thana id that was saved before.
                            if (!divisionId.isEmpty()) {
                                SharedData.saveSelectedDivisionID(AccountVerificationActivity.this, divisionId);
                            }
                            if (!districtId.isEmpty()) {
                                SharedData.saveSelectedDistrictID(AccountVerificationActivity.this, districtId);
                            }
                            if (!thanaId.isEmpty()) {
                                SharedData.saveSelectedThanaID(AccountVerificationActivity.this, thanaId);
                            }
                            // The area id is also stored as the customer area id, which
                            // CartAsyncTask sends with its cart request.
                            if (!areaId.isEmpty()) {
                                SharedData.saveSelectedAreaID(AccountVerificationActivity.this, areaId);
                                SharedData.saveCustomerAreaId(AccountVerificationActivity.this, areaId);
                            }

                            // The session key written to SharedData in this block is the one
                            // getCustomerResponse reads, so these writes must come before that
                            // call.
                            Credential.saveEmail(AccountVerificationActivity.this, mailID);
                            Credential.savePin(AccountVerificationActivity.this, password);
                            Credential.saveSessionKey(AccountVerificationActivity.this, loginModel.getLoginSessionKey());
                            Credential.saveUserName(AccountVerificationActivity.this, name);
                            Credential.saveSessionKey(AccountVerificationActivity.this, loginModel.getLoginSessionKey());

                            SharedData.saveCustomerName(AccountVerificationActivity.this, name);
                            SharedData.saveUserName(this, name);
                            SharedData.saveEmail(AccountVerificationActivity.this, mailID);
                            SharedData.saveCustomerName(AccountVerificationActivity.this, name);
                            SharedData.saveLoginSessionKey(AccountVerificationActivity.this, loginModel.getLoginSessionKey());
                            Log.d("tag30", "loginModel.getLoginSessionKey():  " + "****");

                            UserState.setToLoggedInState(AccountVerificationActivity.this);

                            // checking whether the user is a reticulation user or a normal customer
                            if (loginModel.getType().equalsIgnoreCase("customer")) {
                                Userdata userData = loginModel.getUserdata();
                                AreaInfo areaInfo = loginModel.getArea();
                                // Saving the user data to the shared preference
                                AuthUserData.save(AccountVerificationActivity.this, loginModel.getLoginSessionKey(), userData, areaInfo);
                                // The profile request is not waited for. The next screen starts
                                // and this one finishes while it is still running, so
                                // saveCustomerProfile may write its values after that screen has
                                // opened.
                                getCustomerResponse();

                                // "3" opens the cart with CART_VALUE "0", "4" the profile, "5"
                                // order history and "6" franchise. Any other value, including
                                // "reticulation", goes home with CLEAR_TOP. Each branch finishes
                                // this screen, so back does not return to login.
                                if (loginValueStatus.equalsIgnoreCase("3")) {
                                    Intent intent = new Intent(AccountVerificationActivity.this, CartActivity.class);
                                    intent.putExtra("CART_VALUE", "0");
                                    startActivity(intent);
                                    finish();

                                } else if (loginValueStatus.equalsIgnoreCase("4")) {

                                    Intent profileIntent = new Intent(AccountVerificationActivity.this, CustomerProfileActivity.class);
                                    startActivity(profileIntent);
                                    finish();
                                } else if (loginValueStatus.equalsIgnoreCase("5")) {
                                    Intent orderHistoryIntent = new Intent(AccountVerificationActivity.this, OrderHistoryActivity.class);
                                    startActivity(orderHistoryIntent);
                                    finish();
                                } else if (loginValueStatus.equalsIgnoreCase("6")) {
                                    Intent franchiseIntent = new Intent(AccountVerificationActivity.this, FranchiseActivity.class);
                                    startActivity(franchiseIntent);
                                    finish();
                                } else {
                                    Intent homeIntent = new Intent(AccountVerificationActivity.this, HomeActivity.class);
                                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(homeIntent);
                                    finish();
                                }
                            } else {
                                goToReticulation(loginModel);
                            }

                        } else {
                            // The server's status text becomes the dialog body, and the screen
                            // stays open for another attempt.
                            new MaterialDialog.Builder(AccountVerificationActivity.this)
                                    .title("Login failed")
                                    .content(statusMessage)
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }

                    } else {
                        new String(response.errorBody().bytes());
                        // Every non-200 HTTP code shows this same fixed dialog, and the progress
                        // dialog is left for the completion handler to close.
                        new MaterialDialog.Builder(AccountVerificationActivity.this)
                                .title("")
                                .content("code:" + "000")
                                .positiveText("")
                                .negativeText("Ok")
                                .show();
                    }
                }, e -> {
                    // Runs for network failures and also, through RxJava's lambda observer, for
                    // exceptions thrown in the success handler, such as a null body or a missing
                    // area. The progress is hidden and the exception text is shown.
                    Log.d("tag22", "Error getting userdata :", e);
                    hideProgress();
                    NetUtils.noInternetWarning(AccountVerificationActivity.this.getWindow().getDecorView().getRootView(), AccountVerificationActivity.this);

                    new MaterialDialog.Builder(AccountVerificationActivity.this)
                            .title("Internal Server Error")
                            .content(e.getMessage())
                            .positiveText("")
                            .negativeText("Ok")
                            .show();

                }, () -> {
                    // Retrofit's observable completes after its single reply, so this closes the
                    // dialog on the non-200 path. On the 200 path the dialog is already gone and
                    // the call does nothing.
                    Log.d("tag22", "onComplete");
                    hideProgress();

                });

    }


    // Directing the user to its reticulation centre home.
    private void goToReticulation(Login loginInfo) {
        // Rechecks the 1200 status, then routes by the lower-cased type. Owners go to the
        // principal home, and users go to their detail screen with the ids and owner name as
        // extras. Both branches save the session with a null area. Any other type does nothing.
        // Neither branch finishes this screen, so back returns to login.
        Userdata userData = loginInfo.getUserdata();
        if (loginInfo.getStatus().getCode().toString().equals("1200")) {
            switch (loginInfo.getType().toLowerCase()) {
                case "reticulation-owner":
                    RetUser retUser = loginInfo.getRetUser();
                    // Saving the user data to the shared preference
                    AuthUserData.save(AccountVerificationActivity.this, loginInfo.getLoginSessionKey(), userData, null, retUser);
                    startActivity(new Intent(AccountVerificationActivity.this, ReticulationPrincipleHomeActivity.class));
                    break;
                case "reticulation-user":
                    AreaInfo areaInfo = new AreaInfo();
                    RetUser retUser2 = loginInfo.getRetUser();
                    // Saving the user data to the shared preference
                    AuthUserData.save(AccountVerificationActivity.this, loginInfo.getLoginSessionKey(), userData, null, retUser2);
                    Intent intent = new Intent(AccountVerificationActivity.this, ReticulationUserDetails.class);
                    intent.putExtra("RET_ID", loginInfo.getRetUser().getId());
                    intent.putExtra("RET_USER_ID", loginInfo.getUsrId());
                    intent.putExtra("RET_USER_NAME", loginInfo.getRetUser().getOwnerName());
                    startActivity(intent);
                    break;
            }
        }
    }


    // getCustomerProfileData api
    @SuppressLint("CheckResult")
    private void getCustomerResponse() {


        // Fetches the profile with the session key that onClickVerify has just saved, and passes a
        // 200 body to saveCustomerProfile. Failures are only logged, including exceptions thrown
        // while saving, so the previously stored profile values remain.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        String loginSessionKey = SharedData.getLoginSessionKey(AccountVerificationActivity.this);
        String reference = "app";


        RetrofitApiClient.getApiInterface().showCustomerProfileData(loginSessionKey, reference, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(response -> {
                    Log.d("tag12", "response.code(): " + response.code());

                    if (response.code() == 200) {
                        saveCustomerProfile(AccountVerificationActivity.this, response.body());
                    }


                }, e -> {
                    Log.d("tag12", "error: in block 2: ", e);


                }, () -> {
                    Log.d("tag12", "error: in block 3 : ");

                });

    }


    /**
     * Saves the customer profile the server returned into SharedData, where the profile, edit and
     * checkout screens read it.
     */
    public static void saveCustomerProfile(Context context, CustomerProfileModel customerProfile) {

        // Every nested area part must be present: a null division, district, thana or area throws
        // before anything is saved, because all reads happen before the first write.
        String customerName = customerProfile.getDisplayName();
        String customerNameFirst = customerProfile.getFirstname();
        String customerNameLast = customerProfile.getLastname();
        String customerPhone = customerProfile.getMobileNumber();
        String customerEmail = customerProfile.getEmail();
        String customerAddress = customerProfile.getAddress();
        String customerPassword = customerProfile.getPassword();
        String customerAreaId = customerProfile.getAreaId();
        String divisionName = customerProfile.getArea().getDivision().getName();
        String districtName = customerProfile.getArea().getDistrict().getName();
        String thanaName = customerProfile.getArea().getThana().getName();
        String areaName = customerProfile.getArea().getArea().getName();


        Log.d("zL", "5 customerName: " + customerName
                + " customerPhone: " + customerPhone
                + " customerEmail: " + customerEmail
                + " customerAddress: " + customerAddress +
                " customerProfile.getAreaId(): " + customerProfile.getAreaId());

        // First and last names are joined with no separator, so "First" and "Last" become
        // "FirstLast"; the display name is kept under its own key.
        SharedData.saveCustomerName(context, customerNameFirst + customerNameLast);
        SharedData.saveCustomerNameFirst(context, customerNameFirst);
        SharedData.saveCustomerNameLast(context, customerNameLast);
        SharedData.saveCustomerNameDisplay(context, customerName);
        SharedData.saveCustomerPhone(context, customerPhone);

        SharedData.saveCustomerEmail(context, customerEmail);
        SharedData.saveCustomerAddress(context, customerAddress);
        SharedData.saveUserPassword(context, customerPassword);
        SharedData.saveCustomerAreaId(context, customerProfile.getAreaId());
        SharedData.saveAddressCustomerDivision(context, divisionName);
        SharedData.saveAddressCustomerDistrict(context, districtName);
        SharedData.saveAddressCustomerThana(context, thanaName);
        SharedData.saveAddressCustomerArea(context, areaName);

        // saving the division_id, district_id, thana_id and area_id to the shared preference
        SharedData.saveString(
                context,
                "userDivisionId",
                customerProfile.getArea().getDivision().getId());
        SharedData.saveString(
                context,
                "userDistrictId",
                customerProfile.getArea().getDistrict().getId());

        SharedData.saveString(
                context,
                "userThanaId",
                customerProfile.getArea().getThana().getId());

        // userAreaId takes the profile's own area id, whereas the three keys above take the ids of
        // the nested area objects.
        SharedData.saveString(
                context,
                "userAreaId",
                customerProfile.getAreaId());
    }

    /**
     * Creates a new dialog on each call and keeps only the latest one in progress, which is the
     * one hideProgress dismisses.
     */
    public void showProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage("please wait...");
        progress.show();
    }

    /**
     * Dismisses only a dialog that is still showing, so the several handlers that call this after
     * one request each get through without effect once it is closed.
     */
    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

}
