/*
 * Maps the order history reply onto a list of Order objects, one per order. Each Order is a flat
 * set of string fields named after the server's keys. The list starts empty rather than null, so a
 * reply without "orders" yields zero rows, and callers can iterate it or take its size directly.
 * Nothing here parses, sorts or filters the orders. They stay in the order and form the server
 * sent.
 */
package com.galrelin.mygascustomernew2.model.OrderHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of CustomerProductOrder/get_history: the customer's orders. Every value of an order is
 * text (it goes to setText, and the search calls toLowerCase on it), so each defaults to "".
 */
public class CustomerOrderModel {

    /**
     * When the key is present, Gson sets its own parsed list here, so the initial ArrayList only
     * matters when "orders" is missing.
     */
    @SerializedName("orders")
    @Expose
    private List<Order> orders = new ArrayList<>();

    public List<Order> getOrders() {
        return orders;
    }

    public static class Order {

        @SerializedName("id")
        @Expose
        private String id = "";
        @SerializedName("dealer_name")
        @Expose
        private String dealerName = "";
        @SerializedName("dealer_mobile_number")
        @Expose
        private String dealerMobileNumber = "";
        /**
         * date and order_date are separate keys, and both are kept as sent. Nothing here converts
         * or compares them.
         */
        @SerializedName("date")
        @Expose
        private String date = "";
        /**
         * The amount stays as the server's text, so any currency sign or separator it carries
         * passes through unchanged.
         */
        @SerializedName("taka_amount")
        @Expose
        private String takaAmount = "";
        @SerializedName("status_text")
        @Expose
        private String statusText = "";
        @SerializedName("payment_status")
        @Expose
        private String paymentStatus = "";
        @SerializedName("customer_name")
        @Expose
        private String customerName = "";
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber = "";
        @SerializedName("order_date")
        @Expose
        private String orderDate = "";

        public String getId() {
            return id;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDealerMobileNumber() {
            return dealerMobileNumber;
        }

        public String getDate() {
            return date;
        }

        public String getTakaAmount() {
            return takaAmount;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getOrderDate() {
            return orderDate;
        }
    }
}
