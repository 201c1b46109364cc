package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of add_meter_reading. errors is read on success too, so it starts as an empty instance
 * (every message ""), and success defaults to false.
 */
public class MeterReadingResult {

    @SerializedName("success")
    @Expose
    private Boolean success = false;
    @SerializedName("message")
    @Expose
    private String message = "";
    @SerializedName("errors")
    @Expose
    private Errors errors = new Errors("", "", "", "", "");
    /**
     * Whatever the server adds for debugging; it is only logged.
     */
    @SerializedName("debug")
    @Expose
    private Object debug;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Errors getErrors() {
        return errors;
    }

    public Object getDebug() {
        return debug;
    }
}
