/*
 * Shows the signed-in customer's stored profile (first and last name, phone, email, address) in
 * edit fields and lets the customer change their area through four spinners for division,
 * district, thana and area. onCreate caches the context, onCreateView binds the fields, fills them
 * from SharedData and attaches text watchers, and onViewCreated wires the spinners to an
 * AreaApiClient. Pressing the edit button sends the field copies and an area id to a validate
 * endpoint. If it answers status 1, the returned token is passed to a save endpoint, and a
 * successful save writes the area ids and user data back to storage before returning to
 * CustomerProfileActivity. Validation errors come back per field and are painted onto the matching
 * field or spinner, or shown in a dialog.
 */
package com.galrelin.mygascustomernew2.fragment.CustomerProfile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.CustomerProfileActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.model.CustomerProfile.ValidateUpdateCustomerProfileModel;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.model.credential.Userdata;
import com.galrelin.mygascustomernew2.retrofit.AreaApiClient;
import com.galrelin.mygascustomernew2.retrofit.AuthUserData;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class CustomerProfileEditFragment extends Fragment {
    /**
     * Edit fields bound in initView; their text is mirrored into the matching customer* strings by
     * the watchers from getEditTextData.
     */
    EditText et_customerFirstName, et_customerLastName, et_customerPhone, et_customerEmail, et_customerAddress;
    /**
     * First name, last name, phone, email and address are what the edit button sends;
     * setEditTextData seeds them from storage and the text watchers keep them equal to the fields.
     */
    private String customerFirstName, customerLastName, customerPhone, customerEmail, customerPassword, customerRePassword, customerAddress;
    /**
     * Filled in initView from the stored address parts.
     */
    String customerDivision, customerDistrict, customerThana, customerArea;
    private Button btnEditProfile;
    String sp1SelectedValue = "",sp2SelectedValue = "",sp3SelectedValue = "",sp4SelectedValue="";
    Context context;
    String status = "", token = "", errorInName = "", errorInPasswd = "", errorInRePasswd = "",errorInEmail = "";
    String errorInAddress = "", errorInMobileNumber = "",errorInAreaId = "",errorInDeviceId = "", actualPositionOfSpinner4 = "";
    String name = "";

    /* Area selection spinners */
    Spinner spinnerDivision,spinnerDistrict,spinnerThana,spinnerArea,AreaSpinner;
    private RecyclerView recyclerView;
    /**
     * Display-name lists, one per spinner level, filled by getDivision, getDistrict, getThana and
     * getArea and shown through dataAdapter1 to dataAdapter4.
     */
    List<String> categories1,categories2,categories3,categories4;
    ArrayAdapter<String> dataAdapter1,dataAdapter2,dataAdapter3,dataAdapter4;
    /**
     * Replaced in setAreaSpinner by the client taken from AreaSelectActivity; onViewCreated runs
     * before any click can happen, so the edit button always reads the replacement.
     */
    AreaApiClient AreaApi = new AreaApiClient();
    /**
     * Map a display name to its id; names are the keys, so two entries with the same name keep
     * only the last id, while the name list keeps both.
     */
    HashMap<String, String> devIdMap,disIdMap,thanaIdMap,areaIdMap;
    /**
     * Map a display name to the level string the server returns for it.
     */
    HashMap<String, String> devLevelMap,disLevelMap,thanaLevelMap,areaLevelMap;
    /**
     * div_id to ar_id are the saved selections read in spinnerDataOption; areaIdOld is the stored
     * customer area id, sent when the spinners give none.
     */
    String dis_id,div_id,th_id,ar_id,areaIdLeaf = "",areaIdOld;
    /**
     * userdata and areaData are filled only after a successful validation and then persisted by
     * AuthUserData.save in save_customer_data_update.
     */
    private Userdata userdata=new Userdata();
    private AreaInfo areaData=new AreaInfo();

    /**
     * Only showProgressDialog opens this dialog, and hideProgress never closes it.
     */
    ProgressDialog progressDialog;
    LinearLayout linear1;
    EditText edtFirst, edtLast, edtEmail, edtPass, edtConfPass, edtAddress, edtMobile;
    /**
     * Replaced on each showProgress call, so hideProgress and closeProgressDialog only reach the
     * most recently created dialog.
     */
    private ProgressDialog progress;

    Button btnSelectArea;

    public CustomerProfileEditFragment() { }

    /**
     * Arguments are an empty bundle; no state is passed in.
     */
    public static CustomerProfileEditFragment newInstance(){
        Bundle bundle = new Bundle();
        CustomerProfileEditFragment customerProfileEditFragment = new CustomerProfileEditFragment();
        customerProfileEditFragment.setArguments(bundle);
        return customerProfileEditFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView, the listeners and the Rx callbacks all use this field;
        // the fragment lifecycle runs onCreate before onCreateView.
        context = getActivity();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_profile_edit, container, false);
        // Fallback area id for the edit button when the area client returns no id.
        areaIdOld = SharedData.getCustomerAreaId(context);
        Log.d("tag13","areaIdOld :  " + areaIdOld);

        initView(view);

        btnEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag30","areaIdLeaf :  " + areaIdLeaf);
                // The area id comes from the spinner client, and a null or empty id falls back to
                // areaIdOld; for example, if getAreaID returns "", the stored id read in
                // onCreateView is sent instead.
                String customerAreaId = AreaApi.getAreaID();
                Log.d("RegAreaId","areaIdLeaf :  " + customerAreaId);
                if (customerAreaId == null || customerAreaId.isEmpty()) {
                    String areaId2 = areaIdOld;
                    Log.d("tag13","areaId2 for empty :  " + areaId2);
                    validate_customer_data_update(customerFirstName, customerLastName, customerPhone, customerAddress, customerEmail, areaId2);
                } else {
                    validate_customer_data_update(customerFirstName, customerLastName, customerPhone, customerAddress, customerEmail, customerAreaId);
                }
            }
        });

        // setEditTextData runs before the watchers are attached, so seeding the fields does not go
        // through them; it sets the string copies itself.
        setEditTextData();
        getEditTextData();

        // The cast requires the host activity to be an AppCompatActivity and throws
        // ClassCastException otherwise.
        ActionBar actionBar=((AppCompatActivity)getActivity()).getSupportActionBar();//Firstly cast activity to AppCompatActivity
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Edit Customer Profile");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the spinners exist in the inflated view before
        // setAreaSpinner hands them on.
        spinnerDataOption(view);
    }

    /**
     * Hands the four spinners and the saved ids to an AreaSelectActivity object, takes that
     * object's AreaApiClient as this fragment's AreaApi, sets saveIdOnchange to false and the
     * context, then starts loading at the division level; the edit button later reads getAreaID
     * from this same client.
     */
    private void setAreaSpinner(){
        AreaSpinner = spinnerArea;
        AreaSelectActivity activity = new AreaSelectActivity();
        activity.spinnerDivision = spinnerDivision;
        activity.spinnerDistrict = spinnerDistrict;
        activity.spinnerThana = spinnerThana;
        activity.spinnerArea = spinnerArea;
        activity.setSelected(div_id, dis_id, th_id, ar_id);
        AreaApi = activity.getAreaApiClient();
        AreaApi.saveIdOnchange(false);
        AreaApi.setContext(context);
        AreaApi.getDivision();
    }

    private void spinnerDataOption(View view){
        spinnerDivision = (Spinner) view.findViewById(R.id.spinnerDivision);
        spinnerDistrict = (Spinner) view.findViewById(R.id.spinnerDistrict);
        spinnerThana = (Spinner) view.findViewById(R.id.spinnerThana);
        spinnerArea = (Spinner) view.findViewById(R.id.spinnerArea);

        // The same four keys are written by save_customer_data_update after a successful save, so
        // the next time the screen opens it starts from the last saved area.
        div_id = SharedData.getSavedString(getActivity(),"userDivisionId");
        dis_id = SharedData.getSavedString(getActivity(), "userDistrictId");
        th_id = SharedData.getSavedString(getActivity(), "userThanaId");
        ar_id = SharedData.getSavedString(getActivity(), "userAreaId");
        setAreaSpinner();
    }

    /**
     * Not paired with hideProgress, which only handles the progress field.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Pleasw wait ....");
        progressDialog.show();
    }

    /**
     * Writes the stored values into the fields and then reads them back, so each copy equals the
     * field text; TextView.setText turns a null stored value into "", so a missing value is sent
     * as an empty string, not null.
     */
    private void setEditTextData(){
        customerFirstName = SharedData.getCustomerNameFirst(getActivity());
        customerLastName = SharedData.getCustomerNameLast(getActivity());
        customerPhone = SharedData.getCustomerPhone(getActivity());
        customerEmail = SharedData.getCustomerEmail(getActivity());
        customerAddress = SharedData.getCustomerAddress(getActivity());

        et_customerFirstName.setText(customerFirstName);
        et_customerLastName.setText(customerLastName);
        et_customerPhone.setText(customerPhone);
        et_customerEmail.setText(customerEmail);
        et_customerAddress.setText(customerAddress);

        customerFirstName = et_customerFirstName.getText().toString();
        customerLastName = et_customerLastName.getText().toString();
        customerPhone = et_customerPhone.getText().toString();
        customerEmail = et_customerEmail.getText().toString();
        customerAddress = et_customerAddress.getText().toString();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        et_customerFirstName = (EditText) view.findViewById(R.id.etCustomerFirstName);
        et_customerLastName = (EditText) view.findViewById(R.id.etCustomerLastName);
        et_customerPhone = (EditText) view.findViewById(R.id.etPhoneCustomer);
        et_customerEmail = (EditText) view.findViewById(R.id.etEmailCustomer);
        et_customerAddress = (EditText) view.findViewById(R.id.etAddressCustomer);
        btnEditProfile = (Button) view.findViewById(R.id.btn_edit_Profile);

        linear1 = (LinearLayout) view.findViewById(R.id.linear1);
        linear1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(linear1.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the layout still handles it
                // normally after the keyboard is hidden.
                return false;
            }
        });

        // At this point the fields hold only their layout text; setEditTextData overwrites these
        // copies right after initView returns.
        customerFirstName = et_customerFirstName.getText().toString();
        customerLastName = et_customerLastName.getText().toString();
        customerPhone = et_customerPhone.getText().toString();
        customerEmail = et_customerEmail.getText().toString();
        customerAddress = et_customerAddress.getText().toString();

        // Stored address names, separate from the spinner ids read in spinnerDataOption.
        customerDivision = SharedData.getAddressCustomerDivision(context);
        customerDistrict = SharedData.getAddressCustomerDistrict(context);
        customerThana = SharedData.getAddressCustomerThana(context);
        customerArea = SharedData.getAddressCustomerArea(context);
    }

    /**
     * Attaches a watcher to each of the five fields so its string copy follows every edit; the
     * edit button reads the copies, not the fields.
     */
    private void getEditTextData(){
        et_customerFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies the text from before the edit; afterTextChanged overwrites it with the
                // new text, so after each edit the copy holds what is now shown.
                customerFirstName = et_customerFirstName.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The text after the edit is copied, an emptied field too, so a cleared field is
                // sent empty rather than as its old text.
                customerFirstName = et_customerFirstName.getText().toString();
            }
        });

        et_customerLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customerLastName = et_customerLastName.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the first-name watcher: the copy ends each edit holding the new
                // text.
                customerLastName = et_customerLastName.getText().toString();
            }
        });

        et_customerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customerPhone = et_customerPhone.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps customerPhone equal to the phone field after each edit.
                customerPhone = et_customerPhone.getText().toString();
            }
        });

        et_customerEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customerEmail = et_customerEmail.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps customerEmail equal to the email field after each edit.
                customerEmail = et_customerEmail.getText().toString();
            }
        });

        et_customerAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                customerAddress = et_customerAddress.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps customerAddress equal to the address field after each edit.
                customerAddress = et_customerAddress.getText().toString();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void validate_customer_data_update(String firstName, String lastName, String phone, String address, String email, String areaIdLeaf) {
        // Opens the progress dialog that each branch of the subscription below closes.
        showProgress();
        String loginSessionKey = SharedData.getLoginSessionKey(context);
        // The device id here is the platform ANDROID_ID, while save_customer_data_update sends
        // SharedData.getDeviceId.
        String deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        Log.d("tag30","  customerAreaId : " + areaIdLeaf);
        Log.d("tag13","input value:" + loginSessionKey + " app " + deviceId + " " + firstName + " " + lastName
                + " " + phone+ " " + address + " " + email + " " + areaIdLeaf);
        // The request goes out in the order firstName, lastName, address, phone, email, which
        // differs from this method's parameter order. It runs on the io scheduler and delivers its
        // result on the main thread, so the callbacks can touch views.
        Observable<Response<ValidateUpdateCustomerProfileModel>> call = RetrofitApiClient.getApiInterface()
                .validateUpdateCustomerProfileData(loginSessionKey, deviceId, "app",firstName,lastName,address,phone,email, areaIdLeaf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        call.subscribe(response -> {
            // Any code other than 200 closes the progress dialog and shows the numeric code in a
            // dialog.
            int statusCode = response.code();
            Log.d("tag12","response.code():" + statusCode);
            if (statusCode == 200) {
                // The progress dialog is closed on every answer and on a failed request.
                hideProgress();
                ValidateUpdateCustomerProfileModel model = response.body();
                String token = model.getToken();
                // The numeric status is compared as text; only "1" goes on to the save call.
                String status = String.valueOf(model.getStatus().intValue());
                //for errors
                ValidateUpdateCustomerProfileModel.Errors errors = model.getErrors();
                // Each non-empty message replaces the text of its field. Because the field
                // watchers copy the text, the customer* copies then hold the message until the
                // user edits it.
                showError(this.et_customerFirstName, errors.getFirstname());
                showError(this.et_customerLastName, errors.getLast_name());
                showError(this.et_customerAddress, errors.getAddress());
                showError(this.et_customerPhone, errors.getMobile());
                showError(this.et_customerEmail, errors.getEmail());
                // An area error is painted onto the visible row of the area spinner.
                if (!errors.getAreaId().isEmpty()) {
                    setSpinnerError(spinnerArea, errors.getAreaId());
                }
                // A session-key error and a device-id error each open their own dialog, so both
                // can appear at once.
                if (!errors.getLoginSessionKey().isEmpty()) {
                    showDialog(errors.getLoginSessionKey());
                }
                if (!errors.getDeviceId().isEmpty()) {
                    showDialog(errors.getDeviceId());
                }

                // Email, phone and area id are stored before the save call because
                // save_customer_data_update persists these two objects on success.
                if (status.equalsIgnoreCase("1")) {
                    userdata.setEmail(email);
                    userdata.setMobileNumber(phone);
                    areaData.setArea_id(areaIdLeaf);

                    // The token from this validation is what authorises the save request.
                    save_customer_data_update(token);
                }

                Log.d("tag12","Response value:" + loginSessionKey + " " + "app"+" " + deviceId + " " + firstName+lastName+" " + phone + " " + address + " " + email);
            } else {
                hideProgress();
                // Reading the error body can throw IOException; RxJava passes an exception thrown
                // in this callback to the throwable handler below.
                Log.d("tag12","Error body:" + new String(response.errorBody().bytes()));
                showDialog("errorcode: " + response.code());
            }
        }, throwable -> {
            // A network or parsing failure closes the progress dialog and shows the exception
            // message.
            Log.d("tag", " ", throwable);
            hideProgress();
            MyProgress.showMessage(context, throwable.getMessage());
        }, () -> {
        });
    }

    @SuppressLint("CheckResult")
    private void save_customer_data_update(String token) {
        // Reads the session key again from storage and sends it with the validation token.
        String loginSessionKey = SharedData.getLoginSessionKey(getActivity());
        String deviceId = SharedData.getDeviceId(getActivity());
        Log.d("tag13","token : " + token);
        RetrofitApiClient.getApiInterface()
                .saveUpdateCustomerProfileData(loginSessionKey, token, deviceId, "app")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
            int statusCode = response.code();

            // The progress dialog was already closed in validate_customer_data_update, so this
            // call only matters if showProgress has run since.
            if (statusCode == 200) {
                hideProgress();
                // A success flag of false leaves storage untouched and shows nothing.
                boolean success = response.body().getSuccess();
                Log.d("tag10", "customer data update : success");
                if (success == true) {
                    // Ids come from the spinner client at save time, not from the area id sent to
                    // validation.
                    String divId = AreaApi.getDivisionID();
                    String disId = AreaApi.getDistrictID();
                    String thanaId = AreaApi.getThanaID();
                    String areaId = AreaApi.getAreaID();

                    // Each id is saved twice: once through the saveSelected helpers and once under
                    // the user* keys that spinnerDataOption reads on the next open.
                    SharedData.saveSelectedDivisionID(getActivity(),divId);
                    SharedData.saveSelectedDistrictID(getActivity(),disId);
                    SharedData.saveSelectedThanaID(getActivity(),thanaId);
                    SharedData.saveSelectedAreaID(getActivity(),areaId);

                    SharedData.saveString(getActivity(),"userDivisionId",divId);
                    SharedData.saveString(getActivity(),"userDistrictId",disId);
                    SharedData.saveString(getActivity(),"userThanaId",thanaId);
                    SharedData.saveString(getActivity(),"userAreaId",areaId);

                    // Persists the session key with the email, phone and area id set during
                    // validation.
                    AuthUserData.save(getActivity(), loginSessionKey, userdata, areaData);

                    // Only the negative "Ok" button has a handler; it starts
                    // CustomerProfileActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes any
                    // activities above an existing instance of it in the task.
                    MaterialDialog materialDialog =  new MaterialDialog.Builder(getActivity())
                            .title("Customer Profile")
                            .content("Customer Profile Updated")
                            .positiveText("")
                            .negativeText("Ok")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent(context, CustomerProfileActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            })
                            .show();
                }
            } else {
                // A non-200 answer is only logged; the user sees no message.
                Log.d("tag12", "Error body:" + new String(response.errorBody().bytes()));
            }
        }, throwable -> {
            Log.d("tag21", " ", throwable);
            // Failures show the exception message; no dialog is closed here because none was
            // opened by this method.
            MyProgress.showMessage(context, throwable.getMessage());
        }, () -> {
        });
    }

    /**
     * Creates a new dialog each time and drops the reference to any earlier one, so two calls
     * without a hide leave the first dialog open.
     */
    public void showProgress() {
        progress = new ProgressDialog(getActivity());
        progress.setMessage("please wait...");
        progress.show();
    }

    /**
     * Checks for null and isShowing, so it can be called more than once, for example from both
     * onNext and onComplete of the same request.
     */
    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Replaces the activity's profile container with a fresh CustomerProfileFragment.
     */
    private void gotoCustomerProfileFragment() {
        Fragment fragment = CustomerProfileFragment.newInstance();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_customer_profile_activity, fragment);
        transaction.commit();
    }

    //Get Division List
    @SuppressLint("CheckResult")
    public Void getDivision(String loginSessionKey, String deviceId, String appName) {

        showProgress();

        // The list and maps are rebuilt on each call, so an earlier response is not mixed into a
        // later one.
        categories1 = new ArrayList<>();
        List<String> DivIdList = new ArrayList<>();
        devIdMap = new HashMap<>();
        devLevelMap = new HashMap<>();

        Observable<Response<LocationModel>> call = RetrofitApiClient.getApiInterface().divisionObtained(loginSessionKey, deviceId, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        call.subscribe(response -> {
            int statusCode = response.code();
            if (statusCode == 200) {
                hideProgress();
                Log.d("tag", "Response String:" + new String(response.message()));

                // Names, ids and levels are added in server order; adapter positions therefore
                // match the order of getAreaList.
                for (LocationModel.AreaList v : response.body().getAreaList()) {
                    String DivName = v.getName();
                    String divId = v.getId();
                    String levelId = v.getLevel();
                    categories1.add(DivName);
                    DivIdList.add(v.getId());
                    devIdMap.put(DivName, divId);
                    devLevelMap.put(DivName,levelId);
                }

                Log.d("tag", "categories: " + categories1);
                Log.d("tag", "division ids :  " + DivIdList);

                // The adapter is built only on a 200 answer; any other code leaves the spinner's
                // previous adapter in place.
                dataAdapter1 =
                        new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                                categories1);
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerDivision.setAdapter(dataAdapter1);
            }

        }, throwable -> {
            Log.d("tag", "Error getting userdata :", throwable);
            hideProgress();
        }, () -> {
            Log.d("tag", "onComplete");
            // onComplete closes the dialog a second time after onNext; hideProgress ignores a
            // dialog that is already closed.
            hideProgress();
        });
        // When called on the main thread this always logs an empty list, because the results are
        // delivered on the main thread only after this method returns.
        Log.d("tag", "categories end of api call: " + categories1);
        return null;
    }

    //Get District List
    @SuppressLint("CheckResult")
    public Void getDistrict(String loginSessionKey, String deviceId, String appName) {

        categories2 = new ArrayList<>();
        List<String> DisIdList = new ArrayList<>();

        disIdMap = new HashMap<>();
        disLevelMap = new HashMap<>();

        Observable<Response<LocationModel>> call = RetrofitApiClient.getApiInterface().districtObtained(loginSessionKey, deviceId, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        call.subscribe(response -> {
            int statusCode = response.code();

            if (statusCode == 200) {
                hideProgress();
                Log.d("tag", "Response String:" + new String(response.message()));

                for (LocationModel.AreaList v : response.body().getAreaList()) {
                    String disName = v.getName();
                    String disId = v.getId();
                    String levelId = v.getLevel();
                    // A repeated district name overwrites its id and level in the maps but appears
                    // twice in the list.
                    categories2.add(disName);
                    DisIdList.add(v.getId());
                    disIdMap.put(disName, disId);
                    disLevelMap.put(disName,levelId);
                }

                Log.d("tag", "categories2: " + categories2);
                Log.d("tag", "division ids :  " + DisIdList);

                dataAdapter2 =
                        new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                                categories2);
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Replaces the district spinner's adapter with the newly loaded names.
                spinnerDistrict.setAdapter(dataAdapter2);
            }

        }, throwable -> {
            Log.d("tag", "Error getting userdata :", throwable);
            hideProgress();
            MyProgress.showMessage(context, throwable.getMessage());
        }, () -> {
            Log.d("tag", "onComplete");
            hideProgress();
        });
        return null;
    }

    //Get Thana List
    @SuppressLint("CheckResult")
    public Void getThana(String loginSessionKey, String deviceId, String appName) {

        categories3 = new ArrayList<>();
        List<String> ThanaIdList = new ArrayList<>();

        thanaIdMap = new HashMap<>();
        thanaLevelMap = new HashMap<>();

        Observable<Response<LocationModel>> call = RetrofitApiClient.getApiInterface().thanaObtained(loginSessionKey, deviceId, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        call.subscribe(response -> {
            int statusCode = response.code();

            if (statusCode == 200) {

                hideProgress();
                Log.d("tag", "Response String:" + new String(response.message()));

                for (LocationModel.AreaList v : response.body().getAreaList()) {
                    String thanaName = v.getName();
                    String thanaId = v.getId();
                    String levelId = v.getLevel();
                    categories3.add(thanaName);
                    ThanaIdList.add(v.getId());
                    thanaIdMap.put(thanaName, thanaId);
                    thanaLevelMap.put(thanaName,levelId);
                }

                Log.d("tag", "categories3: " + categories3);
                Log.d("tag", "division ids :  " + ThanaIdList);

                dataAdapter3 =
                        new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                                categories3);
                dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Replaces the thana spinner's adapter with the newly loaded names.
                spinnerThana.setAdapter(dataAdapter3);
            }

        }, throwable -> {
            Log.d("tag", "Error getting userdata :", throwable);
            hideProgress();
            MyProgress.showMessage(context, throwable.getMessage());
        }, () -> {
            Log.d("tag", "onComplete");
            hideProgress();
        });

        return null;
    }

    //Get Area List
    @SuppressLint("CheckResult")
    public Void getArea(String loginSessionKey, String deviceId, String appName) {

        categories4 = new ArrayList<>();
        List<String> AreaIdList = new ArrayList<>();

        areaIdMap = new HashMap<>();
        areaLevelMap = new HashMap<>();

        Observable<Response<LocationModel>> call = RetrofitApiClient.getApiInterface().thanaObtained(loginSessionKey, deviceId, appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        call.subscribe(response -> {
            int statusCode = response.code();

            if (statusCode == 200) {

                hideProgress();
                Log.d("tag", "Response String:" + new String(response.message()));

                for (LocationModel.AreaList v : response.body().getAreaList()) {
                    String areaName = v.getName();
                    String areaId = v.getId();
                    String levelId = v.getLevel();
                    categories4.add(areaName);
                    AreaIdList.add(v.getId());
                    areaIdMap.put(areaName, areaId);
                    areaLevelMap.put(areaName,levelId);
                }

                Log.d("tag", "categories4: " + categories4);
                Log.d("tag", "division ids :  " + AreaIdList);

                dataAdapter4 =
                        new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                                categories4);
                dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Replaces the area spinner's adapter with the newly loaded names.
                spinnerArea.setAdapter(dataAdapter4);
            }

        }, throwable -> {
            Log.d("tag", "Error getting userdata :", throwable);
            hideProgress();
            MyProgress.showMessage(context, throwable.getMessage());
        }, () -> {
            Log.d("tag", "onComplete");
            hideProgress();
        });

        return null;
    }

    public void showDialog(final String message)
    {
        // The message is placed in the title with empty content, and "Ok" is the only labelled
        // button.
        MaterialDialog dialog =  new MaterialDialog.Builder(context)
                .title(message)
                .content("")
                .positiveText("")
                .negativeText("Ok")
                .show();
    }

    public void cancelDialog(final String message)
    {
        // Builds the same dialog as showDialog.
        MaterialDialog dialog =  new MaterialDialog.Builder(context)
                .title(message)
                .content("")
                .positiveText("")
                .negativeText("Ok")
                .show();
    }

    private void closeProgressDialog() {
        // Dereferences progress without a null check, so showProgress must have run at least once
        // before this is called.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Works only when the spinner has a selected row view that is a TextView, as the
     * simple_spinner_item layout gives. It marks the row with an error, turns its text red,
     * replaces the shown name with the message and opens the dropdown. The adapter's list is not
     * changed.
     */
    private void setSpinnerError(Spinner spinner, String error){
        View selectedView = spinner.getSelectedView();
        if (selectedView != null && selectedView instanceof TextView) {
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(Color.RED);
            selectedTextView.setText(error);
            spinner.performClick();
        }
    }

    private void showError(EditText editText, String error){
        // An empty message leaves the field as it is.
        if (!error.isEmpty()) {
            setError(editText, error);
        }
    }

    /**
     * Focuses the field, sets the error marker, turns the text red and replaces the field's
     * content with the message. The text watcher then copies that message into the field's string
     * copy.
     */
    private void setError(EditText editText, String error){
        if (editText instanceof TextView) {
            editText.requestFocus();
            TextView selectedTextView = editText;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(Color.RED);
            selectedTextView.setText(error);
            editText.performClick();
        }
    }
}
