/*
 * Gson model for one cart line. Every field but the availability flag holds the server's value as
 * text, and each field's initializer stays in place when its key is absent from the reply.
 */
package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of cart_checkout_list's cart_list. price_type_id is "1" (new) or "2" (refill); type is
 * "cart", or "cart-na" when the line is not available in the selected area. quantity is a whole
 * number, price may be "".
 */
public class CartList {

    @SerializedName("cart_id")
    @Expose
    private String cartId = "";
    @SerializedName("product_name")
    @Expose
    private String productName = "";
    @SerializedName("meta_value")
    @Expose
    private String metaValue = "";
    @SerializedName("valve_size")
    @Expose
    private String valveSize = "";
    @SerializedName("price_type_id")
    @Expose
    private String priceTypeId = "";
    /**
     * Defaults to "0" rather than "", so a line without a quantity still holds a whole number.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity = "0";
    @SerializedName("price")
    @Expose
    private String price = "";
    @SerializedName("type")
    @Expose
    private String type = "";
    @SerializedName("img_link")
    @Expose
    private String imgLink = "";
    @SerializedName("stock_meta_id")
    @Expose
    private String stockMetaId = "";
    @SerializedName("stock_id")
    @Expose
    private String stockId = "";
    /**
     * Boxed, so a JSON null can be stored here; isProductAvailable turns that null into false.
     */
    @SerializedName("product_available")
    @Expose
    private Boolean productAvailable = false;

    /**
     * Gson creates the object through this no-arg constructor, so the field initializers run
     * before the JSON values are copied in.
     */
    public CartList() {
    }

    public String getCartId() {
        return cartId;
    }

    public String getProductName() {
        return productName;
    }

    public String getMetaValue() {
        return metaValue;
    }

    public String getValveSize() {
        return valveSize;
    }

    public String getPriceTypeId() {
        return priceTypeId;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getImgLink() {
        return imgLink;
    }

    public String getStockMetaId() {
        return stockMetaId;
    }

    public String getStockId() {
        return stockId;
    }

    /**
     * A JSON null overrides the false default, so null counts as not available.
     */
    public boolean isProductAvailable() {
        return productAvailable != null && productAvailable;
    }
}
