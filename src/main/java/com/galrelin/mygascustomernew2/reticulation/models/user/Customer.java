package com.galrelin.mygascustomernew2.reticulation.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a reticulation registration. errors_string and POST are echoed by the server for the
 * log, so they default to "" (Log.d refuses a null message).
 */
public class Customer {

    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("errors")
    @Expose
    private Errors errors = new Errors();
    @SerializedName("errors_string")
    @Expose
    private String errors_string = "";
    @SerializedName("POST")
    @Expose
    private String POST = "";

    public boolean addedSuccessfully() {
        return success != null && success;
    }

    public Errors getErrors() {
        return errors;
    }

    public String getErrors_string() {
        return errors_string;
    }

    public String getPOST() {
        return POST;
    }
}
