package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CustomerProfile/activate. The caller reads userdata and the session key before it
 * checks success, so userdata starts as an empty instance and the key as "".
 */
public class VerificationCodeModel {

    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("message")
    @Expose
    private String message = "";
    @SerializedName("userdata")
    @Expose
    private Userdata userdata = new Userdata();
    @SerializedName("login_session_key")
    @Expose
    private String loginSessionKey = "";

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public String getLoginSessionKey() {
        return loginSessionKey;
    }
}
