/*
 * Collects per-field validation messages from a registration reply, one string per form field,
 * each mapped from its JSON key by @SerializedName. The customer registration errors subclass it,
 * add mobile and device_id, and read area-id through getArea_id(). Every message starts as "", so
 * isEmpty() on any field tells whether there is an error to show.
 */
package com.galrelin.mygascustomernew2.reticulation.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Field errors of a registration (CustomerProfile/register/{type}). Each key is the name of the
 * form field it belongs to, so several are hyphenated. A field without an error is "".
 */
public class Errors {

    @SerializedName("firstname")
    @Expose
    private String firstname = "";
    @SerializedName("lastname")
    @Expose
    private String lastname = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("password")
    @Expose
    private String password = "";
    @SerializedName("cpassword")
    @Expose
    private String cpassword = "";
    @SerializedName("address")
    @Expose
    private String address = "";
    /**
     * Hyphenated keys can't be Java names, so each maps to an underscored field, and the getters
     * keep the underscore, as in getArea_id().
     */
    @SerializedName("area-id")
    @Expose
    private String area_id = "";
    /**
     * Any of these keys absent from a reply leaves its message at "", so one class serves
     * registration types with and without these fields.
     */
    @SerializedName("owner-name")
    @Expose
    private String owner_name = "";
    @SerializedName("nid-number")
    @Expose
    private String nid_number = "";
    @SerializedName("number-of-users")
    @Expose
    private String number_of_users = "";
    @SerializedName("number-of-levels")
    @Expose
    private String number_of_levels = "";
    @SerializedName("active-cylinders")
    @Expose
    private String active_cylinders = "";
    @SerializedName("reserved-cylinders")
    @Expose
    private String reserved_cylinders = "";

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getCpassword() {
        return cpassword;
    }

    public String getAddress() {
        return address;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getNid_number() {
        return nid_number;
    }

    public String getNumber_of_users() {
        return number_of_users;
    }

    public String getNumber_of_levels() {
        return number_of_levels;
    }

    public String getActive_cylinders() {
        return active_cylinders;
    }

    public String getReserved_cylinders() {
        return reserved_cylinders;
    }
}
