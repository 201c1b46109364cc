package com.galrelin.mygascustomernew2.model.CustomerProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of save_user_update_data/customer. success is unboxed, so it defaults to false.
 */
public class SaveUpdateCustomerProfileModel {

    @SerializedName("success")
    @Expose
    private Boolean success = false;

    public Boolean getSuccess() {
        return success;
    }
}
