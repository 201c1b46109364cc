package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CustomerProductOrder/add_order. success is unboxed, so it defaults to false.
 */
public class AddOrder {

    @SerializedName("success")
    @Expose
    private Boolean success = false;

    public Boolean getSuccess() {
        return success;
    }
}
