/*
 * Collects a meter reading for one reticulation id, month and year and turns it into a request
 * map. set_inputs stores those three values in static fields and binds the two digit inputs and
 * two error views from the given activity. get_hash_map later reads what set_inputs last stored,
 * adds the device's Android ID and the login session key, and fills the inherited userInputs map.
 * set_errors writes server validation messages back into the bound error views.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.Errors;

import java.util.HashMap;

public class MeterReadingInput extends DataInput
{
    /**
     * Held statically, so each set_inputs call replaces the values that every later get_hash_map
     * call sends.
     */
    private static String reticulation_id;
    private static String month;
    private static String year;
    /**
     * A non-empty tag turns on the debug log in get_hash_map; the empty default keeps it off.
     */
    public static String debugTag = "";

    public static boolean inputDebug = false;

    private static String debugText;

    private static EditText digits_left;
    private static EditText digits_right;

    private static TextView year_month_error;
    private static TextView meter_reading_error;

    public static void set_inputs(Activity activity, String reticulation_id, String month, String year)
    {
        MeterReadingInput.reticulation_id = reticulation_id;
        MeterReadingInput.month = month;
        MeterReadingInput.year = year;

        // With a null activity only the three values are replaced, and the view fields keep
        // whatever an earlier call bound.
        if (activity != null)
        {
            // Meter reading inputs
            digits_left = activity.findViewById(R.id.left_digit);
            digits_right = activity.findViewById(R.id.right_digit);

            year_month_error = activity.findViewById(R.id.year_month_error);
            meter_reading_error = activity.findViewById(R.id.meter_reading_error);
        }
    }

    public static HashMap<String, String> get_hash_map(Context context)
    {
        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String login_session_key = AuthUserData.get(context).getLoginSessionKey();

        // The map returned is the inherited userInputs object itself, not a new one, so callers
        // get the same instance that the next call overwrites key by key.
        userInputs.put("device_id", ANDROID_ID);
        userInputs.put("user_id", reticulation_id);
        userInputs.put("reference", "app");
        userInputs.put("login_session_key", login_session_key);
        userInputs.put("month", month);
        userInputs.put("year", year);
        userInputs.put("meter-reading", getEditableText(digits_left));
        userInputs.put("meter-reading-fraction", getEditableText(digits_right));

        if(!debugTag.equals("")) {
            debugText = "\ndevice_id:" + ANDROID_ID + "\n";
            debugText += "user_id:" + reticulation_id + "\n";
            debugText += "reference:app\n";
            // The session key is masked so it never reaches the log
            debugText += "login_session_key:***\n";
            debugText += "month:" + month + "\n";
            debugText += "year:" + year + "\n";
            debugText += "meter-reading:" + getEditableText(digits_left) + "\n";
            debugText += "meter-reading-fraction:" + getEditableText(digits_right) + "\n";

            Log.d(debugTag, "DEBUG TEXT: " + debugText);
        }

        return userInputs;
    }

    public static void set_errors(Errors errors)
    {
        // When the year and month messages are the same, one copy is shown; otherwise both appear
        // on two lines, year first. The reading and fraction messages below follow the same rule.
        if(errors.yearEqualsMonth()) {
            showErrorText(year_month_error, errors.getYear());
        } else {
            showErrorText(year_month_error, errors.getYear() + '\n' + errors.getMonth());
        }

        if(errors.readingEqualsFraction()) {
            showErrorText(meter_reading_error, errors.getMeter_reading());
        } else {
            showErrorText(meter_reading_error, errors.getMeter_reading() + '\n' + errors.getMeter_reading_fraction());
        }
    }
}
