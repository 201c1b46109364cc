/*
 * Provides form helpers for Android screens: reading `EditText` contents, showing or hiding an
 * error label, and filling the activity's month and year spinners. The current year and month are
 * parsed from the device clock when the class loads. The month list is built per instance, because
 * the static `setMonthSpinner` creates a fresh `DataInput`. The year list is a single static list
 * that is cleared and refilled on each `setYearSpinner` call.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DataInput {

    public static String DEVICE_ID = "1111222233334444";
    public static String LOGIN_SESSION_KEY = "ZWFlMTFhZjFjZmUzMjAxNDY0NzVmYjg1";

    private static String THIS_MONTH_PATTERN = "MM";
    private static String YEAR_NOW_PATTERN = "yyyy";

    /**
     * Set once at class load; the "MM" pattern yields "01" to "12", which `parseInt` turns into 1
     * to 12.
     */
    public static int YEAR_NOW = Integer.parseInt(getFormatedDate(YEAR_NOW_PATTERN));
    public static int THIS_MONTH = Integer.parseInt(getFormatedDate(THIS_MONTH_PATTERN));

    /**
     * Recomputes both values from the current clock, using the same patterns as the field
     * initialisers.
     */
    private static void set_constants() {
        YEAR_NOW = Integer.parseInt(getFormatedDate(YEAR_NOW_PATTERN));
        THIS_MONTH = Integer.parseInt(getFormatedDate(THIS_MONTH_PATTERN));
    }

    private static String getFormatedDate(String pattern) {
        // Formats with a new `SimpleDateFormat` on each call, using the default locale and time
        // zone.
        return new SimpleDateFormat(pattern).format(Calendar.getInstance().getTime());
    }

    protected static HashMap<String, String> userInputs = new HashMap<>();
    /**
     * This static list is shared by every year spinner: `ArrayAdapter` keeps the list it is given,
     * so refilling it also changes adapters created by earlier calls.
     */
    private static ArrayList<String> years = new ArrayList<>();
    /**
     * Entry 0 is a placeholder, so month n sits at index n; March, for example, is at index 3.
     */
    private final String[] months = {"(select)", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    private ArrayList<String> monthList = new ArrayList<>();

    /**
     * A null field reads as an empty string, so callers never receive null.
     */
    protected static String getEditableText(EditText t) {
        if (t != null)
            return t.getText().toString();
        return "";
    }

    /**
     * A null or empty message hides the label instead of showing blank text; any other message
     * makes the label visible in magenta.
     */
    @Nullable
    protected static void showErrorText(TextView t, String msg) {
        if (t != null) {
            if (msg == null) {
                hideErrorText(t);
                return;
            }
            if (msg.equals("")) {
                hideErrorText(t);
                return;
            }
            if (t != null) {
                t.setVisibility(View.VISIBLE);
                t.setTextColor(Color.MAGENTA);
                t.setText(msg);
            }
        }
    }

    protected static void hideErrorText(TextView t) {
        if (t != null) {
            t.setText("");
            t.setVisibility(View.GONE);
        }
    }

    /**
     * Each call appends all 13 entries, so it must run on an empty `monthList`; `setMonthSpinner`
     * ensures this by using a new instance.
     */
    private void set_months() {
        for (int i = 0; i < months.length; i++)
            monthList.add(i, months[i]);
    }

    public static Spinner setMonthSpinner(Activity activity) {
        return new DataInput().MonthSpinner(activity);
    }

    /**
     * This requires the activity's layout to contain `monthsSpinner`, because the adapter is set
     * on it without a null check.
     */
    public Spinner MonthSpinner(Activity activity) {
        set_months();
        Spinner monthSpinner;
        monthSpinner = (Spinner) activity.findViewById(R.id.monthsSpinner);
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, monthList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(dataAdapter);
        return monthSpinner;
    }


    /**
     * The default range runs upward from 1990 to the year read at class load.
     */
    public static Spinner setYearSpinner(Activity activity) {
        return setYearSpinner(activity, 1990, YEAR_NOW);
    }

    /**
     * Returns null and leaves the list untouched when the activity has no `yearsSpinner`.
     */
    public static Spinner setYearSpinner(Activity activity, int start, int end) {
        Spinner yearSpinner = null;
        yearSpinner = (Spinner) activity.findViewById(R.id.yearsSpinner);
        if (yearSpinner != null) {
            years.clear();
            setYears(start, end);
            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, years);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            yearSpinner.setAdapter(dataAdapter);
        }
        return yearSpinner;
    }

    /**
     * When `start` is below `end`, both ends are included in ascending order, so 2018 to 2020
     * gives 2018, 2019, 2020. Otherwise the years run downward and stop before `end`, so 2020 to
     * 2018 gives 2020, 2019. Equal values give an empty list.
     */
    private static void setYears(int start, int end) {
        if (start < end) {
            while (start <= end) {
                years.add(String.valueOf(start));
                start++;
            }
        } else {
            while (start > end) {
                years.add(String.valueOf(start));
                start--;
            }

        }
    }


}
