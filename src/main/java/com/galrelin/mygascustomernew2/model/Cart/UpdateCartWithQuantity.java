package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike UpdateCart, this carries db_query, reads id as a String, and has a reduced Values with no
 * price, options or price type.
 */
public class UpdateCartWithQuantity {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("db_query")
    @Expose
    private String dbQuery;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("affected_rows")
    @Expose
    private Integer affectedRows;
    /**
     * A String, so a JSON number id such as 15 arrives as "15". Parse it before comparing with
     * UpdateCart's Integer id.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("total_cart")
    @Expose
    private Integer totalCart;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("values")
    @Expose
    private Values values;
    /**
     * cart_session and user_id are Strings, so a numeric user_id such as 42 is kept as "42".
     */
    @SerializedName("cart_session")
    @Expose
    private String cartSession;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Null when absent, so avoid unboxing it directly in a condition.
     */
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
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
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
     * @return The dbQuery
     */
    public String getDbQuery() {
        return dbQuery;
    }

    /**
     * @param dbQuery The db_query
     */
    public void setDbQuery(String dbQuery) {
        this.dbQuery = dbQuery;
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
     * Distinct from UpdateCart.Values. Only stock_meta_id, stock_id and quantity are read; Gson
     * ignores any other keys in the JSON object.
     */
    public class Values {


        @SerializedName("stock_meta_id")
        @Expose
        private String stockMetaId;

        @SerializedName("stock_id")
        @Expose
        private String stockId;

        /**
         * An Integer, so a quoted "4" parses, but 4.5 or non-numeric text fails the whole parse.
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
