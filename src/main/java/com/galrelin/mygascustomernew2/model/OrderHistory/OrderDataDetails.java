/*
 * Maps the order details reply onto nested objects: a list of product lines, the dealer, the
 * customer, two four-level area blocks and the order totals. A section missing from the reply
 * still leaves a non-null object whose fields keep their defaults. OrderDealer and both area
 * classes reuse shared shapes (Userdata and LocationModel.AreaLevels) rather than declare their
 * own fields. So the keys they accept are those of their parent classes. The amounts stay strings
 * here; converting them to numbers is the caller's job.
 */
package com.galrelin.mygascustomernew2.model.OrderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.model.Cart.Customer;
import com.galrelin.mygascustomernew2.model.LocationModel;
import com.galrelin.mygascustomernew2.model.credential.Userdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of CustomerProductOrder/order_datails: one order with its lines, dealer, customer and
 * areas. Every part starts as an empty instance, and the amounts the tabs parse as numbers
 * default to "0".
 */
public class OrderDataDetails {

    /**
     * Starts empty, so a reply without order_products gives zero lines, and a sum over them comes
     * to zero rather than failing.
     */
    @SerializedName("order_products")
    @Expose
    private List<OrderProduct> orderProducts = new ArrayList<>();
    @SerializedName("order_dealer")
    @Expose
    private OrderDealer orderDealer = new OrderDealer();
    /**
     * Uses the cart Customer type, so the keys read from order_customer are the ones that class
     * declares.
     */
    @SerializedName("order_customer")
    @Expose
    private Customer orderCustomer = new Customer();
    /**
     * Two distinct AreaLevels subclasses keep the order's delivery area and the customer's area
     * apart by type. Both carry division, district, thana and area nodes.
     */
    @SerializedName("order_area")
    @Expose
    private OrderArea orderArea = new OrderArea();
    @SerializedName("customer_area")
    @Expose
    private CustomerArea customerArea = new CustomerArea();
    @SerializedName("order_data")
    @Expose
    private OrderData orderData = new OrderData();

    public List<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public OrderDealer getOrderDealer() {
        return orderDealer;
    }

    public Customer getOrderCustomer() {
        return orderCustomer;
    }

    public OrderArea getOrderArea() {
        return orderArea;
    }

    public CustomerArea getCustomerArea() {
        return customerArea;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    /**
     * One order line. price_type is "New" or "Refil", sub_meta_value the valve size.
     * item_total may carry thousands separators; item_delivery_charge is a plain number.
     */
    public static class OrderProduct {

        @SerializedName("product_name")
        @Expose
        private String productName = "";
        @SerializedName("meta_value")
        @Expose
        private String metaValue = "";
        @SerializedName("price_type")
        @Expose
        private String priceType = "";
        @SerializedName("sub_meta_value")
        @Expose
        private String subMetaValue = "";
        @SerializedName("price")
        @Expose
        private String price = "";
        @SerializedName("quantity")
        @Expose
        private String quantity = "";
        /**
         * The "0" default only covers a missing key. A value such as "1,250" still needs its
         * commas removed before it parses as a number.
         */
        @SerializedName("item_total")
        @Expose
        private String itemTotal = "0";
        /**
         * Unlike item_total it holds a plain number, so it can go straight to a numeric parse. A
         * missing key gives "0", which parses to zero.
         */
        @SerializedName("item_delivery_charge")
        @Expose
        private String itemDeliveryCharge = "0";
        @SerializedName("image_link")
        @Expose
        private String imageLink = "";

        public String getProductName() {
            return productName;
        }

        public String getMetaValue() {
            return metaValue;
        }

        public String getPriceType() {
            return priceType;
        }

        public String getSubMetaValue() {
            return subMetaValue;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getItemTotal() {
            return itemTotal;
        }

        public String getItemDeliveryCharge() {
            return itemDeliveryCharge;
        }

        public String getImageLink() {
            return imageLink;
        }
    }

    /**
     * The dealer of the order: a dealer's userdata plus its address.
     */
    public static class OrderDealer extends Userdata {

        /**
         * Neither Userdata level declares an address, so the dealer's address is added here. The
         * dealer's other keys come from Userdata and its base.
         */
        @SerializedName("address")
        @Expose
        private String address = "";

        public String getAddress() {
            return address;
        }

        /**
         * Returns the same area_id value as getArea_id() of Userdata under a camel-case name. It
         * can be null, because Userdata gives area_id no default.
         */
        public String getAreaId() {
            return getArea_id();
        }
    }

    /**
     * The four levels of the order's delivery area.
     */
    public static class OrderArea extends LocationModel.AreaLevels {
    }

    /**
     * The four levels of the customer's area.
     */
    public static class CustomerArea extends LocationModel.AreaLevels {
    }

    /**
     * The order itself. taka_amount, bill_amount, delivery_charge and paid_amount are parsed as
     * numbers by the order tabs.
     */
    public static class OrderData {

        /**
         * With the "0" defaults, a missing amount parses to zero. For example, a reply with
         * bill_amount "500" and no paid_amount gives 500 billed and 0 paid.
         */
        @SerializedName("taka_amount")
        @Expose
        private String takaAmount = "0";
        @SerializedName("delivery_charge")
        @Expose
        private String deliveryCharge = "0";
        @SerializedName("paid_amount")
        @Expose
        private String paidAmount = "0";
        /**
         * These default to "" rather than "0" because they are labels, not amounts.
         */
        @SerializedName("status_text")
        @Expose
        private String statusText = "";
        @SerializedName("payment_status")
        @Expose
        private String paymentStatus = "";
        @SerializedName("bill_amount")
        @Expose
        private String billAmount = "0";
        @SerializedName("date")
        @Expose
        private String date = "";

        public String getTakaAmount() {
            return takaAmount;
        }

        public String getDeliveryCharge() {
            return deliveryCharge;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getDate() {
            return date;
        }
    }
}
