/*
 * Holds one set of year, month, user id and meter reading strings that Gson maps from JSON, and
 * offers two checks that each compare a pair of those strings. The constructor fills all five
 * fields and the setters change them one at a time. Each check reads the current values, so a
 * setter call changes its later result.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Errors {

    @SerializedName("month") @Expose private String month;
    @SerializedName("year") @Expose private String year;
    @SerializedName("user_id") @Expose private String user_id;

    /**
     * Takes the year before the month, which is the reverse of the field order above, so callers
     * must pass the year first.
     */
    public Errors(String year, String month, String user_id, String meter_reading, String meter_reading_fraction) {
        this.year = year;
        this.month = month;
        this.user_id = user_id;
        this.meter_reading = meter_reading;
        this.meter_reading_fraction = meter_reading_fraction;
    }

    /**
     * These JSON keys use hyphens, unlike the underscored field names, so a payload written with
     * underscores would leave these fields null.
     */
    @SerializedName("meter-reading") @Expose private String meter_reading;
    @SerializedName("meter-reading-fraction") @Expose private String meter_reading_fraction;

    /**
     * Matches ignoring case, so year "5" and month "5" give true. A null in either field gives
     * false rather than throwing.
     */
    public boolean yearEqualsMonth() {
        if (this.year == null || this.month == null) {
            return false;
        }
        return this.year.equalsIgnoreCase(this.month);
    }

    public boolean readingEqualsFraction() {
        if (this.meter_reading == null || this.meter_reading_fraction == null) {
            return false;
        }
        return this.meter_reading.equalsIgnoreCase(this.meter_reading_fraction);
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMeter_reading() {
        return meter_reading;
    }

    public void setMeter_reading(String meter_reading) {
        this.meter_reading = meter_reading;
    }

    public String getMeter_reading_fraction() {
        return meter_reading_fraction;
    }

    public void setMeter_reading_fraction(String meter_reading_fraction) {
        this.meter_reading_fraction = meter_reading_fraction;
    }

}
