package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of cart_checkout_list's payment_types. id is what add_order takes as payment_method.
 */
public class PaymentType {

    @SerializedName("id")
    @Expose
    private String id = "";
    @SerializedName("name")
    @Expose
    private String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
