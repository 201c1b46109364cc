package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same shape as AddProductIntoCart without POST and values; fields are null when their keys are
 * absent.
 */
public class DeleteProductFromCart {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Typed Object, so Gson picks the type from the JSON. A number becomes a Double (3 reads as
     * 3.0), text becomes a String, an object becomes a Map, and null stays null. Cast only after
     * an instanceof check.
     */
    @SerializedName("quantity")
    @Expose
    private Object quantity;
    @SerializedName("affected_rows")
    @Expose
    private Integer affectedRows;
    /**
     * Also Object, with the same rules. Compare with care, since 5 and "5" produce different
     * types.
     */
    @SerializedName("id")
    @Expose
    private Object id;
    /**
     * An Integer, unlike quantity and id, so a quoted number is parsed but non-numeric text fails
     * the parse.
     */
    @SerializedName("total_cart")
    @Expose
    private Integer totalCart;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("cart_session")
    @Expose
    private String cartSession;
    @SerializedName("user_id")
    @Expose
    private String userId;


    @SerializedName("valve_size_enabled")
    @Expose
    private Boolean valveSizeEnabled;

    public Boolean getValveSizeEnabled() {
        return valveSizeEnabled;
    }

    public void setValveSizeEnabled(Boolean valveSizeEnabled) {
        this.valveSizeEnabled = valveSizeEnabled;
    }

    /**
     * @return The id
     */
    public Object getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Object id) {
        this.id = id;
    }

    /**
     * @return The totalCart
     */
    public Integer getTotalCart() {
        return totalCart;
    }

    /**
     * @param totalCart The total_cart
     */
    public void setTotalCart(Integer totalCart) {
        this.totalCart = totalCart;
    }

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * @return The quantity
     */
    public Object getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(Object quantity) {
        this.quantity = quantity;
    }



    /**
     * @return The affectedRows
     */
    public Integer getAffectedRows() {
        return affectedRows;
    }

    /**
     * @param affectedRows The affected_rows
     */
    public void setAffectedRows(Integer affectedRows) {
        this.affectedRows = affectedRows;
    }





    /**
     * @return The action
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action The action
     */
    public void setAction(String action) {
        this.action = action;
    }


    /**
     * @return The cartSession
     */
    public String getCartSession() {
        return cartSession;
    }

    /**
     * @param cartSession The cart_session
     */
    public void setCartSession(String cartSession) {
        this.cartSession = cartSession;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
