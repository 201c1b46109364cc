/*
 * Binds a list of strings to a Spinner through an ArrayAdapter, using the platform's stock item
 * and dropdown layouts.
 */
package com.galrelin.mygascustomernew2.reticulation.utils;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class MySpinner {

    /**
     * Fills the spinner with the items, one line each.
     */
    public static void setSpinner(Context context, Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        // The dropdown gets its own layout, so the open list uses the platform's dropdown rows.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
}
