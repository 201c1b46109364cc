package com.galrelin.mygascustomernew2.model.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.AreaInfo;

import java.util.List;

/**
 * Shares the dealer, cart list and summary keys with CartAreaCheck but is a separate class;
 * changes to one are not reflected in the other. Gson fills the fields directly, not through the
 * setters.
 */
public class CartCheckout {

    @SerializedName("dealer_id")
    @Expose
    private String dealerId;
    @SerializedName("max_found_dealer_id")
    @Expose
    private String maxFoundDealerId;
    /**
     * Both lists start null and stay null when their keys are absent; an empty JSON array gives an
     * empty list instead.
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
     * The key is "total_cart_items", unlike CartAreaCheck's "totel_cart_items". Gson needs the
     * exact spelling, or the field stays null.
     */
    @SerializedName("total_cart_items")
    @Expose
    private Integer totalCartItems;
    @SerializedName("payment_types")
    @Expose
    private List<PaymentType> paymentTypes = null;
    @SerializedName("area")
    @Expose
    private AreaInfo area;
    @SerializedName("customer")
    @Expose
    private Customer customer;
    @SerializedName("cart_session")
    @Expose
    private String cartSession;
    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Unlike in Products, these have no defaults. An absent has_franchise_dealer is null, not
     * false, and an absent franchise_dealer_id is null, not "0".
     */
    @SerializedName("has_franchise_dealer")
    @Expose
    private Boolean has_franchise_dealer;


    @SerializedName("franchise_dealer_id")
    @Expose
    private String franchise_dealer_id;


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
     * @return The customer
     */
    public Customer getCustomer() {
        return customer;
    }

    /**
     * @param customer The customer
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }


    /**
     * @return The paymentTypes
     */
    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    /**
     * @param paymentTypes The payment_types
     */
    public void setPaymentTypes(List<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }


    /**
     * @return The area
     */
    public AreaInfo getArea() {
        return area;
    }

/**
 * @param area The area
 */
    public void setArea(AreaInfo area) {
        this.area = area;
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
 * @return The totalCartItems
 */
    public Integer getTotalCartItems() {
        return totalCartItems;
    }

/**
 * @param totalCartItems The total_cart_items
 */
    public void setTotalCartItems(Integer totalCartItems) {
        this.totalCartItems = totalCartItems;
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


    /**
     * @return The has_franchise_dealer
     */
    public Boolean has_franchise_dealer() {
        // Returns the boxed value; unboxing it in a condition throws NullPointerException when the
        // key was absent.
        return has_franchise_dealer;
    }

    /**
     * @param has_franchise_dealer The has_franchise_dealer
     */
    public void setHas_franchise_dealer(Boolean has_franchise_dealer) {
        this.has_franchise_dealer = has_franchise_dealer;
    }

    /**
     * @return The franchise_dealer_id
     */
    public String get_franchise_dealer_id() {
        return franchise_dealer_id;
    }

    /**
     * @param franchise_dealer_id The franchise_dealer_id
     */
    public void setFranchise_dealer_id(String franchise_dealer_id) {
        this.franchise_dealer_id = franchise_dealer_id;
    }
}
