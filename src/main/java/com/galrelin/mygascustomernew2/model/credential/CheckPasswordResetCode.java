package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkPasswordCode (forgot password, step 2). message is shown when success is false.
 */
public class CheckPasswordResetCode {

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
