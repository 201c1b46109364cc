package com.galrelin.mygascustomernew2.model.CustomerProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.Cart.Customer;
import com.galrelin.mygascustomernew2.model.LocationModel;

/**
 * Reply of user_data/customer/: the logged-in customer's profile, the customer's name and contact
 * fields (Customer) with the display name, password and area.
 */
public class CustomerProfileModel extends Customer {

    @SerializedName("display_name")
    @Expose
    private String displayName = "";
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
