/*
 * Registers a new customer. Four cascading spinners load division, district, thana and area lists
 * from the server, and a selection in each of the first three fetches the children of the chosen
 * entry. The chosen area's id is sent with the typed form fields. Each location request rebuilds a
 * name list plus name-to-id and name-to-level maps, and the matching selection listener reads
 * those maps, so a level must be loaded before its spinner can be used. Submitting stores the
 * server's status, token and per-field error strings in fields, and
 * checkServerStatusOfCustomerRegData then reads them to mark fields or move on to verification.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.model.credential.RegistrationCustomerConfirmationModel;
import com.galrelin.mygascustomernew2.model.credential.RegistrationCustomerModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Leads to VerificationCodeActivity after a status "1" registration response, and to
 * AccountVerificationActivity from the Up button or after a successful confirmation.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Ordered from parent to child; each spinner's adapter is replaced whenever a selection in its
     * parent loads a new set of children.
     */
    Spinner spinnerDivision, spinnerDistrict, spinnerThana, spinnerArea;
    List<String> categories;
    /**
     * Display names for the division, district, thana and area spinners. Each list is recreated
     * just before its request, so after a failed request the list is empty while the spinner still
     * shows its previous adapter.
     */
    List<String> categories1;
    List<String> categories2;
    List<String> categories3;
    List<String> categories4;
    /**
     * Shared by all four loaders and overwritten by each one, so it refers only to the adapter
     * built most recently; each spinner keeps its own reference to the adapter it was given.
     */
    ArrayAdapter<String> dataAdapter;
    /**
     * Currently selected display names, also saved through SharedData; the first three are
     * compared with the placeholder text before a child request is made.
     */
    String sp1SelectedValue = "";
    String sp2SelectedValue = "";
    String sp3SelectedValue = "";
    String sp4SelectedValue = "";
    /**
     * Set from the registration response and read by checkServerStatusOfCustomerRegData: "0" marks
     * field errors, "1" opens the verification dialog, and any other value shows a completion
     * dialog.
     */
    String status = "";
    String token = "";
    /**
     * Per-field server messages, written together from the response's errors object; an empty
     * string means that field had no error.
     */
    String errorInName = "";
    String errorInPasswd = "";
    String errorInRePasswd = "";
    String errorInEmail = "";
    String errorInAddress = "";
    String errorInMobileNumber = "";
    String errorInAreaId = "";
    String errorInDeviceId = "";
    String actualPositionOfSpinner4 = "";
    String name= "";
    /**
     * Id of the chosen area, the deepest level. It stays empty until an area is selected, and the
     * register button will not submit while it is empty.
     */
    String areaIdLeaf= "";

    /**
     * Name-to-id maps keyed by display name. When two entries share a name, the later entry's id
     * replaces the earlier one, while the spinner list still shows both.
     */
    HashMap<String, String> devIdMap;
    HashMap<String, String> disIdMap;
    HashMap<String, String> thanaIdMap;
    HashMap<String, String> areaIdMap;
    /**
     * Level strings per name. A selection parses the level and adds one to get the level to
     * request for its children.
     */
    HashMap<String, String> devLevelMap;
    HashMap<String, String> disLevelMap;
    HashMap<String, String> thanaLevelMap;
    HashMap<String, String> areaLevelMap;

    private Intent intent;
    /**
     * Replaced by every showProgress call, so hideProgress can only dismiss the dialog from the
     * latest call.
     */
    private ProgressDialog progress;

    EditText edtFirst, edtLast, edtEmail, edtPass, edtConfPass, edtAddress, edtMobile;
    Button btnReg;
    LinearLayout linear1;

    ScrollView scrollview2;
    private RecyclerView recyclerView;

    /**
     * Keeps the default back behaviour, unlike the Up button, which opens
     * AccountVerificationActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds views, wires the listeners, then starts the cascade by loading the top level. The
     * listeners are attached after getDivision is called, but its response is delivered on the
     * main thread, so it cannot arrive before onCreate returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        ActionBar actionBar = getSupportActionBar();
        // The Up arrow is enabled only when an action bar exists; pressing it is handled in
        // onOptionsItemSelected.
        if( actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setTitle("Customer Registration");

        edtFirst = findViewById(R.id.edtfirstname);
        edtLast = findViewById(R.id.edtlastname);
        edtEmail = findViewById(R.id.edtEmail);
        edtPass = findViewById(R.id.edtPass);
        edtConfPass = findViewById(R.id.edtConfirmPass);
        edtAddress = findViewById(R.id.edtAddress);
        edtMobile = findViewById(R.id.edtMobile);

        spinnerDivision = findViewById(R.id.spinnerDivision);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerThana = findViewById(R.id.spinnerThana);
        spinnerArea = findViewById(R.id.spinnerArea);

        btnReg = findViewById(R.id.button1);
        scrollview2 = findViewById(R.id.scrollview2);
        linear1 = findViewById(R.id.linear1);

        // Any touch on the outer layout hides the soft keyboard. edtMobile's window token
        // identifies the window, and returning false lets the touch continue to its normal
        // handling.
        linear1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtMobile.getWindowToken(), 0);
                return false;
            }
        });

        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is gated only on an area having been chosen; the other fields are not
                // checked here.
                if (!areaIdLeaf.isEmpty() && areaIdLeaf != null) {

                    String fname = edtFirst.getText().toString();
                    String lname = edtLast.getText().toString();
                    String pass = edtPass.getText().toString();
                    String repass = edtConfPass.getText().toString();
                    String email = edtEmail.getText().toString();
                    String address = edtAddress.getText().toString();
                    String mobile = edtMobile.getText().toString();
                    String areaId = areaIdLeaf;

                    // The field text goes to the server as typed. Validation happens on the
                    // server, and its per-field messages come back through the error fields.
                    sendCustomerRegDataToServer(fname, lname, email, pass, repass, address, mobile, areaId);

                    Log.d("tag1", "name: " + name +
                            " email: " + email + " address: " + address + " mobile: " + mobile +
                            " areaId: " + areaId);

                    // status and token still hold the previous response's values here, because the
                    // request that was just started has not answered yet.
                    Log.d("tag2", "  In button click status: " + status + ", token: " + token);

                } else {
                    // Marks the area spinner in red and opens its list so the user can pick an
                    // area.
                    setSpinnerError(spinnerArea, "Area can't be empty");
                }
            }
        });

        // Level "0", flag "1" and parent "0" request the top level; the child requests that follow
        // pass flag "0" and the selected entry's id as the parent.
        getDivision("0", "1", "0");
        Log.d("tag", "categories in onCreate: " + categories);

        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Runs both for a user pick and for the first item that becomes selected after a
                // new adapter is set.
                sp1SelectedValue = parent.getItemAtPosition(position).toString();
                SharedData.saveAddressCustomerDivision(RegisterActivity.this, sp1SelectedValue);
                String divisionName = parent.getItemAtPosition(position).toString();
                String divId = devIdMap.get(divisionName);
                // Example: a division whose stored level is "1" gives childLevel 2, so
                // getDistrict("2", "0", divId) is called. A level that is not a decimal integer
                // makes parseInt throw.
                int levelId = Integer.parseInt(devLevelMap.get(divisionName));
                int childLevel = levelId + 1;
                String resultChildLevel = String.valueOf(childLevel);

                Log.d("tag", "division id :  " + divId);
                Log.d("tag", "level id :  " + childLevel);
                Log.d("tag", "level id :  " + resultChildLevel);
                Log.d("tag111", "sp1SelectedValue:" + sp1SelectedValue);

                // When the selection matches the placeholder text (ignoring case), no district
                // request is made, so the district spinner keeps whatever it last showed.
                if(!sp1SelectedValue.equalsIgnoreCase("(select division)"))
                getDistrict(resultChildLevel, "0", divId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp2SelectedValue = parent.getItemAtPosition(position).toString();
                SharedData.saveAddressCustomerDistrict(RegisterActivity.this, sp2SelectedValue);
                String districtName = parent.getItemAtPosition(position).toString();
                // Uses the district maps rebuilt by the latest getDistrict response, so names from
                // an older list are not found.
                String disId = disIdMap.get(districtName);
                int levelId = Integer.parseInt(disLevelMap.get(districtName));
                int childLevel = levelId + 1;
                String resultChildLevel = String.valueOf(childLevel);

                Log.d("tag", "division id :  " + disId);
                Log.d("tag", "level id :  " + childLevel);
                Log.d("tag", "level id :  " + resultChildLevel);

                // The placeholder check keeps the first, prompt-like entry from triggering a thana
                // request.
                if(!sp2SelectedValue.equalsIgnoreCase("(select district)"))
                getThana(resultChildLevel, "0", disId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerThana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp3SelectedValue = parent.getItemAtPosition(position).toString();
                SharedData.saveAddressCustomerThana(RegisterActivity.this, sp3SelectedValue);
                String thanaName = parent.getItemAtPosition(position).toString();
                // Same lookup as for districts, against the maps filled by getThana.
                String thaId = thanaIdMap.get(thanaName);
                int levelId = Integer.parseInt(thanaLevelMap.get(thanaName));
                int childLevel = levelId + 1;
                String resultChildLevel = String.valueOf(childLevel);

                Log.d("tag", "division id :  " + thaId);
                Log.d("tag", "level id :  " + childLevel);
                Log.d("tag", "level id :  " + resultChildLevel);

                // For a real thana, its id and child level are used to load the areas under it.
                if(!sp3SelectedValue.equalsIgnoreCase("(select thana)"))
                getArea(resultChildLevel, "0", thaId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp4SelectedValue = parent.getItemAtPosition(position).toString();
                SharedData.saveAddressCustomerArea(RegisterActivity.this, sp4SelectedValue);
                String areaName = parent.getItemAtPosition(position).toString();
                // The area id becomes the value that the register button requires and submits.
                String areaId = areaIdMap.get(areaName);
                areaIdLeaf = areaId;

                // Also stored through SharedData for use outside this screen.
                SharedData.saveCustomerAreaId(RegisterActivity.this, areaIdLeaf);

                // No level below area is loaded; the child level computed here is only logged.
                int levelId = Integer.parseInt(areaLevelMap.get(areaName));
                int childLevel = levelId + 1;
                String resultChildLevel = String.valueOf(childLevel);

                Log.d("tag", "division id :  " + areaId);
                Log.d("tag", "level id :  " + childLevel);
                Log.d("tag", "level id :  " + resultChildLevel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Interprets the fields that sendCustomerRegDataToServer filled from the last response, so it
     * must run only after they are set. Status "0" shows each non-empty error on its field. Status
     * "1" opens a dialog whose two buttons both go to VerificationCodeActivity. Any other status
     * shows a completion dialog.
     */
    private void checkServerStatusOfCustomerRegData() {
        // Local copies of the shared fields taken at call time; the checks below read these
        // copies.
        String status2 = status;
        String token2 = token;
        String errorInName2 = errorInName;
        String errorInPasswd2 = errorInPasswd;
        String errorInRePasswd2 = errorInRePasswd;
        String errorInEmail2 = errorInEmail;
        String errorInAddress2 = errorInAddress;
        String errorInMobileNumber2 = errorInMobileNumber;
        String errorInAreaId2 = errorInAreaId;
        String errorInDeviceId2 = errorInDeviceId;

        Log.d("tag2", "status2: " + status2 + " errorInName2: " + errorInName2 + " repass: ");

        if (status2.equalsIgnoreCase("0")) {
            if (!errorInName2.equalsIgnoreCase("")) {
                // The server returns a single name message, so it is shown on both the first-name
                // and last-name fields.
                edtFirst.setError(errorInName);
                edtLast.setError(errorInName);
            }
            if (!errorInPasswd2.equalsIgnoreCase("")) {
                edtPass.setError(errorInPasswd2);
            }
            if (!errorInRePasswd2.equalsIgnoreCase("")) {
                edtConfPass.setError(errorInRePasswd2);
            }
            if (!errorInEmail2.equalsIgnoreCase("")) {
                edtEmail.setError(errorInEmail2);
            }
            if (!errorInAddress2.equalsIgnoreCase("")) {
                edtAddress.setError(errorInAddress2);
            }
            if (!errorInMobileNumber2.equalsIgnoreCase("")) {
                edtMobile.setError(errorInMobileNumber2);
            }
            if (!errorInAreaId2.equalsIgnoreCase("")) {

                // An area error is shown on the spinner's selected item, because a Spinner has no
                // setError of its own.
                setSpinnerError(spinnerArea, errorInAreaId2);
            }
            if (!errorInDeviceId2.equalsIgnoreCase("")) {
                // A device id error has no matching input field, so a generic toast is shown
                // instead.
                Toast.makeText(this, "Device id not found", Toast.LENGTH_SHORT).show();
            }

        } else if (status2.equalsIgnoreCase("1")) {

            String devId = SharedData.getLoginSessionKey(RegisterActivity.this);

            // Positive and negative buttons do the same thing: each opens VerificationCodeActivity
            // with an empty CART_VALUE extra and finishes this activity.
            MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .title("Registration Status")
                    .content("Registration Primarily Succeed")
                    .positiveText("Ok")
                    .negativeText("Cancel")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(RegisterActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("CART_VALUE", "");
                            startActivity(intent);
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Intent intent = new Intent(RegisterActivity.this, VerificationCodeActivity.class);
                            intent.putExtra("CART_VALUE", "");
                            startActivity(intent);
                            finish();
                        }
                    })
                    .show();
        } else
            showDialog("Customer Registration Complete!");
    }

    /**
     * Sends the token for confirmation. On a 200 response with success false, it shows the
     * server's message. On success, it shows a dialog and a toast, opens
     * AccountVerificationActivity and finishes. It always returns null, because the result arrives
     * later through the subscription.
     */
    @SuppressLint("CheckResult")
    private Void confirmCustomerRegistration(String token) {
        showProgress();
        Log.d("tag1", "token in api method: " + token);

        // Runs the request on an I/O thread and delivers callbacks on the main thread, so the
        // dialogs and views can be touched inside them.
        RetrofitApiClient.getApiInterface()
                .regConfirmationData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Only a 200 code is examined; for any other code, the progress dialog
                            // is closed by the completion callback.
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag", "Response String:" + new String(response.message()));

                                RegistrationCustomerConfirmationModel registrationCustomerConfirmationModel = response.body();
                                // getSuccess is read into a primitive boolean, so a body whose
                                // success value is missing would fail here.
                                boolean regConfirmationSuccess = registrationCustomerConfirmationModel.getSuccess();

                                if (regConfirmationSuccess == false) {
                                    showDialog(registrationCustomerConfirmationModel.getMessage());
                                } else {
                                    String mes = "New Customer Account Created With The Given Information";
                                    showDialog(mes);
                                    Toast.makeText(getApplicationContext(), mes, Toast.LENGTH_LONG).show();
                                    Intent intentAccountVerification = new Intent(RegisterActivity.this, AccountVerificationActivity.class);
                                    startActivity(intentAccountVerification);
                                    finish();
                                }
                            }
                        },
                        error -> {
                            Log.d("tag", "Error getting userdata :", error);
                            hideProgress();
                            showDialog("Data is not getting from server");
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );

        // Runs before any response arrives, so it reflects nothing from this request.
        Log.d("tag", "categories end of api call: " + categories);
        return null;
    }

    /**
     * Posts the form fields, the chosen area id and the device's ANDROID_ID. On a 200 response it
     * copies status, token and every field error into the shared fields before
     * checkServerStatusOfCustomerRegData reads them. It returns null at once; the Disposable from
     * subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public Void sendCustomerRegDataToServer(String fname, String lname, String email, String pass, String repass, String address, String mobile, String areaId) {
        showProgress();
        // ANDROID_ID is read from the secure settings and sent as the device id.
        final String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Log.d("tag1", "name: " + name + " deviceId: " + deviceId +
                " email: " + email + " address: " + address + " mobile: " + mobile +
                " areaId: " + areaId);

        RetrofitApiClient.getApiInterface()
                .sendCustomerRegData(fname, lname, email, pass, repass, address, mobile, areaId, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            Log.d("tag10", "fname: " + fname + "lname: " + lname + " deviceId: " + deviceId +
                                    " email: " + email + " address: " + address + " mobile: " + mobile +
                                    " areaId: " + areaId);
                            Log.d("tag10", "response.code() in sendCustomerRegDataToServer: " + response.code());

                            // Non-200 responses are not inspected; only the completion callback
                            // runs, which closes the progress dialog.
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag10", "Response String:" + new String(response.message()));
                                Log.d("tag10", "Response String2:" + response.toString() + String.valueOf(response.body()));

                                RegistrationCustomerModel registrationCustomerModel = response.body();
                                // getStatus is converted with toString, so both a numeric and a
                                // string status compare as "0" or "1" in
                                // checkServerStatusOfCustomerRegData.
                                status = registrationCustomerModel.getStatus().toString();

                                boolean success = registrationCustomerModel.getSuccess();
                                int userId = registrationCustomerModel.getUserId();

                                Log.d("tag12", "userId on api call :" + userId);

                                String mobileNumber = registrationCustomerModel.getMobile_number();

                                token = registrationCustomerModel.getToken();


                                // All eight error fields are overwritten on each response, so
                                // messages from an earlier attempt do not carry over.
                                errorInName = registrationCustomerModel.getErrors().getFirstname();
                                errorInPasswd = registrationCustomerModel.getErrors().getPassword();
                                errorInRePasswd = registrationCustomerModel.getErrors().getCpassword();
                                errorInEmail = registrationCustomerModel.getErrors().getEmail();
                                errorInAddress = registrationCustomerModel.getErrors().getAddress();
                                errorInMobileNumber = registrationCustomerModel.getErrors().getMobile();
                                errorInDeviceId = registrationCustomerModel.getErrors().getDeviceId();
                                errorInAreaId = registrationCustomerModel.getErrors().getAreaId();

                                Log.d("tag2", "  In api status: " + status + " token: " + token);

                                // On success, the user id and mobile number are saved before the
                                // status check, so the verification screen opened from it can read
                                // them.
                                if (success) {
                                    SharedData.saveUserId(RegisterActivity.this, userId);
                                    Log.d("tag12", "userId :" + userId);
                                    Log.d("tag12", "getUserId in reg activity :" + SharedData.getUserId(RegisterActivity.this));

                                    SharedData.saveCustomerPhone(RegisterActivity.this, mobileNumber);
                                    // Must come after the field assignments above, because the
                                    // check reads status and the error strings.
                                    checkServerStatusOfCustomerRegData();
                                } else {
                                    // On failure, the generic dialog is shown and the status check
                                    // still runs, so the field errors appear under it.
                                    showDialog("Customer Registration Failed!");
                                    checkServerStatusOfCustomerRegData();
                                }
                            }
                        },
                        error -> {
                            // The throwable's own message is shown to the user, unlike the
                            // location loaders, which use other reporting.
                            Log.d("tag10", "error block : Error getting customer data :", error);
                            hideProgress();
                            showDialog(error.getMessage());
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );
        Log.d("tag", "categories end of api call: " + categories);
        return null;
    }

    /**
     * Loads the top-level list and rebuilds the division spinner. The list and both maps are reset
     * before the request, so the division listener sees only names from the latest response.
     */
    @SuppressLint("CheckResult")
    public Void getDivision(String level, String flag, String parentId)
    {
        showProgress();
        categories1 = new ArrayList<String>();
        List<String> resultIDS;
        resultIDS = new ArrayList<>();
        devIdMap = new HashMap<>();
        devLevelMap = new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .divisionObtained(level, flag, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // The progress dialog is hidden here and again on completion;
                            // hideProgress's isShowing guard makes the second call do nothing.
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag", "Response String:" + new String(response.message()));

                                LocationModel locationModel = response.body();

                                // Each entry adds its name to the list and its id and level to the
                                // maps in the same order, so the spinner position and the map
                                // lookups agree unless names repeat.
                                for (LocationModel.AreaList mAreaList: locationModel.getAreaList()) {
                                    String divisionName = mAreaList.getName();
                                    String divisionId = mAreaList.getId();
                                    String divisionLevel = mAreaList.getLevel();

                                    categories1.add(divisionName);
                                    resultIDS.add(divisionId);
                                    devIdMap.put(divisionName, divisionId);
                                    devLevelMap.put(divisionName, divisionLevel);
                                }
                                Log.d("tag", "categories1: " + categories1);
                                Log.d("tag", "division ids :  " + resultIDS);

                                // Inside a lambda, this is the activity, so it serves as the
                                // adapter's context.
                                dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories1);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting a new adapter selects its first item, which runs the
                                // division listener and so drives the next level.
                                spinnerDivision.setAdapter(dataAdapter);
                            }
                        },
                        error -> {
                            Log.d("tag", "Error getting userdata :", error);
                            hideProgress();
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );
        Log.d("tag", "categories end of api call: " + categories);
        return null;
    }

    /**
     * Loads the children of the chosen division and rebuilds the district spinner, mirroring
     * getDivision, but a failure also passes the error message to MyProgress.showMessage.
     */
    @SuppressLint("CheckResult")
    public Void getDistrict(String childLevel, String flag, String parentId)
    {
        showProgress();

        categories2 = new ArrayList<String>();
        List<String> resultIDS;
        resultIDS = new ArrayList<>();
        disIdMap = new HashMap<>();
        disLevelMap = new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .districtObtained(childLevel, flag, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag", "Response String:" + new String(response.message()));

                                LocationModel locationModel = response.body();

                                for (LocationModel.AreaList mAreaList: locationModel.getAreaList()) {
                                    String districtName = mAreaList.getName();
                                    String districtId = mAreaList.getId();
                                    String districtLevel = mAreaList.getLevel();

                                    categories2.add(districtName);
                                    resultIDS.add(districtId);
                                    disIdMap.put(districtName, districtId);
                                    disLevelMap.put(districtName, districtLevel);
                                }
                                Log.d("tag", "categories2: " + categories2);
                                Log.d("tag", "division ids :  " + resultIDS);

                                dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories2);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // The new adapter's first selection triggers the district
                                // listener, which continues the cascade to thanas.
                                spinnerDistrict.setAdapter(dataAdapter);
                            }
                        },
                        error -> {
                            Log.d("tag", "Error getting userdata :", error);
                            hideProgress();
                            MyProgress.showMessage(this, error.getMessage());
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );
        return null;
    }

    /**
     * Loads the children of the chosen district into the thana spinner, resetting the thana list
     * and maps first.
     */
    @SuppressLint("CheckResult")
    public Void getThana(String level, String flag, String parentId)
    {
        showProgress();
        categories3 = new ArrayList<String>();
        List<String> resultIDS;
        resultIDS = new ArrayList<>();
        thanaIdMap = new HashMap<>();
        thanaLevelMap = new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .thanaObtained(level, flag, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag", "Response String:" + new String(response.message()));

                                LocationModel locationModel = response.body();

                                for (LocationModel.AreaList mAreaList: locationModel.getAreaList()) {
                                    String thanaName = mAreaList.getName();
                                    String thanaId = mAreaList.getId();
                                    String thanaLevel = mAreaList.getLevel();

                                    categories3.add(thanaName);
                                    resultIDS.add(thanaId);
                                    thanaIdMap.put(thanaName, thanaId);
                                    thanaLevelMap.put(thanaName, thanaLevel);
                                }
                                Log.d("tag", "categories3: " + categories3);
                                Log.d("tag", "division ids :  " + resultIDS);

                                dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories3);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Replacing the adapter re-runs the thana listener for the first
                                // item, which loads areas for it.
                                spinnerThana.setAdapter(dataAdapter);
                            }
                        },
                        error -> {
                            Log.d("tag", "Error getting userdata :", error);
                            hideProgress();
                            MyProgress.showMessage(this, error.getMessage());
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );
        return null;
    }

    /**
     * Loads the children of the chosen thana into the area spinner. It calls the same
     * thanaObtained endpoint as getThana, passing the child level and parent id to select the
     * rows.
     */
    @SuppressLint("CheckResult")
    public Void getArea(String childLevel, String flag, String parentId)
    {
        showProgress();

        categories4 = new ArrayList<String>();
        List<String> resultIDS;
        resultIDS = new ArrayList<>();
        areaIdMap = new HashMap<>();
        areaLevelMap = new HashMap<>();

        RetrofitApiClient.getApiInterface()
                .thanaObtained(childLevel, flag, parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.code() == 200) {
                                hideProgress();
                                Log.d("tag", "Response String:" + new String(response.message()));

                                LocationModel locationModel = response.body();

                                for (LocationModel.AreaList mAreaList: locationModel.getAreaList()) {
                                    String areaName = mAreaList.getName();
                                    String areaId = mAreaList.getId();
                                    String areaLevel = mAreaList.getLevel();

                                    categories4.add(areaName);
                                    resultIDS.add(areaId);
                                    areaIdMap.put(areaName, areaId);
                                    areaLevelMap.put(areaName, areaLevel);
                                }
                                Log.d("tag", "categories4: " + categories4);
                                Log.d("tag", "division ids :  " + resultIDS);

                                dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories4);
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting the adapter selects the first area, so areaIdLeaf is set
                                // to that entry's id without a user pick.
                                spinnerArea.setAdapter(dataAdapter);
                            }
                        },
                        error -> {
                            Log.d("tag", "Error getting userdata :", error);
                            hideProgress();
                            MyProgress.showMessage(this, error.getMessage());
                        },
                        () -> {
                            Log.d("tag", "onComplete");
                            hideProgress();
                        }
                );
        return null;
    }

    /**
     * Shows the message as the dialog title with empty content and a single "Ok" button, placed in
     * the negative slot because the positive text is empty.
     */
    public void showDialog(String message) {
        new MaterialDialog.Builder(this)
                .title(message)
                .content("")
                .positiveText("")
                .negativeText("Ok")
                .show();
    }

    /**
     * Builds exactly the same dialog as showDialog.
     */
    public void cancelDialog(String message) {
        new MaterialDialog.Builder(this)
                .title(message)
                .content("")
                .positiveText("")
                .negativeText("Ok")
                .show();
    }

    /**
     * Each call creates and shows a new dialog. Overlapping requests therefore leave only the
     * latest one reachable through the field.
     */
    public void showProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage("please wait.");
        progress.show();
    }

    /**
     * A null field (before any showProgress) and an already dismissed dialog are both ignored.
     */
    public void hideProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    /**
     * Marks a spinner by editing its currently shown item view, which is the only visible text a
     * Spinner exposes.
     */
    private void setSpinnerError(Spinner spinner, String error){
        View selectedView = spinner.getSelectedView();
        // With no selected view, for example when the adapter is empty, nothing is marked and the
        // list is not opened.
        if (selectedView != null && selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error"); // any name of the error will do
            selectedTextView.setTextColor(Color.RED); //text color in which you want your error message to be displayed
            selectedTextView.setText(error); // actual error message
            spinner.performClick(); // to open the spinner list if error is found.

        }
    }

    /**
     * Handles the Up arrow enabled in onCreate; all other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id =  menuItem.getItemId();
        if( id == android.R.id.home)
        {
            // Opens AccountVerificationActivity with LOGIN_VALUE "1" and does not finish this
            // activity, so back returns here.
            intent = new Intent(RegisterActivity.this, AccountVerificationActivity.class);
            intent.putExtra("LOGIN_VALUE", "1");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
