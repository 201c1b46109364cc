/*
 * Tests the reticulation part of the app, reached from the home screen's Reticulation button. It
 * covers the entry screen and its links, the login that sends an owner to the settings home and a
 * user to their own details, settings edits, user lists, meter readings with their bills, and the
 * add-reading form with its validation and failure cases. The helpers chain: entry() starts at the
 * splash screen, logInFromStart() goes through the entry's login button, ownersUsers() logs the
 * owner in and opens his users, and userDetails() opens one user. lastReadings(), row(),
 * addReadingForm() and submitReading() then act on that user's screens; ownersUsers(),
 * userDetails(), lastReadings() and addReadingForm() wait until their views hold data before
 * returning.
 */
package com.galrelin.mygascustomernew2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.SplashActivity;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationAddReadingFormActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationBillFormActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationMainActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationMeterReadingsActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationPrincipleHomeActivity;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationUserDetails;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationUsersActivity;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReticulationTest extends AppTest {

    @Test
    public void entryOpensTheReticulationLoginAndTheRegistrationPages() {
        ReticulationMainActivity main = entry();
        main.findViewById(R.id.loginButton).performClick();
        // The same login screen serves reticulation, and is told apart here by its title.
        AccountVerificationActivity login = next(AccountVerificationActivity.class);
        assertEquals("Reticulation Login", ((TextView) login.findViewById(R.id.title)).getText().toString());
        for (String type : new String[]{"owner", "user"}) {
            // Owner and user registration are web pages: each button fires a VIEW intent whose
            // link names the type and carries the device id.
            main.findViewById(type.equals("owner") ? R.id.ownerRegistration : R.id.userRegistration).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass of the
            // loop reads the intent its own click just started.
            Intent page = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://gas-portal.example/home/registration/reticulation-" + type + "?reference=app&dev_id=" + DEVICE_ID,
                    page.getDataString());
        }
    }

    @Test
    public void entrySendsALoggedInOwnerOrUserToTheirScreen() {
        logIn("Reticulation", "owner1", "owner123");
        // The screen the login started is taken off the queue, so the next started activity is the
        // one the entry screen chooses.
        shadowOf(app()).getNextStartedActivity();
        ReticulationMainActivity main = entry();
        // With an owner logged in, the entry screen forwards straight to the owner's home.
        next(ReticulationPrincipleHomeActivity.class);
        // Back on the entry screen, its login button still works.
        main.findViewById(R.id.loginButton).performClick();
        next(AccountVerificationActivity.class);

        logIn("Reticulation", "tenant1", "tenant123");
        shadowOf(app()).getNextStartedActivity();
        entry();
        // With a user logged in instead, the entry screen forwards to that user's own details.
        ReticulationUserDetails details = next(ReticulationUserDetails.class);
        idleUntil(() -> text(details).contains("Nasima Akter"));
    }

    @Test
    public void ownerSeesTheSettingsAndSavesAnEditedOne() {
        ReticulationPrincipleHomeActivity home = logInFromStart("owner1", "owner123", ReticulationPrincipleHomeActivity.class);
        // The home lists the owner's name, then each setting with its value and an Edit button: a
        // service charge of 100 and a price of 65.
        assertTrue(text(home).startsWith("Selim Khan\nUsers\nService Charge\n100\nEdit\nPrice (Kg/m^3)\n65\nEdit\n"));
        // Row 0 of the settings list is the service charge.
        View serviceCharge = ((ListView) home.findViewById(R.id.reticulationSettingList)).getChildAt(0);

        // A valid number is saved, and the row shows it at once.
        editSetting(serviceCharge, "120");
        idleUntil(() -> dialogText().contains("Setting Successfully Updated"));
        assertEquals("120", ((TextView) serviceCharge.findViewById(R.id.settingValue)).getText().toString());

        ShadowDialog.getLatestDialog().dismiss();
        // A value that is not a number closes the progress with no dialog text left, and the row
        // keeps 120.
        editSetting(serviceCharge, "abc");
        idleUntil(() -> !dialogText().contains("Updating Setting"));
        assertEquals("", dialogText());
        assertEquals("120", ((TextView) serviceCharge.findViewById(R.id.settingValue)).getText().toString());

        // The server's values back to the seed's (as when changed elsewhere): the next login shows them.
        ApiStandIn.reset();
        // Logging in again reloads the settings from the server, so the home shows 100 once more.
        logIn("Reticulation", "owner1", "owner123");
        assertTrue(text(next(ReticulationPrincipleHomeActivity.class)).contains("Service Charge\n100\n"));
    }

    @Test
    public void ownerSeesTheUsersTheLastReadingsAllReadingsAndOneReadingsBill() {
        ReticulationUsersActivity users = ownersUsers();
        // Each user row shows the name, mobile, NID, flat, level and meter number.
        assertTrue(text(users).contains("Nasima Akter\nMobile: 01711000006\nNID:1990234567890\nFlat Number: 2A\nLevel: 2\nMeter Number: MTR-2002\n"));
        assertTrue(text(users).contains("Arif Hasan"));
        // Row 0 is Nasima Akter.
        ReticulationUserDetails details = userDetails(users, 0);
        assertTrue(text(details).startsWith("Nasima Akter\n01711000006\n1990234567890\nFlat: 2A\nLevel: 2\nMTR-2002\n"));

        ListView last = lastReadings(details);
        // The details list the last five readings, newest first; six are stored in all.
        assertEquals(5, last.getAdapter().getCount());
        // Used unit is this reading less the one before: 74 − 61.25 = 12.75; November's due of
        // 928.75 is 12.75 × 65 plus the service charge of 100.
        assertEquals("November 2026\nReading: 74\nUsed Unit: 12.75\nDue: 928.75\n", text(row(last, 0).findViewById(R.id.monthYear)));
        assertEquals("October 2026\nReading: 61.25\nUsed Unit: 11.75\nDue: 363.75\n", text(row(last, 1).findViewById(R.id.monthYear)));
        assertTrue(text(row(last, 4)).startsWith("July 2026"));

        row(last, 1).findViewById(R.id.viewBillDetails).performClick();
        idleUntil(() -> details.findViewById(R.id.totalBill) != null);
        View bill = details.findViewById(R.id.container_meter_reading_details);
        // October's bill: 11.75 units × a price of 65 = 763.75, plus the service charge of 100,
        // gives 863.75.
        assertEquals("October, 2026\nMeter Reading: 61.25\nPrevious Reading: 49.5\nUsed Unit: 11.75\n"
                + "Service Charge: 100\nTotal Bill: 863.75\nBack\n", text(bill));
        // The bill takes the readings list's place on the same screen; Back shows the list again
        // and hides the bill.
        assertEquals(View.GONE, last.getVisibility());
        details.findViewById(R.id.gotToBack).performClick();
        assertEquals(View.VISIBLE, last.getVisibility());
        assertEquals(View.GONE, bill.getVisibility());

        details.findViewById(R.id.viewAllReading).performClick();
        ReticulationMeterReadingsActivity all = next(ReticulationMeterReadingsActivity.class);
        ListView list = all.findViewById(R.id.meterReadingsList);
        idleUntil(() -> list.getAdapter() != null);
        // All six readings are listed, down to June 2026, whose used unit equals its whole reading
        // of 12.5 and whose due is 0.00.
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(text(row(list, 0)).startsWith("November 2026"));
        assertTrue(text(row(list, 5)).startsWith("June 2026\nReading: 12.5\nUsed Unit: 12.5\nDue: 0.00\n"));
    }

    @Test
    public void aUsersRowListsThatUsersOwnUsers() {
        ReticulationUsersActivity users = ownersUsers();
        ((ListView) users.findViewById(R.id.reticulationUserList)).getChildAt(0).findViewById(R.id.retUserBtn).performClick();
        // A user's own Users button opens the same list screen for that user; her list is empty,
        // so the owner's other user, Arif Hasan, must not appear.
        ReticulationUsersActivity hers = next(ReticulationUsersActivity.class);
        idleUntil(() -> text(hers).contains("No User Found"));
        assertFalse(text(hers).contains("Arif Hasan"));
    }

    @Test
    public void ownerAddsAReadingThatIsBilledAndShownInTheUsersReadings() {
        ReticulationUserDetails details = userDetails(ownersUsers(), 0);
        ReticulationAddReadingFormActivity form = addReadingForm(details);
        // The form shows the user's last reading, November's 74.0.
        assertEquals("November, 2026 > Reading: 74.0", text(form.findViewById(R.id.lastUpdateStatus)).trim());

        // A reading of 86.5 is sent as whole 86 and fraction 5, for December (month index 12) of
        // 2026; index 0 is the unselected month, as the invalid-reading test shows.
        submitReading(form, "2026", 12, "86", "5");
        // The success dialog is an AlertDialog, unlike the MaterialDialogs used elsewhere, so the
        // wait checks its type.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Success\nThe reading for December 2026 is saved\nOk\n", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing Ok starts the details screen again, and the wait ends once that start is
        // queued.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ReticulationUserDetails again = next(ReticulationUserDetails.class);
        idleUntil(() -> text(again).contains("Nasima Akter"));
        ListView last = lastReadings(again);
        // 86.5 − 74 = 12.5 units, and 12.5 × 65 + 100 = 912.50.
        assertEquals("December 2026\nReading: 86.5\nUsed Unit: 12.5\nDue: 912.50\n", text(row(last, 0).findViewById(R.id.monthYear)));

        // Opened again, the form shows the new reading as the last one, and each year once.
        ReticulationAddReadingFormActivity second = addReadingForm(again);
        assertEquals("December, 2026 > Reading: 86.5", text(second.findViewById(R.id.lastUpdateStatus)).trim());
        Spinner years = second.findViewById(R.id.yearsSpinner);
        // A set collects the years, so if its size equals the spinner's count, no year is
        // repeated.
        Set<Object> distinct = new HashSet<>();
        for (int i = 0; i < years.getCount(); i++) {
            distinct.add(years.getItemAtPosition(i));
        }
        assertEquals(years.getCount(), distinct.size());
    }

    @Test
    public void anInvalidReadingShowsTheServersErrorsOnTheirFields() {
        ReticulationAddReadingFormActivity form = addReadingForm(userDetails(ownersUsers(), 0));
        TextView monthError = form.findViewById(R.id.year_month_error);
        TextView readingError = form.findViewById(R.id.meter_reading_error);

        // Month index 0 and empty digits: the server's errors must appear under the month and
        // reading fields.
        submitReading(form, "2026", 0, "", "");
        idleUntil(() -> text(form).contains("Check the following issue!"));
        assertEquals("Please select a month", monthError.getText().toString().trim());
        assertEquals("The meter reading is required", readingError.getText().toString().trim());
    }

    @Test
    public void theReadingFormCanBeSubmittedWhenTheLastReadingCannotBeFetched() {
        ReticulationUserDetails details = userDetails(ownersUsers(), 0);
        ReticulationAddReadingFormActivity form;
        // JsonApi is given an address where nothing answers, so the form's fetch of the last
        // reading fails; the finally block gives it the app's base URL again, so the submit below
        // and later tests reach the server.
        JsonApi.get("http://127.0.0.1:1/");
        try {
            details.findViewById(R.id.addMeterReading).performClick();
            form = next(ReticulationAddReadingFormActivity.class);
            idleUntil(() -> text(form.findViewById(R.id.textViewStatus)).startsWith("Failure: "));
        } finally {
            JsonApi.get(RetrofitApiClient.getBaseUrl());
        }
        // The form still submits, and December's reading is saved.
        submitReading(form, "2026", 12, "86", "5");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Success\nThe reading for December 2026 is saved\nOk\n", dialogText());
    }

    @Test
    public void reticulationUserSeesOwnDetailsAndReadings() {
        ReticulationUserDetails details = logInFromStart("tenant1", "tenant123", ReticulationUserDetails.class);
        idleUntil(() -> text(details).contains("Nasima Akter"));
        // A user looking at their own details gets no add-reading button.
        assertEquals(View.GONE, details.findViewById(R.id.addMeterReading).getVisibility());
        ListView last = lastReadings(details);
        // Each row ends with its View button.
        assertEquals("November 2026\nReading: 74\nUsed Unit: 12.75\nDue: 928.75\nView\n", text(row(last, 0)));

        details.findViewById(R.id.viewAllReading).performClick();
        ReticulationMeterReadingsActivity all = next(ReticulationMeterReadingsActivity.class);
        ListView list = all.findViewById(R.id.meterReadingsList);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getCount());
        // All six readings are listed here too, but the user name is hidden.
        assertEquals(View.GONE, all.findViewById(R.id.userName).getVisibility());
    }

    @Test
    public void aReadingsEditButtonOpensTheBillForm() {
        ListView last = lastReadings(userDetails(ownersUsers(), 0));
        // The Edit button on a reading's row opens the bill form.
        row(last, 0).findViewById(R.id.billEdit).performClick();
        assertTrue(text(next(ReticulationBillFormActivity.class)).contains("Bill Form"));
    }

    /** From the app's start: the home screen's Reticulation button. */
    private static ReticulationMainActivity entry() {
        // The splash screen leads to the home screen, whose Reticulation button opens the entry
        // screen.
        launch(SplashActivity.class);
        next(HomeActivity.class).findViewById(R.id.btn_reticulation).performClick();
        return next(ReticulationMainActivity.class);
    }

    /** From the app's start through the entry's login button and the login screen it opens. */
    private static <T extends Activity> T logInFromStart(String username, String password, Class<T> screen) {
        entry().findViewById(R.id.loginButton).performClick();
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(AccountVerificationActivity.class.getName(), login.getComponent().getClassName());
        // The LOGIN_VALUE carried by the entry's intent is passed to logIn, so the login routes
        // the same way it would from the entry screen.
        logIn(login.getStringExtra("LOGIN_VALUE"), username, password);
        return next(screen);
    }

    private static ReticulationUsersActivity ownersUsers() {
        logInFromStart("owner1", "owner123", ReticulationPrincipleHomeActivity.class).findViewById(R.id.btn_all_users).performClick();
        ReticulationUsersActivity users = next(ReticulationUsersActivity.class);
        ListView list = users.findViewById(R.id.reticulationUserList);
        // Rows exist only after the users have arrived.
        idleUntil(() -> list.getChildCount() > 0);
        return users;
    }

    /**
     * getChildAt counts only rows that are on screen, so the position given must be a visible row.
     */
    private static ReticulationUserDetails userDetails(ReticulationUsersActivity users, int position) {
        ((ListView) users.findViewById(R.id.reticulationUserList)).getChildAt(position).findViewById(R.id.viewRetUserDetails).performClick();
        ReticulationUserDetails details = next(ReticulationUserDetails.class);
        // The wrapper becomes visible once the user's data is shown.
        idleUntil(() -> details.findViewById(R.id.wrapper).getVisibility() == View.VISIBLE);
        return details;
    }

    /** The details screen's Readings button: its list of the last readings. */
    private static ListView lastReadings(ReticulationUserDetails details) {
        details.findViewById(R.id.MetterReadings).performClick();
        ListView list = details.findViewById(R.id.meterReadingsList);
        // Both the adapter and the visibility are checked, since the list is hidden while a bill
        // is shown.
        idleUntil(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE);
        return list;
    }

    /** A list's row as its adapter makes it (a short screen shows only the first rows). */
    private static View row(ListView list, int position) {
        // getView with a null convertView builds a fresh row, so rows below the visible ones can
        // be read as well.
        return list.getAdapter().getView(position, null, list);
    }

    private static void editSetting(View row, String value) {
        row.findViewById(R.id.btnSettingEdit).performClick();
        // The edit button opens an input dialog, and its positive button submits the typed value.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(value);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static ReticulationAddReadingFormActivity addReadingForm(ReticulationUserDetails details) {
        details.findViewById(R.id.addMeterReading).performClick();
        ReticulationAddReadingFormActivity form = next(ReticulationAddReadingFormActivity.class);
        // The form is ready once its last-update line shows a reading.
        idleUntil(() -> text(form.findViewById(R.id.lastUpdateStatus)).contains("Reading"));
        return form;
    }

    private static void submitReading(ReticulationAddReadingFormActivity form, String year, int month, String whole, String fraction) {
        Spinner years = form.findViewById(R.id.yearsSpinner);
        // Selects the position whose item equals the year; if none matches, the spinner keeps its
        // current selection.
        for (int i = 0; i < years.getCount(); i++) {
            if (years.getItemAtPosition(i).equals(year)) {
                years.setSelection(i);
            }
        }
        ((Spinner) form.findViewById(R.id.monthsSpinner)).setSelection(month);
        ((EditText) form.findViewById(R.id.left_digit)).setText(whole);
        ((EditText) form.findViewById(R.id.right_digit)).setText(fraction);
        // Submitting is left to the caller to wait on, since success and error show in different
        // ways.
        form.findViewById(R.id.updateMeterRaadingBtn).performClick();
    }
}
