/*
 * Fills four linked spinners (division, district, thana, area) from a location API, one level at a
 * time, and records what the user picks. A caller passes in the spinners with setSpinners,
 * attaches listeners with setSpinnerEvents, can set ids to preselect, and then calls getDivision.
 * Each response is routed by updateFlag to a handler that rebuilds that level's name list and
 * name-to-id map, sets a new adapter and selects the preselected id if it is present. Picking an
 * item stores its id as parent_id and requests the next level. The fields level, parent_id,
 * updateFlag, selectedPos and index are shared by all four levels, so each request reads whatever
 * values the last call left.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AreaApiClient extends BaseApiClient {

    /**
     * Sent with every request; isActiveAreas sets it to "1" or "0", while setActiveOnly stores any
     * string as given.
     */
    private String active_only = "0";

    /**
     * Runs from "0" for divisions to "3" for areas; each get method sets it just before sendApi
     * reads it.
     */
    private String level = "0";
    /**
     * Holds the id of the item last selected at any level and is sent as the parent of the next
     * request; it starts at "0", so the first division request sends "0".
     */
    private String parent_id = "0";
    /**
     * Scratch values for the list handlers: index counts items while a list is built, and
     * selectedPos keeps the position of the preselected id, or -1 if no item matches.
     */
    public int selectedPos, index;
    /**
     * selectedDivId and the three ids on the selectedXxxID line are targets to preselect; they
     * come from the setters and are compared case-insensitively with the ids in each response.
     */
    private String selectedDivId = "0";
    private String SelectedAreaID = "";
    /**
     * These hold the ids actually chosen in the spinners and are set only by the listeners, and
     * only for a non-empty id; they stay null until the first such selection.
     */
    private String SelectedDivisionId, SelectedDistrictId, SelectedThanaId;
    private String selectedDistrictID, selectedThanaID, selectedAreaID;
    /**
     * While true, which is the default, each non-empty selection is also written to SharedData.
     */
    private Boolean SaveIdOnchange = true;

    /**
     * Each level has a name-to-id map and a name-to-level map keyed by display name, so two items
     * with the same name share one entry and the later id wins; entries are added on every
     * response and never removed.
     */
    HashMap devIdMap = new HashMap();
    HashMap devLevelMap = new HashMap();
    HashMap disIdMap = new HashMap();
    HashMap disLevelMap = new HashMap();
    HashMap thanaIdMap = new HashMap();
    HashMap thanaLevelMap = new HashMap();
    HashMap areaIdMap = new HashMap();
    HashMap areaLevelMap = new HashMap();

    /**
     * Display names in response order; a position in one of these lists is the spinner position
     * that selectedPos refers to.
     */
    ArrayList divisionListDropdowns = new ArrayList();
    ArrayList districtListDropdowns = new ArrayList();
    ArrayList thanaListDropdowns = new ArrayList();
    ArrayList areaListDropdowns = new ArrayList();

    Spinner spinnerDivision, spinnerDistrict, spinnerThana, spinnerArea;
    ArrayAdapter<String> dataAdapter;
    SharedData SD = new SharedData();

    public AreaApiClient() {
    }

    public void setActiveOnly(String active_only) {
        this.active_only = active_only;
    }

    public void saveIdOnchange(Boolean saveval) {
        this.SaveIdOnchange = saveval;
    }

    public void setSpinnerEvents() {

        // The id is found by the shown name; an empty id stops the cascade, so no district request
        // is sent and nothing is saved.
        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String name = adapterView.getItemAtPosition(i).toString();
                String id = devIdMap.get(name).toString();

                if (!id.isEmpty()) {
                    SelectedDivisionId = id;
                    // parent_id must be set before getDistrict, because sendApi reads it when it
                    // builds the request.
                    parent_id = id;
                    getDistrict();
                    if (SaveIdOnchange) {
                        SharedData.saveSelectedDivisionID(context, id);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same pattern one level down: a non-empty district id becomes the parent of the thana
        // request.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String name = adapterView.getItemAtPosition(i).toString();
                String id = disIdMap.get(name).toString();
                if (!id.isEmpty()) {
                    parent_id = id;
                    SelectedDistrictId = id;
                    getThana();

                    if (SaveIdOnchange) {
                        SharedData.saveSelectedDistrictID(context, id);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerThana.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String name = adapterView.getItemAtPosition(i).toString();
                String id = thanaIdMap.get(name).toString();
                if (!id.isEmpty()) {
                    SelectedThanaId = id;
                    parent_id = id;
                    getArea();

                    if (SaveIdOnchange) {
                        SharedData.saveSelectedThanaID(context, id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Area is the last level, so no request follows; unlike the other levels, SelectedAreaID
        // is updated even when the id is empty.
        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String name = adapterView.getItemAtPosition(i).toString();
                // The area's display name is stored on every selection, before the empty-id check.
                SharedData.saveAddressCustomerArea(context, name);
                String id = areaIdMap.get(name).toString();
                if (!id.isEmpty()) {
                    if (SaveIdOnchange) {
                        SharedData.saveSelectedAreaID(context, id);
                    }

                }
                SelectedAreaID = id;
                Log.d("AreaID", "Area ID: " + id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Example: true sends "1" and false sends "0"; either one replaces a value given to
     * setActiveOnly.
     */
    public void isActiveAreas(boolean bool) {
        this.active_only = "0";

        if (bool) {
            this.active_only = "1";
        }

    }

    /**
     * Must run before setSpinnerEvents and before any response arrives, since both use these
     * spinners.
     */
    public void setSpinners(Spinner spinnerDivision, Spinner spinnerDistrict, Spinner spinnerThana, Spinner spinnerArea) {
        this.spinnerDivision = spinnerDivision;
        this.spinnerDistrict = spinnerDistrict;
        this.spinnerThana = spinnerThana;
        this.spinnerArea = spinnerArea;

    }

    /**
     * Starts the cascade at level "0" with whatever parent_id currently holds.
     */
    public void getDivision() {
        this.level = "0";
        updateFlag = "division_obtained";
        Log.d("Area111", "ActiveOnly: " + this.active_only + ",ParentID: " + this.parent_id + ", Level: " + this.level);
        sendApi();
    }

    /**
     * Called by the division listener once parent_id holds the division id.
     */
    public void getDistrict() {
        this.level = "1";
        Log.d("AreaID", "district ID: " + this.parent_id);
        updateFlag = "district_obtained";
        sendApi();
    }

    public void getThana() {
        this.level = "2";
        Log.d("Thana", "district ID: " + this.parent_id);
        updateFlag = "thana_obtained";
        sendApi();
    }

    public void getArea() {
        this.level = "3";
        updateFlag = "area_obtained";
        sendApi();
    }

    /**
     * The preselect setters take effect on the next response for their level, because the handler
     * reads them while it builds the list.
     */
    public void setSelectedDivisionId(String divisionId) {
        this.selectedDivId = divisionId;
    }

    public void setSelectedDistrictId(String districtId) {
        this.selectedDistrictID = districtId;
    }

    public void setSelectedThanaId(String thanaId) {
        this.selectedThanaID = thanaId;
    }

    public void setSelectedAreaId(String areaId) {
        this.selectedAreaID = areaId;
    }


    /**
     * Example: with response ids "10", "20", "30" and selectedDivId "20", the loop sets
     * selectedPos to 1, index ends at 3, and position 1 is selected. An empty id never counts as a
     * match.
     */
    private void divisionObtained(LocationModel responseObj) {
        List<LocationModel.AreaList> arrayList = responseObj.getAreaList();

        Log.d("tag111", "Insied DivisionObtained(): " + this.devIdMap);
        Log.d("tag111", "Selected Div ID: " + selectedDivId);
        selectedPos = -1; // Default is "None" so in case no value is selected.
        this.index = 0;
        // Emptied before refilling so the spinner shows only this response's items.
        if (divisionListDropdowns.size() > 0) {
            this.divisionListDropdowns.clear();
        }
        for (LocationModel.AreaList areaList : arrayList) {
            divisionListDropdowns.add(areaList.getName());
            this.devIdMap.put(areaList.getName(), areaList.getId());

            this.devLevelMap.put(areaList.getName(), areaList.getLevel());
            if (!areaList.getId().isEmpty() && areaList.getId().equalsIgnoreCase(this.selectedDivId)) {
                this.selectedPos = this.index;
            }
            this.index++;
        }
        // Logs index, which at this point is the item count, not the selected position.
        Log.d("tag111", "Selected position: " + index);
        setDropdown(this.divisionListDropdowns, spinnerDivision);
        setSelectedValue(spinnerDivision, this.selectedPos);

    }

    /**
     * The fields are reset before the parameter is tested, but the parameter is a copy, so the
     * position passed in still applies. With -1 no selection is set and the spinner keeps what its
     * new adapter shows.
     */
    public void setSelectedValue(Spinner spinner, int SelectedValue) {
        this.selectedPos = -1; // Default is "None" so in case no value is selected.
        this.index = 0;
        if (SelectedValue > -1) {
            // This change of selection reaches the listener from setSpinnerEvents, which requests
            // the next level, so a preselected division leads on to the district request and so on
            // down the levels.
            spinner.setSelection(SelectedValue);
        }
    }

    /**
     * Same steps as divisionObtained, matched against selectedDistrictID.
     */
    private void districtObtained(LocationModel responseObj) {
        List<LocationModel.AreaList> arrayList = responseObj.getAreaList();
        Log.d("tag111", "Insied DivisionObtained(): " + this.devIdMap);
        this.selectedPos = -1;
        this.index = 0;
        if (districtListDropdowns.size() > 0) {
            this.districtListDropdowns.clear();
        }

        for (LocationModel.AreaList areaList : arrayList) {
            this.districtListDropdowns.add(areaList.getName());
            this.disIdMap.put(areaList.getName(), areaList.getId());
            this.disLevelMap.put(areaList.getName(), areaList.getLevel());
            if (!areaList.getId().isEmpty() && areaList.getId().equalsIgnoreCase(this.selectedDistrictID)) {
                this.selectedPos = this.index;
            }
            this.index++;
        }
        setDropdown(this.districtListDropdowns, spinnerDistrict);
        setSelectedValue(spinnerDistrict, this.selectedPos);
    }

    /**
     * Same steps as divisionObtained, matched against selectedThanaID.
     */
    private void thanaObtained(LocationModel responseObj) {
        List<LocationModel.AreaList> arrayList = responseObj.getAreaList();
        this.selectedPos = -1;
        this.index = 0;
        if (thanaListDropdowns.size() > 0) {
            this.thanaListDropdowns.clear();
        }
        Log.d("tag111", "Insied DivisionObtained(): " + this.devIdMap);

        for (LocationModel.AreaList areaList : arrayList) {
            this.thanaListDropdowns.add(areaList.getName());
            this.thanaIdMap.put(areaList.getName(), areaList.getId());
            this.thanaLevelMap.put(areaList.getName(), areaList.getLevel());
            if (!areaList.getId().isEmpty() && areaList.getId().equalsIgnoreCase(this.selectedThanaID)) {
                this.selectedPos = this.index;
            }
            this.index++;
        }
        setDropdown(this.thanaListDropdowns, spinnerThana);
        setSelectedValue(spinnerThana, this.selectedPos);
    }

    /**
     * Same steps as divisionObtained, matched against selectedAreaID.
     */
    private void areaObtained(LocationModel responseObj) {
        List<LocationModel.AreaList> arrayList = responseObj.getAreaList();
        this.selectedPos = -1;
        this.index = 0;
        Log.d("tag111", "Insied DivisionObtained(): " + this.devIdMap);
        if (areaListDropdowns.size() > 0) {
            this.areaListDropdowns.clear();
        }
        for (LocationModel.AreaList areaList : arrayList) {
            this.areaListDropdowns.add(areaList.getName());
            this.areaIdMap.put(areaList.getName(), areaList.getId());

            this.areaLevelMap.put(areaList.getName(), areaList.getLevel());
            if (!areaList.getId().isEmpty() && areaList.getId().equalsIgnoreCase(this.selectedAreaID)) {
                this.selectedPos = this.index;
            }
            this.index++;
        }
        setDropdown(this.areaListDropdowns, spinnerArea);
        setSelectedValue(spinnerArea, this.selectedPos);
    }

    /**
     * Returns "" before any area selection, while the other three getters return null before
     * theirs.
     */
    public String getAreaID() {
        return this.SelectedAreaID;
    }

    public String getDivisionID() {
        return this.SelectedDivisionId;
    }

    public String getDistrictID() {
        return this.SelectedDistrictId;
    }

    public String getThanaID() {
        return this.SelectedThanaId;
    }

    /**
     * The name must be a key added by areaObtained; for any other name, get returns null and
     * toString throws.
     */
    public String getAreaIDByName(String name) {
        return this.areaIdMap.get(name).toString();
    }

    /**
     * Returns the field itself, so later area responses change the map the caller holds.
     */
    public HashMap getAreaIDMap() {
        return this.areaIdMap;
    }

    /**
     * A new adapter is built on each call, replacing the spinner's items; dataAdapter keeps only
     * the most recent one.
     */
    private void setDropdown(ArrayList arrayList, Spinner spinner) {

        dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

    }

    /**
     * level, parent_id and active_only are read when the request is built, and so is updateFlag,
     * which chooses the handler of its response.
     */
    @SuppressLint("CheckResult")
    private void sendApi() {
        // Copied now because every get method overwrites updateFlag and the request runs
        // asynchronously, so reading the field in the callback could send this response to another
        // level's handler.
        String flag = this.updateFlag;
        getCartApi().AreaObtained(
                this.level, this.parent_id, this.active_only
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Logs the field values at response time, which may differ from the
                            // values this request sent.
                            Log.d("Area111", "ActiveOnly: " + this.active_only + ",ParentID: " + this.parent_id + ", Level: " + this.level);

                            Log.d("Area111", "response.code(): " + response.code());
                            LocationModel responseObj = response.body();
                            // On any status other than 200, no handler runs and the spinners keep
                            // their previous lists.
                            if (response.code() == 200) {
                                switch (flag) {
                                    case "division_obtained":
                                        divisionObtained(responseObj);
                                        break;
                                    case "district_obtained":
                                        districtObtained(responseObj);
                                        break;
                                    case "thana_obtained":
                                        thanaObtained(responseObj);
                                        break;
                                    case "area_obtained":
                                        areaObtained(responseObj);
                                        break;
                                    // An unrecognised flag leaves every spinner untouched.
                                    default:
                                }
                            } else {
                                Log.d("Area111", "Primary block error ");
                            }
                        },
                        e -> {
                            Log.d("tag1", "some error ", e);
                            MyProgress.showMessage(this.context, e.getMessage());
                        },
                        () -> Log.d("tag1", "final block error ")
                );
    }
}
