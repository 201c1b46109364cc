/*
 * Lets the user pick a division, district, thana and area with four linked spinners whose loading
 * and selection are handled by AreaApiClient. This activity binds the spinners, seeds the client
 * with IDs saved earlier in SharedData, and then runs a franchise check before the first division
 * fetch. If a franchise dealer is involved, a dialog is shown and divisions are reloaded from the
 * area in the reset model; otherwise divisions load directly. The select button takes the leaf
 * area ID from the client, saves it as the customer's area and opens ProductGasActivity. Back
 * navigation returns to the screen named by the "reference" extra.
 */
package com.galrelin.mygascustomernew2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.adapter.ProductGasFragmentAdapterWithAreaId;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseChecker;
import com.galrelin.mygascustomernew2.model.Franchise.FranchiseResetModel;
import com.galrelin.mygascustomernew2.model.Products;
import com.galrelin.mygascustomernew2.retrofit.AreaApiClient;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AreaSelectActivity extends ActivityBase {

    public Spinner spinnerDivision, spinnerDistrict, spinnerThana, spinnerArea;
    ProductGasFragmentAdapterWithAreaId productGasFragmentAdapterWithArea;
    private RecyclerView recyclerView;
    EditText edtFirst, edtLast, edtEmail, edtAddress, edtPass, edtConfPass, edtMobile;
    Button btnSelectArea;
    ArrayAdapter<String> dataAdapter;
    List<String> categories1, categories2, categories3, categories4;
    HashMap<String, String> areaIdMap, devIdMap, disIdMap, thanaIdMap;
    HashMap<String, String> areaLevelMap, devLevelMap, disLevelMap, thanaLevelMap;
    Intent intent;

    /**
     * Filled only by setSelected and pushed onto the client only when getAreaApiClient is called.
     */
    private String selectedDivisionId,
                    selectedDistrictId,
                    selectedThanaId,
                    selectedAreaId;
    String sp1SelectedValue="", sp2SelectedValue="", sp3SelectedValue="", sp4SelectedValue="";
    String status = "", token = "";
    String errorInName = "", errorInPasswd = "", errorInRePasswd = "", errorInEmail = "",
            errorInAddress = "", errorInMobileNumber = "", errorInAreaId = "", errorInDeviceId = "",
            actualPositionOfSpinner4 = "", name="";
    /**
     * Leaf area ID read from the client when the select button is clicked.
     */
    String areaIdLeaf="";
    /**
     * Name of the calling screen from the "reference" extra, or null when the caller gave none.
     */
    private String reference;

    /**
     * One client per activity instance; it holds the spinners and the selection state for the
     * whole screen.
     */
    private AreaApiClient AreaApi = new AreaApiClient();
    /**
     * Private instance field that hides the inherited static isActive; onBackPressed stores the
     * target screen's static flag here.
     */
    private boolean isActive = false;

    /**
     * Assigns the shared static backActivity a HomeActivity created directly with its constructor.
     */
    public AreaSelectActivity(){ backActivity = new HomeActivity();}

    @Override
    public void onBackPressed() {
        // super runs first: with an empty fragment back stack it finishes this activity, and then
        // the reference target is started.
        super.onBackPressed();

        Log.d("ACTIVITY-IS-ACTIVE", "Reference: "+ reference);
        if(reference != null) {

            // "HomeActivity" gets CLEAR_TOP, "ProductGasActivity" gets the reference
            // "AreaSelectActivity", and any other value leaves intent unchanged, so nothing new is
            // built for it.
            switch (reference) {
                case "HomeActivity":
                    isActive = HomeActivity.isActive();
                    intent = new Intent(getApplicationContext(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;

                case "ProductGasActivity":
                    isActive = ProductGasActivity.isActive();
                    intent = new Intent(this, ProductGasActivity.class);
                    intent.putExtra("reference", "AreaSelectActivity");
                    break;

                default:
                    break;
            }

            if (intent != null) {
                if (isActive) {
                    // setFlags replaces any flags set earlier. For example, with reference
                    // "HomeActivity" and HomeActivity active, CLEAR_TOP is dropped and only
                    // REORDER_TO_FRONT remains, so startActivityIfNeeded brings the existing
                    // instance forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    Log.d("ACTIVITY-IS-ACTIVE", "Activity is active");
                    startActivityIfNeeded(intent, 0);
                } else {
                    // When the target is not marked active, a new instance is started and this
                    // screen finishes.
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); // show back button
        }
        actionBar.setTitle("Area Selection");


        // Read once here; onBackPressed uses it to choose where to return.
        reference = getIntent().getStringExtra("reference");
        Log.d("ACTIVITY-IS-ACTIVE", "reference: " + reference);

        spinnerDivision = findViewById(R.id.spinnerDivision);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        spinnerThana = findViewById(R.id.spinnerThana);
        spinnerArea = findViewById(R.id.spinnerArea);

        btnSelectArea = findViewById(R.id.btn_select_area);
        btnSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The leaf ID comes from the client's own tracking, not from the spinner's text;
                // an empty value marks the area spinner with an error instead of navigating.
                areaIdLeaf = AreaApi.getAreaID();
                if (areaIdLeaf.isEmpty() || areaIdLeaf == null) {
                    setSpinnerError(spinnerArea,"Area can't be empty");
                } else {
                    String areaId = areaIdLeaf;

                    Intent intent = new Intent(AreaSelectActivity.this, ProductGasActivity.class);
                    intent.putExtra("AREA_ID", areaId);
                    intent.putExtra("reference", "AreaSelectActivity");
                    // The area is saved before navigating so CartActivity can later read it back
                    // through getCustomerAreaId.
                    SharedData.saveCustomerAreaId(AreaSelectActivity.this, areaId);
                    startActivity(intent);

                    // This screen finishes, so backing out of ProductGasActivity does not return
                    // here; that screen gets the reference "AreaSelectActivity" instead.
                    finish();

                    Log.d("tag1", "  areaId : " + areaId);
                    Log.d("tag2", "areaId in AreaSelectActivity: " + areaId);
                    Log.d("tag2", "  In button click status: " + status + ", token: " + token);
                }
            }
        });

        // The context and stored IDs are set before the spinners are bound and before
        // checkFranchise leads to getDivision, so the first load starts from them.
        AreaApi.setContext(this);
        String divId = SharedData.getSelectedDivisionID(this);
        String disId = SharedData.getSelectedDistrictID(this);
        String tnaId = SharedData.getSelectedThanaID(this);
        String areId = SharedData.getSelectedAreaID(this);

        Log.d("AAAA", "DIV_ID: " +divId);
        Log.d("AAAA", "DIS_ID: " +disId);
        Log.d("AAAA", "THANA_ID: " +tnaId);
        Log.d("AAAA", "AREA_ID: " +areId);

        // Each null ID is skipped and leaves that level of the client unchanged.
        if (divId != null) {
            AreaApi.setSelectedDivisionId(divId);
        }
        if (disId != null) {
            AreaApi.setSelectedDistrictId(disId);
        }
        if (tnaId != null) {
            AreaApi.setSelectedThanaId(tnaId);
        }
        if (areId != null) {
            AreaApi.setSelectedAreaId(areId);
        }

        AreaApi.setSpinners(spinnerDivision, spinnerDistrict , spinnerThana , spinnerArea);
        AreaApi.setSpinnerEvents();
        AreaApi.isActiveAreas(true);

        // The first division fetch is deferred to the franchise check's callback instead of being
        // made here.
        checkFranchise();

        Log.d("tag", "categories in onCreate: " + categories1);
    }

    private void checkFranchise() {
        SharedData.getFranchiseDealerId(this);
        // Both branches of onChecked end in getDivision, but with a dealer it waits until the
        // dialog's reset callback fires.
        FranchiseChecker.check(this, new FranchiseChecker.CheckerAction() {
            @Override
            public void onChecked(FranchiseChecker checker) {
                if (checker.has_franchise_dealer()) {
                    checker.get_franchise_dealer_id();
                    Log.d("CHECKER___", "DealerID: " + checker.get_franchise_dealer_id());

                    // These are shared static dialog settings, written just before
                    // ControlFranchiseDealer shows the dialog.
                    MyDialog.FranchiseDialogueConfig.title = "Franchise Involved";
                    MyDialog.FranchiseDialogueConfig.content = "To change area you must reset or complete franchise order.";
                    MyDialog.FranchiseDialogueConfig.positiveText = "Complete Franchise Order";

                    MyDialog.ControlFranchiseDealer(AreaSelectActivity.this, new MyDialog.MyDialogAction() {
                        @Override
                        public void onResetFranchise(@NonNull FranchiseResetModel resetModel) {
                            AreaApi.setSelectedDivisionId(resetModel.getArea_details().getDivision_id());
                            AreaApi.setSelectedDistrictId(resetModel.getArea_details().getDistrict_id());
                            AreaApi.setSelectedThanaId(resetModel.getArea_details().getThana_id());
                            AreaApi.setSelectedAreaId(resetModel.getArea_details().getArea_id());
                            AreaApi.getDivision();
                        }
                    });

                } else {
                    AreaApi.getDivision();
                }
            }

            // No division fetch is started on the error path.
            @Override
            public void onError(Throwable e) {}
        });
    }

    /**
     * Only stores the IDs; the client sees them after getAreaApiClient copies them over.
     */
    public void setSelected(final String divisionId, final String districtId, final String thanaId, final String areaId) {
        selectedDivisionId = divisionId;
        selectedDistrictId = districtId;
        selectedThanaId = thanaId;
        selectedAreaId = areaId;
    }
    /**
     * Only non-null, non-empty stored IDs are copied, so earlier client values stay for the rest.
     * The spinners and their events are bound again, and the same client instance is returned.
     */
    public AreaApiClient getAreaApiClient() {
        if (selectedDivisionId != null && !selectedDivisionId.isEmpty()) {
            AreaApi.setSelectedDivisionId(selectedDivisionId);
        }
        if (selectedDistrictId != null && !selectedDistrictId.isEmpty()) {
            AreaApi.setSelectedDistrictId(selectedDistrictId);
        }
        if (selectedThanaId != null && !selectedThanaId.isEmpty()) {
            AreaApi.setSelectedThanaId(selectedThanaId);
        }
        if (selectedAreaId != null && !selectedAreaId.isEmpty()) {
            AreaApi.setSelectedAreaId(selectedAreaId);
        }
        AreaApi.setSpinners(spinnerDivision, spinnerDistrict , spinnerThana , spinnerArea);
        AreaApi.setSpinnerEvents();
        return AreaApi;
    }

    @SuppressLint("CheckResult")
    private void getProductGasCustomerData(String areaId) {
        final String login_session_key = SharedData.getLoginSessionKey(this);
        final String device_id = SharedData.getDeviceId(this);

        RetrofitApiClient.getApiInterface().getProductGasCustomerData(login_session_key, areaId, "app", device_id, "false")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == 200) {
                        MyProgress.hideMessage();

                        Products items = response.body();

                        Log.d("tag1", "Products response : " + items.toString());
                        Log.d("tag1", "response code : " + response.code());


                        List allProducts = items.getProducts();

                        Log.d("tag1", "Products getProducts : " + allProducts);

                        if (allProducts.isEmpty() || allProducts == null) {
                            MyProgress.hideMessage();
                            new MaterialDialog.Builder(this)
                                    .title("No Data Found For This Account")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        } else {
                            productGasFragmentAdapterWithArea.setData(allProducts);
                            productGasFragmentAdapterWithArea.notifyDataSetChanged();
                        }

                    } else {
                        Log.d("tag1", "Primary block error " );
                    }

                }, e -> {
                    MyProgress.hideMessage();
                    Log.d("tag1", "some error ", e);
                    MyProgress.showMessage(this, e.getMessage());
                }, () -> {
                    Log.d("tag1", "final block error " );
                });

    }

    /**
     * This acts only when the spinner has a selected view that is a TextView; with no selection
     * nothing happens. The item's text is replaced by the message in red, an error marker is set,
     * and performClick opens the dropdown.
     */
    private void setSpinnerError(Spinner spinner, String error){
        View selectedView = spinner.getSelectedView();
        if (selectedView != null && selectedView instanceof TextView){
            spinner.requestFocus();
            TextView selectedTextView = (TextView) selectedView;
            selectedTextView.setError("error");
            selectedTextView.setTextColor(Color.RED);
            selectedTextView.setText(error);
            spinner.performClick();
        }
    }
}
