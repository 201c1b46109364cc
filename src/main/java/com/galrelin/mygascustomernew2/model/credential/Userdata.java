package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's or dealer's userdata: the common fields of the reticulation Userdata plus the
 * dealer and area ids (franchise dealer list) and the franchised-cart flag.
 */
public class Userdata extends com.galrelin.mygascustomernew2.reticulation.models.user.Userdata {

    @SerializedName("dealer_id")
    @Expose
    private String dealer_id;
    @SerializedName("area_id")
    @Expose
    private String area_id;
    @SerializedName("has_franchised_cart_items")
    @Expose
    private Boolean has_franchised_cart_items = false;

    public Userdata() {
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public Boolean has_franchised_cart_items() {
        return has_franchised_cart_items;
    }
}
