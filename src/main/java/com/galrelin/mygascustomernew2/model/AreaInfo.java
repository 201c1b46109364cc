package com.galrelin.mygascustomernew2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The four area ids of a user or dealer (the "area" of the login and cart replies, the
 * "area_details" of the franchise replies). Every id defaults to "", because callers call
 * isEmpty() on them without a null check.
 */
public class AreaInfo {

    @SerializedName("division_id")
    @Expose
    private String division_id = "";
    @SerializedName("district_id")
    @Expose
    private String district_id = "";
    @SerializedName("thana_id")
    @Expose
    private String thana_id = "";
    @SerializedName("area_id")
    @Expose
    private String area_id = "";

    public AreaInfo() {
    }

    public String getDivision_id() {
        return division_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getThana_id() {
        return thana_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    @Override
    public String toString() {
        return "AreaInfo{division_id=" + division_id + ", district_id=" + district_id
                + ", thana_id=" + thana_id + ", area_id=" + area_id + "}";
    }
}
