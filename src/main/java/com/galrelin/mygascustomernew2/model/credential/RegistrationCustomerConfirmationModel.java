package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of register/customer when only the token is posted. message is shown when success is
 * false.
 */
public class RegistrationCustomerConfirmationModel {

    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("message")
    @Expose
    private String message = "";

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
