/*
 * Shows a form for entering one month's meter reading for a reticulation connection described by
 * the launching intent's extras. On start it fetches the connection's latest stored reading.
 * Whether that call succeeds or fails, set_user_data fills in the header views and then attaches
 * the submit handler. Submitting sends the chosen year and month with the inputs gathered by
 * MeterReadingInput. On success a dialog leads to ReticulationUserDetails, and any returned field
 * errors go back to MeterReadingInput. Status messages use textViewStatus and showStatus from
 * BaseActivity.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.helpers.DataInput;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.reticulation.helpers.MeterReadingInput;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.Errors;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.MeterReadingResult;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.Month;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReticulationAddReadingFormActivity extends BaseActivity {
    private String ownerName, mobileNumber, meterNumber,
            flatNumber, level, nidNumber, reticulationId, userID;
    Spinner monthSpinner, yearSpinner;
    /**
     * Map from the latest submission, kept so the response handler can log exactly what was sent.
     */
    HashMap<String, String> readingInputs;
    String month, year;
    /**
     * Result of loadLastMonthReading. It stays null if that request fails or returns no body, and
     * set_user_data then shows "No data".
     */
    Month lastMonth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reticulation_add_reading_form);
        super.onCreate(savedInstanceState);
        set_intent_values();
        // Year choices are bounded by DataInput.YEAR_NOW and 2010.
        yearSpinner = DataInput.setYearSpinner(this, DataInput.YEAR_NOW, 2010);
        monthSpinner = DataInput.setMonthSpinner(this);


        // Both spinners get the same listener, which only logs the current year and month pair.
        onChangeViewLastMonth(yearSpinner);
        onChangeViewLastMonth(monthSpinner);

        // The submit button gets its click handler only in set_user_data, which runs once this
        // request is answered or fails. Until then, tapping it does nothing.
        loadLastMonthReading();

    }

    private void onChangeViewLastMonth(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("year_month", "year,month => " + yearSpinner.getSelectedItem().toString() + ", " + monthSpinner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies the caller's extras; any missing extra stays null, and set_user_data then leaves the
     * matching view unchanged.
     */
    private void set_intent_values() {
        Intent intent = getIntent();
        reticulationId = intent.getStringExtra("reticulationId");
        ownerName = intent.getStringExtra("ownerName");
        mobileNumber = intent.getStringExtra("mobileNumber");
        meterNumber = intent.getStringExtra("meterNumber");
        flatNumber = intent.getStringExtra("flatNumber");
        level = intent.getStringExtra("level");
        nidNumber = intent.getStringExtra("nidNumber");
        userID = intent.getStringExtra("retUserId");
    }

    private void loadLastMonthReading() {
        Call<Month> call = JsonApi.get().lastMonthReticulationData(reticulationId);
        call.enqueue(new Callback<Month>() {
            @Override
            public void onResponse(Call<Month> call, Response<Month> response) {
                // A non-2xx response leaves lastMonth null, so the header shows "No data" for the
                // last reading.
                if (!response.isSuccessful()) {
                    textViewStatus.setText("Unsuccess: " + response.message());
                    set_user_data();
                    return;
                }
                textViewStatus.setText("");
                lastMonth = response.body();
                set_user_data();

                if (lastMonth != null) Log.d("MM4", "Month: " + lastMonth.getMonth_name() + ", Year: " + lastMonth.getYear() + ", Reading: " + lastMonth.getReading());
            }

            @Override
            public void onFailure(Call<Month> call, Throwable t) {
                showStatus("Failure: " + t.getMessage());
                set_user_data();
            }
        });
    }

    private void set_user_data() {
        TextView uName = (TextView) findViewById(R.id.userName),
                flat = (TextView) findViewById(R.id.flatNumber),
                level_tv = (TextView) findViewById(R.id.level),
                meter = (TextView) findViewById(R.id.meterNumber),
                lastReading = (TextView) findViewById(R.id.lastUpdateStatus);
        // Placeholders in this template are replaced one by one when a stored reading exists.
        String lastReadingText = "[-month-], [-year-] > Reading: [-reading-]";
        if (lastReading != null) {
            lastReading.setTextColor(Color.BLACK);
            lastReading.setText("");
        }
        Button submitBtn = (Button) findViewById(R.id.updateMeterRaadingBtn);

        if (lastMonth != null) {
            String reading = lastMonth.getReading();
            // A null or empty reading falls through to "No data", the same as when lastMonth
            // itself is missing.
            if (reading != null && !reading.equalsIgnoreCase("")) {
                String month_name = lastMonth.getMonth_name();
                String year = lastMonth.getYear();
                // The stored value is divided by 1000 for display. For example, "12500" appears as
                // "<month>, <year> > Reading: 12.5".
                double readingValue = Double.parseDouble(reading);
                lastReadingText = lastReadingText.replace("[-month-]", month_name);
                lastReadingText = lastReadingText.replace("[-year-]", year);
                lastReadingText = lastReadingText.replace("[-reading-]", String.valueOf(readingValue / 1000));
                Log.d("DDDCV", "DDDCC " + lastReadingText);
            } else {
                if (lastReading != null) {
                    lastReading.setTextColor(Color.DKGRAY);
                    lastReadingText = "No data";
                }
            }
        } else {
            if (lastReading != null) {
                lastReading.setTextColor(Color.DKGRAY);
                lastReadingText = "No data";
            }
        }


        if (uName != null && ownerName != null) uName.setText(ownerName);
        if (lastReading != null && lastReadingText != null) lastReading.setText(lastReadingText);
        if (level_tv != null && level != null) level_tv.setText("Level: " + level);
        if (flat != null && flatNumber != null) flat.setText("Flat: " + flatNumber);
        if (meter != null && meterNumber != null) meter.setText(meterNumber);


        // Attaching the listener here is what makes the submit button respond.
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                updateMeterReading();
            }
        });
    }

    private void updateMeterReading() {
        showStatus("Updating...").setTextColor(Color.BLUE);
        String year = String.valueOf(yearSpinner.getSelectedItem());
        // The month is sent as the spinner position, not its label, so it depends on the order of
        // DataInput's month list; the first entry sends "0".
        String month = String.valueOf(monthSpinner.getSelectedItemPosition());
        Log.d("ret_id", "RET ID:" + reticulationId);
        // The id, month and year are handed to MeterReadingInput before get_hash_map collects the
        // form, so the map reflects this submission.
        MeterReadingInput.set_inputs(this, reticulationId, month, year);
        MeterReadingInput.debugTag = "INHUUH";

        readingInputs = MeterReadingInput.get_hash_map(this);

        Log.d("Year_Month", "Y: " + year + ",M: " + month);
        Log.d("Year_Month", "Y: " + readingInputs.toString());
        JsonApi.get().addMeterReading(readingInputs).enqueue(new Callback<MeterReadingResult>() {
            @Override
            public void onResponse(Call<MeterReadingResult> call, Response<MeterReadingResult> response) {

                if (!response.isSuccessful()) {
                    showStatus("ResponseFailure: " + response.message());
                    return;
                }

                MeterReadingResult result = response.body();
                // The body's own success flag decides the outcome even for a 2xx response.
                if (result.getSuccess() == false) {
                    showStatus("Check the following issue!").setTextColor(Color.MAGENTA);
                } else {
                    // Confirming the dialog opens the user details screen with the reticulation
                    // id, user id and owner name carried over.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReticulationAddReadingFormActivity.this);
                    builder.setTitle("Success");
                    builder.setMessage(result.getMessage());
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ReticulationAddReadingFormActivity.this, ReticulationUserDetails.class);
                            intent.putExtra("RET_ID", reticulationId);
                            intent.putExtra("RET_USER_ID", userID);
                            intent.putExtra("RET_USER_NAME", ownerName);
                            startActivity(intent);

                        }
                    });
                    builder.show();
                    showStatus("Success!").setTextColor(Color.GREEN);
                }

                // Errors are read and passed to MeterReadingInput after either outcome, so field
                // error views are updated on success as well as failure.
                Errors errors = result.getErrors();

                Log.d("__d", "DEBUG JSON:" + result.getDebug());
                Log.d("__d", "\n");
                Log.d("__d", "Meter Number: " + meterNumber);
                Log.d("__d", "INPUTS: " + readingInputs);
                Log.d("__d", "Reticulation ID: " + reticulationId);
                Log.d("__d", "Errors.MeterReading: " + errors.getMeter_reading());
                Log.d("__d", "Errors.MeterReadingFraction: " + errors.getMeter_reading_fraction());
                Log.d("__d", "Errors.Month: " + errors.getMonth());
                Log.d("__d", "Errors.Year: " + errors.getYear());
                Log.d("__d", "Errors.UserId: " + errors.getUser_id());
                Log.d("__d", "Errors: " + errors);
                MeterReadingInput.set_errors(errors);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure shows only the exception message.
                showStatus(t.getMessage());
            }
        });
    }
}
