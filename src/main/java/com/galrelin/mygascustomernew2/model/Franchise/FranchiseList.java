/*
 * Holds one flattened row that joins a dealer's user profile, a product and stock entry, and
 * franchise pricing. Gson fills it from JSON, and it is Serializable so it can travel through Java
 * serialization, for example in Android intent extras. Most text fields start as empty strings, so
 * missing keys read as "". The nested stock and cylinder data start as null.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.model.productModels.Stock;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance with a non-null stock or cylinders also needs Stock and
 * Cylinder to be Serializable; otherwise writeObject throws NotSerializableException.
 */
public class FranchiseList implements Serializable {

    /**
     * Fields are protected, so subclasses can read them directly as well as through the accessors.
     */
    @SerializedName("username")
    @Expose
    protected String username = "";
    @SerializedName("display_name")
    @Expose
    protected String displayName = "";
    @SerializedName("user_id")
    @Expose
    protected String userId = "";
    @SerializedName("email")
    @Expose
    protected String email = "";
    @SerializedName("mobile_number")
    @Expose
    protected String mobileNumber = "";
    @SerializedName("profile_pic")
    @Expose
    protected String profilePic = "";
    @SerializedName("active")
    @Expose
    protected String active = "";
    @SerializedName("user_meta_id")
    @Expose
    protected String userMetaId = "";
    @SerializedName("size")
    @Expose
    protected String size = "";
    @SerializedName("bottle_size")
    @Expose
    protected String bottleSize = "";
    @SerializedName("stock_id")
    @Expose
    protected String stockId = "";
    @SerializedName("meta_id")
    @Expose
    protected String metaId = "";
    /**
     * Stored as double with a default of 0.0. Gson accepts both a JSON number and a numeric string
     * here, so 150 and "150" both load as 150.0, while a non-numeric string fails the whole parse.
     */
    @SerializedName("franchise_refil_price")
    @Expose
    protected double franchiseRefilPrice;
    @SerializedName("franchise_unit_price")
    @Expose
    protected double franchiseUnitPrice;
    /**
     * Unlike the franchise prices, the plain refill and unit prices stay as the raw strings, so
     * callers must parse them before doing arithmetic.
     */
    @SerializedName("refil_price")
    @Expose
    protected String refilPrice = "";
    @SerializedName("unit_price")
    @Expose
    protected String unitPrice = "";
    @SerializedName("product_id")
    @Expose
    protected String productId = "";
    @SerializedName("meta_name")
    @Expose
    protected String metaName = "";
    @SerializedName("meta_value")
    @Expose
    protected String metaValue = "";
    @SerializedName("id")
    @Expose
    protected String id = "";
    @SerializedName("product_type_id")
    @Expose
    protected String productTypeId = "";
    @SerializedName("delivery_charge")
    @Expose
    protected String deliveryCharge = "";
    @SerializedName("product_name")
    @Expose
    protected String productName = "";
    @SerializedName("area_id")
    @Expose
    protected String areaId = "";
    @SerializedName("dealer_name")
    @Expose
    protected String dealerName = "";
    @SerializedName("stock_options")
    @Expose
    protected String stockOptions = "";
    /**
     * JSON keys match case-sensitively, so only a capitalised "Stock" key fills this field; a
     * lowercase "stock" is ignored.
     */
    @SerializedName("Stock")
    @Expose
    protected Stock stock = null;
    /**
     * Defaults to null, unlike the string fields, so callers must null-check before iterating.
     */
    @SerializedName("cylinders")
    @Expose
    protected List<Cylinder> cylinders = null;
    /**
     * Starts false, but a JSON null replaces it with null, and unboxing that throws
     * NullPointerException.
     */
    @SerializedName("franchise_granted")
    @Expose
    protected Boolean franchiseGranted = false;
    @SerializedName("location")
    @Expose
    protected String location = "";

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Declared as Object although the field is a String, so callers need a cast or toString() to
     * use it as text.
     */
    public Object getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getUserMetaId() {
        return userMetaId;
    }

    public void setUserMetaId(String userMetaId) {
        this.userMetaId = userMetaId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public String getMetaId() {
        return metaId;
    }

    public void setMetaId(String metaId) {
        this.metaId = metaId;
    }

    public double getFranchiseRefilPrice() {
        return franchiseRefilPrice;
    }

    /**
     * The Integer argument is unboxed and widened to double, so 150 becomes 150.0. A null argument
     * throws NullPointerException, and fractional prices can only arrive through Gson, not through
     * this setter.
     */
    public void setFranchiseRefilPrice(Integer franchiseRefilPrice) {
        this.franchiseRefilPrice = franchiseRefilPrice;
    }

    public double getFranchiseUnitPrice() {
        return franchiseUnitPrice;
    }

    /**
     * Same conversion as setFranchiseRefilPrice: the Integer is unboxed to double, and null throws
     * NullPointerException.
     */
    public void setFranchiseUnitPrice(Integer franchiseUnitPrice) {
        this.franchiseUnitPrice = franchiseUnitPrice;
    }

    public String getRefilPrice() {
        return refilPrice;
    }

    public void setRefilPrice(String refilPrice) {
        this.refilPrice = refilPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMetaName() {
        return metaName;
    }

    public void setMetaName(String metaName) {
        this.metaName = metaName;
    }

    public String getMetaValue() {
        return metaValue;
    }

    public void setMetaValue(String metaValue) {
        this.metaValue = metaValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getStockOptions() {
        return stockOptions;
    }

    public void setStockOptions(String stockOptions) {
        this.stockOptions = stockOptions;
    }

    public Stock getStock() {
        return stock;
    }

    public void setStock(Stock stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; the
     * value may be null.
     */
    public List<Cylinder> getCylinders() {
        return cylinders;
    }

    public void setCylinders(List<Cylinder> cylinders) {
        this.cylinders = cylinders;
    }

    public Boolean getFranchiseGranted() {
        return franchiseGranted;
    }

    public void setFranchiseGranted(Boolean franchiseGranted) {
        this.franchiseGranted = franchiseGranted;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
