package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer block of cart_checkout_list (also an order's customer). The checkout form shows
 * "firstname lastname", so every value defaults to "".
 */
public class Customer {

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
}
