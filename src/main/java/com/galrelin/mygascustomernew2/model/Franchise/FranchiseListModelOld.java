/*
 * Gson shape of a franchise list reply whose entries are full dealer, product and pricing rows,
 * held in its own inner FranchiseList type. Compared with the top-level FranchiseList, the fields
 * here have no initial values, so missing JSON keys leave them null. Its franchise prices are
 * Integer rather than double, and profilePic is an untyped Object. Each row is a non-static inner
 * instance, so rows belong to an enclosing FranchiseListModelOld.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.productModels.Cylinder;
import com.galrelin.mygascustomernew2.model.productModels.Stock;

import java.util.List;

/**
 * Not Serializable, unlike the top-level FranchiseList.
 */
public class FranchiseListModelOld {

    /**
     * Inside this file, FranchiseList names the inner class below, so this list holds inner
     * instances, not the top-level FranchiseList from the same package.
     */
    @SerializedName("franchise_list")
    @Expose
    private List<FranchiseList> franchiseList = null;
    /**
     * No initial value, so it stays null when the reply lacks customer_id.
     */
    @SerializedName("customer_id")
    @Expose
    private String customerId;

    public FranchiseListModelOld() {
    }

    /**
     * Stores the given list reference without copying.
     */
    public FranchiseListModelOld(String customerId, List<FranchiseList> franchiseList) {
        super();
        this.customerId = customerId;
        this.franchiseList = franchiseList;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public List<FranchiseList> getFranchiseList() {
        return franchiseList;
    }

    public void setFranchiseList(List<FranchiseList> franchiseList) {
        this.franchiseList = franchiseList;
    }

    /**
     * Non-static, so each instance holds a reference to an enclosing FranchiseListModelOld, and
     * code outside this class must create one as outer.new FranchiseList(...).
     */
    public class FranchiseList {

        /**
         * No field here has an initial value, so every getter returns null for a key the reply
         * omitted, including cylinders.
         */
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("display_name")
        @Expose
        private String displayName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;
        /**
         * Gson fills an Object field by JSON type: a string becomes String, a number becomes
         * Double, an object becomes a map, and an array becomes a list.
         */
        @SerializedName("profile_pic")
        @Expose
        private Object profilePic;
        @SerializedName("active")
        @Expose
        private String active;
        @SerializedName("user_meta_id")
        @Expose
        private String userMetaId;
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("bottle_size")
        @Expose
        private String bottleSize;
        @SerializedName("stock_id")
        @Expose
        private String stockId;
        @SerializedName("meta_id")
        @Expose
        private String metaId;
        /**
         * Integer, so Gson fails to parse a fractional value such as 150.5 for this key, and the
         * whole reply fails with it.
         */
        @SerializedName("franchise_refil_price")
        @Expose
        private Integer franchiseRefilPrice;
        @SerializedName("franchise_unit_price")
        @Expose
        private Integer franchiseUnitPrice;
        @SerializedName("refil_price")
        @Expose
        private String refilPrice;
        @SerializedName("product_id")
        @Expose
        private String productId;
        @SerializedName("meta_name")
        @Expose
        private String metaName;
        @SerializedName("meta_value")
        @Expose
        private String metaValue;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("product_type_id")
        @Expose
        private String productTypeId;
        @SerializedName("unit_price")
        @Expose
        private String unitPrice;
        @SerializedName("delivery_charge")
        @Expose
        private String deliveryCharge;
        @SerializedName("product_name")
        @Expose
        private String productName;
        @SerializedName("area_id")
        @Expose
        private String areaId;
        @SerializedName("dealer_name")
        @Expose
        private String dealerName;
        @SerializedName("stock_options")
        @Expose
        private String stockOptions;
        /**
         * Filled only from a capitalised "Stock" key, because JSON key matching is case-sensitive.
         */
        @SerializedName("Stock")
        @Expose
        private Stock stock;
        @SerializedName("cylinders")
        @Expose
        private List<Cylinder> cylinders = null;
        /**
         * Boxed, so a missing key leaves null and unboxing it throws NullPointerException.
         */
        @SerializedName("franchise_granted")
        @Expose
        private Boolean franchiseGranted;
        @SerializedName("location")
        @Expose
        private String location;

        /**
         * Leaves every field null; values come afterwards from Gson or from the setters.
         */
        public FranchiseList() {
        }

        /**
         * Takes one argument per field, in the same order as the fields are declared. Many
         * neighbouring parameters are Strings, so two swapped arguments still compile and silently
         * land in the wrong fields.
         */
        public FranchiseList(
                String username,
                String displayName,
                String userId,
                String email,
                String mobileNumber,
                Object profilePic,
                String active,
                String userMetaId,
                String size,
                String bottleSize,
                String stockId,
                String metaId,
                Integer franchiseRefilPrice,
                Integer franchiseUnitPrice,
                String refilPrice,
                String productId,
                String metaName,
                String metaValue,
                String id,
                String productTypeId,
                String unitPrice,
                String deliveryCharge,
                String productName,
                String areaId,
                String dealerName,
                String stockOptions,
                Stock stock,
                List<Cylinder> cylinders,
                Boolean franchiseGranted,
                String location
        ) {
            // Calls Object's constructor explicitly; the assignments after it copy each argument
            // as is, with no null checks and no copying of the cylinders list.
            super();
            this.username = username;
            this.displayName = displayName;
            this.userId = userId;
            this.email = email;
            this.mobileNumber = mobileNumber;
            this.profilePic = profilePic;
            this.active = active;
            this.userMetaId = userMetaId;
            this.size = size;
            this.bottleSize = bottleSize;
            this.stockId = stockId;
            this.metaId = metaId;
            this.franchiseRefilPrice = franchiseRefilPrice;
            this.franchiseUnitPrice = franchiseUnitPrice;
            this.refilPrice = refilPrice;
            this.productId = productId;
            this.metaName = metaName;
            this.metaValue = metaValue;
            this.id = id;
            this.productTypeId = productTypeId;
            this.unitPrice = unitPrice;
            this.deliveryCharge = deliveryCharge;
            this.productName = productName;
            this.areaId = areaId;
            this.dealerName = dealerName;
            this.stockOptions = stockOptions;
            this.stock = stock;
            this.cylinders = cylinders;
            this.franchiseGranted = franchiseGranted;
            this.location = location;
        }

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
         * The runtime type depends on the JSON value, so callers must check it before casting.
         */
        public Object getProfilePic() {
            return profilePic;
        }

        public void setProfilePic(Object profilePic) {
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

        /**
         * May be null when the key was absent, so unbox it only after checking.
         */
        public Integer getFranchiseRefilPrice() {
            return franchiseRefilPrice;
        }

        public void setFranchiseRefilPrice(Integer franchiseRefilPrice) {
            this.franchiseRefilPrice = franchiseRefilPrice;
        }

        /**
         * Same as getFranchiseRefilPrice: null when the key was absent.
         */
        public Integer getFranchiseUnitPrice() {
            return franchiseUnitPrice;
        }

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
         * Returns the stored list itself, which is null unless the reply or a setter supplied one.
         */
        public List<Cylinder> getCylinders() {
            return cylinders;
        }

        public void setCylinders(List<Cylinder> cylinders) {
            this.cylinders = cylinders;
        }

        /**
         * Null when the reply lacked franchise_granted, so a plain if on it can throw.
         */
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
}
