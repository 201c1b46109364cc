package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of register/customer. status 0 means field errors, 1 means the account waits for its
 * activation code (user_id is then the id VerificationCodeActivity posts). errors is read on every
 * reply, so it and all its messages default to "".
 */
public class RegistrationCustomerModel {

    @SerializedName("status")
    @Expose
    private Integer status = 0;
    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("user_id")
    @Expose
    private Integer userId = 0;
    @SerializedName("mobile_number")
    @Expose
    private String mobile_number = "";
    @SerializedName("token")
    @Expose
    private String token = "";
    @SerializedName("errors")
    @Expose
    private Errors errors = new Errors();

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getToken() {
        return token;
    }

    public Errors getErrors() {
        return errors;
    }

    /**
     * The registration field errors shared with the reticulation registration (same endpoint
     * family), plus the mobile and device_id fields the customer form posts.
     */
    public static class Errors extends com.galrelin.mygascustomernew2.reticulation.models.user.Errors {

        @SerializedName("mobile")
        @Expose
        private String mobile = "";
        @SerializedName("device_id")
        @Expose
        private String deviceId = "";

        public String getMobile() {
            return mobile;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * The "area-id" error, as getArea_id() of the base.
         */
        public String getAreaId() {
            return getArea_id();
        }
    }
}
