package com.galrelin.mygascustomernew2.model.credential;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of updatePassword (forgot password, step 3). On failure each field error is shown when
 * non-empty, so errors and its messages are never null.
 */
public class ChangePassword {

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
     * Keyed by the posted field names, so the confirmation is "repeat-password".
     */
    public static class Errors {

        @SerializedName("code")
        @Expose
        private String code = "";
        @SerializedName("password")
        @Expose
        private String password = "";
        @SerializedName("repeat-password")
        @Expose
        private String repeatPassword = "";

        public String getCode() {
            return code;
        }

        public String getPassword() {
            return password;
        }

        public String getRepeatPassword() {
            return repeatPassword;
        }
    }
}
