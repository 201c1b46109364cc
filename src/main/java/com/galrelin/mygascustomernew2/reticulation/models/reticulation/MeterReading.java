/*
 * Extends the Month record with the billing figures for one reading: the previous and current
 * meter values, the previous month, units used, the bill and the amount due. Every added field
 * starts as "". The class has a no-argument constructor, which Gson uses, so a key missing from
 * the reply leaves "" rather than null. The inherited Month fields have no initialisers and stay
 * null unless they are set.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MeterReading extends Month {

    @SerializedName("previous_meter_reading") @Expose private String previous_meter_reading = "";
    @SerializedName("current_meter_reading") @Expose private String current_meter_reading = "";
    @SerializedName("previous_month") @Expose private String previous_month = "";
    @SerializedName("used_unit") @Expose private String used_unit = "";
    /**
     * Stored as total_bill but read from and written to the JSON key "bill_amount". In the same
     * way, total_due maps to "due_amount".
     */
    @SerializedName("bill_amount") @Expose private String total_bill = "";
    @SerializedName("due_amount") @Expose private String total_due = "";

    public MeterReading() {
        //empty meter
    }

    /**
     * Sets only the inherited id, month and year. The added fields keep "" and the other Month
     * fields stay null.
     */
    public MeterReading(String id, String month, String year) {
        this.id = id;
        this.month = month;
        this.year = year;
    }


    /**
     * Reads and writes the same protected Month field as the parent accessor, so the override does
     * not change behaviour.
     */
    @Override
    public String getService_charge() {
        return service_charge;
    }

    @Override
    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    @Override
    public String getPaid_amount() {
        return paid_amount;
    }

    @Override
    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public String getPrevious_meter_reading() {
        return previous_meter_reading;
    }

    public void setPrevious_meter_reading(String previous_meter_reading) {
        this.previous_meter_reading = previous_meter_reading;
    }

    public String getCurrent_meter_reading() {
        return current_meter_reading;
    }

    public void setCurrent_meter_reading(String current_meter_reading) {
        this.current_meter_reading = current_meter_reading;
    }

    public String getPrevious_month() {
        return previous_month;
    }

    public void setPrevious_month(String previous_month) {
        this.previous_month = previous_month;
    }

    public String getUsed_unit() {
        return used_unit;
    }

    public void setUsed_unit(String used_unit) {
        this.used_unit = used_unit;
    }

    public String getTotal_bill() {
        return total_bill;
    }

    public void setTotal_bill(String total_bill) {
        this.total_bill = total_bill;
    }

    public String getTotal_due() {
        return total_due;
    }

    public void setTotal_due(String total_due) {
        this.total_due = total_due;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
