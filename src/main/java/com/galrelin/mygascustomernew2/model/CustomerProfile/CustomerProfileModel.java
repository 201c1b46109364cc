package com.galrelin.mygascustomernew2.model.CustomerProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.LocationModel;

/**
 * Reply of user_data/customer/: the logged-in customer's profile.
 */
public class CustomerProfileModel {

    @SerializedName("display_name")
    @Expose
    private String displayName = "";
    @SerializedName("firstname")
    @Expose
    private String firstname = "";
    @SerializedName("lastname")
    @Expose
    private String lastname = "";
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("address")
    @Expose
    private String address = "";
    @SerializedName("password")
    @Expose
    private String password = "";
    @SerializedName("area_id")
    @Expose
    private String areaId = "";
    @SerializedName("area")
    @Expose
    private Area area = new Area();

    public String getDisplayName() {
        return displayName;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public String getAreaId() {
        return areaId;
    }

    public Area getArea() {
        return area;
    }

    /**
     * The four levels of the customer's area, each with id and name.
     */
    public static class Area extends LocationModel.AreaLevels {
    }
}
