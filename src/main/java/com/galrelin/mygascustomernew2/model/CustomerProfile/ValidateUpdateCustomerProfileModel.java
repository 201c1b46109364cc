/*
 * Holds the parsed reply of the profile validation step: a token, a numeric status and a nested
 * set of per-field error messages. Gson fills each field from its @SerializedName key, and a key
 * absent from the reply leaves the initial value in place. So status, token and every error
 * message can be read without a null check. The same holds whether or not the reply reports
 * errors.
 */
package com.galrelin.mygascustomernew2.model.CustomerProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of validate_user_update_data/customer. status 1 means valid, and token is then posted to
 * save_user_update_data. errors is read on every reply, so it is never null.
 */
public class ValidateUpdateCustomerProfileModel {

    @SerializedName("token")
    @Expose
    private String token = "";
    /**
     * A reply that omits status reads as 0, which is not 1, so a check for 1 sees it as not valid.
     */
    @SerializedName("status")
    @Expose
    private Integer status = 0;
    @SerializedName("errors")
    @Expose
    private Errors errors = new Errors();

    public String getToken() {
        return token;
    }

    public Integer getStatus() {
        return status;
    }

    public Errors getErrors() {
        return errors;
    }

    /**
     * Keyed by the posted field names ("last_name", "area-id"). A field without an error is "".
     */
    public static class Errors {

        /**
         * Errors can be reported against the session key and device id as well as the form fields,
         * because those keys are posted with the update too.
         */
        @SerializedName("login_session_key")
        @Expose
        private String loginSessionKey = "";
        @SerializedName("device_id")
        @Expose
        private String deviceId = "";
        @SerializedName("firstname")
        @Expose
        private String firstname = "";
        @SerializedName("last_name")
        @Expose
        private String last_name = "";
        @SerializedName("address")
        @Expose
        private String address = "";
        @SerializedName("mobile")
        @Expose
        private String mobile = "";
        @SerializedName("email")
        @Expose
        private String email = "";
        @SerializedName("area-id")
        @Expose
        private String areaId = "";

        public String getLoginSessionKey() {
            return loginSessionKey;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAreaId() {
            return areaId;
        }
    }
}
