/*
 * Base for parsed API replies: Gson also fills inherited fields, so any subclass picks up the
 * debug_json and debug_array strings, each left null when its key is missing.
 */
package com.galrelin.mygascustomernew2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class BaseApiModel {

    @SerializedName("debug_json")
    @Expose
    private String debug_JSON;

    @SerializedName("debug_array")
    @Expose
    private String debug_ARRAY;


    public String getDebug_JSON() {
        return debug_JSON;
    }

    public void setDebug_JSON(String debug_JSON) {
        this.debug_JSON = debug_JSON;
    }

    public String getDebug_ARRAY() {
        return debug_ARRAY;
    }

    public void setDebug_ARRAY(String debug_ARRAY) {
        this.debug_ARRAY = debug_ARRAY;
    }
}
