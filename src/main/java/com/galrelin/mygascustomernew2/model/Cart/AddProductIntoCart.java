package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is boxed and has no initializer, so any absent key leaves null. Check before
 * unboxing: if (getSuccess()) throws NullPointerException when "success" is missing. Gson sets the
 * fields directly and never calls the setters.
 */
public class AddProductIntoCart {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Gson reads a quoted number such as "3" into this Integer. A fractional value like 2.5, or
     * non-numeric text, fails the whole parse.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("POST")
    @Expose
    private POST pOST;
    @SerializedName("affected_rows")
    @Expose
    private Integer affectedRows;
    /**
     * An Integer here, while UpdateCartWithQuantity reads "id" as a String and
     * DeleteProductFromCart reads it as an Object. The same key is not handled alike across
     * responses.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Separate from quantity; nothing here ties total_cart to the item's quantity or to values.
     */
    @SerializedName("total_cart")
    @Expose
    private Integer totalCart;
    @SerializedName("action")
    @Expose
    private String action;
    /**
     * Typed as this class's own inner Values, not UpdateCart.Values. The two share field names but
     * are distinct types.
     */
    @SerializedName("values")
    @Expose
    private Values values;
    /**
     * cart_session and user_id are Strings, so a numeric user_id arrives as its text, e.g. 42 as
     * "42".
     */
    @SerializedName("cart_session")
    @Expose
    private String cartSession;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Null when absent, which is distinct from false, so callers must handle null explicitly.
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
     * @return The pOST
     */
    public POST getPOST() {
        return pOST;
    }

    /**
     * @param pOST The POST
     */
    public void setPOST(POST pOST) {
        this.pOST = pOST;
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
     * Non-static, so creating one in code needs an enclosing instance, as cart.new POST(). Every
     * field is a String: a JSON number 2 is kept as the text "2", so parse it before comparing
     * numerically.
     */
    public class POST {

        @SerializedName("stock_id")
        @Expose
        private String stockId;
        @SerializedName("prop_id")
        @Expose
        private String propId;
        @SerializedName("price_type_id")
        @Expose
        private String priceTypeId;
        @SerializedName("cart_options")
        @Expose
        private String cartOptions;
        @SerializedName("delete_all_item")
        @Expose
        private String deleteAllItem;
        @SerializedName("device_id")
        @Expose
        private String deviceId;
        @SerializedName("login_session_key")
        @Expose
        private String loginSessionKey;
        /**
         * The same key is a String here but an Integer in the outer class and in Values.
         */
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("reference")
        @Expose
        private String reference;

        @SerializedName("update_options")
        @Expose
        private String updateOptions;
        @SerializedName("cart_id")
        @Expose
        private String cartId;

        /**
         * No args constructor for use in serialization
         */
        public POST() {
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
         * @return The propId
         */
        public String getPropId() {
            return propId;
        }

        /**
         * @param propId The prop_id
         */
        public void setPropId(String propId) {
            this.propId = propId;
        }

        /**
         * @return The cartId
         */
        public String getCartId() {
            return cartId;
        }

        /**
         * @param cartId The cart_id
         */
        public void setCartId(String cartId) {
            this.cartId = cartId;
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
         * @return The cartOptions
         */
        public String getCartOptions() {
            return cartOptions;
        }

        /**
         * @param cartOptions The cart_options
         */
        public void setCartOptions(String cartOptions) {
            this.cartOptions = cartOptions;
        }

        /**
         * @return The update_options
         */
        public String getUpdateOptions() {
            return updateOptions;
        }

        /**
         * @param updateOptions The update_options
         */
        public void setUpdateOptions(String updateOptions) {
            this.updateOptions = updateOptions;
        }

        /**
         * @return The deviceId
         */
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * @param deviceId The device_id
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * @return The loginSessionKey
         */
        public String getLoginSessionKey() {
            return loginSessionKey;
        }

        /**
         * @param loginSessionKey The login_session_key
         */
        public void setLoginSessionKey(String loginSessionKey) {
            this.loginSessionKey = loginSessionKey;
        }

        /**
         * @return The quantity
         */
        public String getQuantity() {
            return quantity;
        }

        /**
         * @param quantity The quantity
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * @return The reference
         */
        public String getReference() {
            return reference;
        }

        /**
         * @param reference The reference
         */
        public void setReference(String reference) {
            this.reference = reference;
        }

        /**
         * @return The deleteAllItem
         */
        public String getDeleteAllItem() {
            return deleteAllItem;
        }

        /**
         * @param deleteAllItem The delete_all_item
         */
        public void setDeleteAllItem(String deleteAllItem) {
            this.deleteAllItem = deleteAllItem;
        }

    }



    /**
     * Non-static inner class, so build it with cart.new Values(). price is a String, so "12.50"
     * stays text and must be parsed before arithmetic, while quantity is an Integer.
     */
    public class Values {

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
