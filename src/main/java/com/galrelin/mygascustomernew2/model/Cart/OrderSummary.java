package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The order_summary of the cart replies. The amounts may carry a "BDT " prefix; what is left must
 * parse as a number, so each defaults to "0".
 */
public class OrderSummary {

    @SerializedName("total_amount")
    @Expose
    private String totalAmount = "0";
    @SerializedName("delivery_charge")
    @Expose
    private String deliveryCharge = "0";
    @SerializedName("grand_total_amount")
    @Expose
    private String grandTotalAmount = "0";

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getGrandTotalAmount() {
        return grandTotalAmount;
    }
}
