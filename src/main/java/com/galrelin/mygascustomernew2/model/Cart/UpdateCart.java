/*
 * Holds the server reply to a cart update, filled in by Gson from the JSON keys named in each
 * @SerializedName. Top-level fields carry the outcome: success flag, affected row count, id, cart
 * total, action text, and session and user strings. A nested Values object carries the item's
 * stock, price, option and quantity fields, and orderSummary parses the order_summary object.
 * Every field is a boxed type or an object, so any key missing from the JSON leaves null rather
 * than a default. The getters and setters only read and write fields.
 */
package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCart {

    /**
     * This is null, not false, when the reply omits success, so test with
     * Boolean.TRUE.equals(getSuccess()) rather than unboxing.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Gson reads a JSON number, or a numeric string such as "3", into 3 here; a non-numeric value
     * makes the whole parse fail.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("affected_rows")
    @Expose
    private Integer affectedRows;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("total_cart")
    @Expose
    private Integer totalCart;
    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Resolves to UpdateCart.Values below; the other cart replies declare their own Values
     * classes, so these types are not interchangeable.
     */
    @SerializedName("values")
    @Expose
    private Values values;
    @SerializedName("cart_session")
    @Expose
    private String cartSession;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Left null if the reply has no order_summary object, so callers must check before reading
     * from it.
     */
    @SerializedName("order_summary")
    @Expose
    private OrderSummary orderSummary;

    @SerializedName("valve_size_enabled")
    @Expose
    private Boolean valveSizeEnabled;

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    public void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

    /**
     * This is a boxed Boolean, so when the key is absent it returns null, and unboxing it in a
     * condition such as if (getValveSizeEnabled()) throws a NullPointerException.
     */
    public Boolean getValveSizeEnabled() {
        return valveSizeEnabled;
    }

    public void setValveSizeEnabled(Boolean valveSizeEnabled) {
        this.valveSizeEnabled = valveSizeEnabled;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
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
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(Integer quantity) {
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
     * @return The values
     */
    public Values getValues() {
        return values;
    }

    /**
     * @param values The values
     */
    public void setValues(Values values) {
        this.values = values;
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


    /**
     * Non-static inner class, so code outside UpdateCart can only create one through an enclosing
     * instance, as in cart.new Values(); Gson fills it while parsing the values object.
     */
    public class Values {

        /**
         * Price and the ids are held as strings, so a JSON number such as 12.5 arrives as "12.5"
         * and must be parsed before any arithmetic.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("options")
        @Expose
        private String options;

        @SerializedName("stock_meta_id")
        @Expose
        private String stockMetaId;

        @SerializedName("stock_id")
        @Expose
        private String stockId;

        @SerializedName("price_type_id")
        @Expose
        private String priceTypeId;

        /**
         * Unlike the string fields above, quantity is an Integer and is read the same way as the
         * outer quantity.
         */
        @SerializedName("quantity")
        @Expose
        private Integer quantity;



        /**
         * @return The stockMetaId
         */
        public String getStockMetaId() {
            return stockMetaId;
        }

        /**
         * @param stockMetaId The stock_meta_id
         */
        public void setStockMetaId(String stockMetaId) {
            this.stockMetaId = stockMetaId;
        }

        /**
         * @return The priceTypeId
         */
        public String getPriceTypeId() {
            return priceTypeId;
        }

        /**
         * @param priceTypeId The price_type_id
         */
        public void setPriceTypeId(String priceTypeId) {
            this.priceTypeId = priceTypeId;
        }


        /**
         * @return The stockId
         */
        public String getStockId() {
            return stockId;
        }

        /**
         * @param stockId The stock_id
         */
        public void setStockId(String stockId) {
            this.stockId = stockId;
        }



        /**
         * @return The price
         */
        public String getPrice() {
            return price;
        }

        /**
         * @param price The price
         */
        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * @return The options
         */
        public String getOptions() {
            return options;
        }

        /**
         * @param options The options
         */
        public void setOptions(String options) {
            this.options = options;
        }

        /**
         * @return The quantity
         */
        public Integer getQuantity() {
            return quantity;
        }

        /**
         * @param quantity The quantity
         */
        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }



    }


}
