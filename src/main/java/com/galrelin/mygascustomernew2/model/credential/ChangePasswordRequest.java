package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of requertChangePassword (forgot password, step 1: send a code to the mobile number).
 */
public class ChangePasswordRequest {

    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("message")
    @Expose
    private String message = "";
    @SerializedName("errors")
    @Expose
    private Errors errors = new Errors();

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Errors getErrors() {
        return errors;
    }

    /**
     * Keyed by the posted field name.
     */
    public static class Errors {

        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber = "";

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
