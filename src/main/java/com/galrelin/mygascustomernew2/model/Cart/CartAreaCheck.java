/*
 * Carries a cart check reply parsed by Gson: two dealer id strings, the list of cart lines, an
 * availability flag, an order summary object and an item count, each bound to the JSON key in its
 * @SerializedName. The class only stores these values. The getters and setters read and write the
 * fields directly, and getCartList returns the list itself rather than a copy, so changes made
 * through it change this object.
 */
package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartAreaCheck {

    @SerializedName("dealer_id")
    @Expose
    private String dealerId;
    @SerializedName("max_found_dealer_id")
    @Expose
    private String maxFoundDealerId;
    /**
     * Stays null when the reply has no cart_list key, unlike an empty JSON array, which gives an
     * empty list; check for null before iterating.
     */
    @SerializedName("cart_list")
    @Expose
    private List<CartList> cartList = null;
    @SerializedName("hasAvailableProduct")
    @Expose
    private Boolean hasAvailableProduct;
    @SerializedName("order_summary")
    @Expose
    private OrderSummary orderSummary;

    /**
     * Gson matches the key literally, so only a reply that spells it totel_cart_items fills this
     * count; otherwise it stays null.
     */
    @SerializedName("totel_cart_items")
    @Expose
    private Integer totelCartItems;

    /**
     * @return The totelCartItems
     */
    public Integer getTotelCartItems() {
        return totelCartItems;
    }

    /**
     * @param totelCartItems The totel_cart_items
     */
    public void setTotelCartItems(Integer totelCartItems) {
        this.totelCartItems = totelCartItems;
    }


    /**
     * @return The dealerId
     */
    public String getDealerId() {
        return dealerId;
    }

    /**
     * @param dealerId The dealer_id
     */
    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    /**
     * @return The maxFoundDealerId
     */
    public String getMaxFoundDealerId() {
        return maxFoundDealerId;
    }

    /**
     * @param maxFoundDealerId The max_found_dealer_id
     */
    public void setMaxFoundDealerId(String maxFoundDealerId) {
        this.maxFoundDealerId = maxFoundDealerId;
    }

    /**
     * @return The hasAvailableProduct
     */
    public Boolean getHasAvailableProduct() {
        return hasAvailableProduct;
    }

    /**
     * @param hasAvailableProduct The hasAvailableProduct
     */
    public void setHasAvailableProduct(Boolean hasAvailableProduct) {
        this.hasAvailableProduct = hasAvailableProduct;
    }

    /**
     * @return The orderSummary
     */
    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    /**
     * @param orderSummary The order_summary
     */
    public void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

/**
 * @return The cartList
 */
    public List<CartList> getCartList() {
        return cartList;
    }

/**
 * @param cartList The cart_list
 */
    public void setCartList(List<CartList> cartList) {
        this.cartList = cartList;
    }
}
