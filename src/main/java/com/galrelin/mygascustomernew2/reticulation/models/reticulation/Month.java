/*
 * Gson-mapped record of one month's reading and charges. It holds an id, month number and name,
 * year, creation date, reading, unit price, service charge and paid amount, all as strings. None
 * of these has an initial value, so a key missing from the reply leaves the field null. The fields
 * are protected so that MeterReading can set them in its constructor and read them in its
 * overrides.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Month {

    @SerializedName("id") @Expose protected String id;
    @SerializedName("month") @Expose protected String month;
    @SerializedName("month_name") @Expose protected String month_name;
    @SerializedName("year") @Expose protected String year;
    @SerializedName("created_date") @Expose protected String created_date;
    /**
     * The reading, unit price, service charge and paid amount are kept as text. A caller that
     * computes with them must parse them and handle null or non-numeric values.
     */
    @SerializedName("reading") @Expose protected String reading;
    @SerializedName("unit_price") @Expose protected String unit_price;
    @SerializedName("service_charge") @Expose protected String service_charge;
    @SerializedName("paid_amount") @Expose protected String paid_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getReading() {
        return reading;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    /**
     * month_name is a separate key from month, and neither value is derived from the other here.
     */
    public String getMonth_name() {
        return month_name;
    }

    public void setMonth_name(String month_name) {
        this.month_name = month_name;
    }

}
