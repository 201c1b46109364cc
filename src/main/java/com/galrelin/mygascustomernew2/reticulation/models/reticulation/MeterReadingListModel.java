/*
 * Gson target for a list reply, holding a count given as text and the MeterReading entries.
 * Neither field has a default, so a missing key leaves it null, and the count is not checked
 * against the list size.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class MeterReadingListModel {
    @SerializedName("num_of_readings") @Expose private String numOfReadings;
    @SerializedName("meter_reading") @Expose private ArrayList<MeterReading> meterReading;

    public String getNumOfReadings() {
        return numOfReadings;
    }

    public void setNumOfReadings(String numOfReadings) {
        this.numOfReadings = numOfReadings;
    }

    public ArrayList<MeterReading> getMeterReading() {
        return meterReading;
    }

    public void setMeterReading(ArrayList<MeterReading> meterReading) {
        this.meterReading = meterReading;
    }
}
