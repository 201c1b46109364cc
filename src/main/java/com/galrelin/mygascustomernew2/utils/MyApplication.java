/*
 * Static helpers that save the cart's subtotal, delivery charge and total through SharedData and
 * read the subtotal back.
 */
package com.galrelin.mygascustomernew2.utils;

import android.content.Context;

import com.galrelin.mygascustomernew2.data_source.SharedData;

public class MyApplication {

    Context context;

    public MyApplication(Context context) {
        this.context = context;
    }

    /**
     * Writes each value to its own SharedData entry: subtotal first, then delivery charge, then
     * total.
     */
    public static void setOrderSummaryOnSharedPref( Context context , String subTotal , String deliveryCharge , String total){
        SharedData.saveCartSubTotal(context, subTotal);
        SharedData.saveCartDeliveryCharge(context, deliveryCharge);
        SharedData.saveCartTotal(context, total);

    }

    /**
     * Returns the subtotal string as SharedData gives it.
     */
    public static String getOrderSummaryOnSharedPref( Context context) {
        String subTotalString = SharedData.getCartSubTotal(context);
        SharedData.getCartDeliveryCharge(context);
        SharedData.getCartTotal(context);

        return subTotalString;

    }
}
