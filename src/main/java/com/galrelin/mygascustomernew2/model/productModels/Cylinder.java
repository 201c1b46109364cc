/*
 * Maps one cylinder product from JSON: sizes, options, product and stock IDs, image, count and how
 * many of it are in the cart. Implementing Serializable lets a Cylinder be put in an Intent or
 * Bundle as a Serializable extra.
 */
package com.galrelin.mygascustomernew2.model.productModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No field has a default, so any key missing from the reply stays null.
 */
public class Cylinder implements Serializable {

    @SerializedName("bottle_size")
    @Expose
    private String bottleSize;
    @SerializedName("options")
    @Expose
    private String options;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("stock_id")
    @Expose
    private String stockId;
    @SerializedName("valve_size")
    @Expose
    private String valveSize;
    /**
     * An Integer that may be null, so unboxing it into an int can throw a NullPointerException.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Unlike the other snake_case keys, this JSON key is camelCase. HasCart must also be
     * Serializable, or serializing a Cylinder with a non-null hasCart throws
     * NotSerializableException.
     */
    @SerializedName("hasCart")
    @Expose
    private HasCart hasCart;
    @SerializedName("img")
    @Expose
    private String img;

    public HasCart getHasCart() {
        return hasCart;
    }

    public void setHasCart(HasCart hasCart) {
        this.hasCart = hasCart;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getValveSize() {
        return valveSize;
    }

    public void setValveSize(String valveSize) {
        this.valveSize = valveSize;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getBottleSize() {
        return bottleSize;
    }

    public void setBottleSize(String bottleSize) {
        this.bottleSize = bottleSize;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
