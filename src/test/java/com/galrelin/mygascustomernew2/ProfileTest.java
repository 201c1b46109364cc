/*
 * Tests the customer profile screen against the test server: reading the profile, editing fields
 * and the area spinners, validation errors from the server shown on their fields, validation
 * requests that get no answer, and a session that has ended. openProfile() logs rahim in and waits
 * for his name. openEditForm() builds on it: it opens the edit form and waits until the area
 * spinner shows his saved area, so tests change fields only after the form has its values.
 */
package com.galrelin.mygascustomernew2;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.CustomerProfileActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.retrofit.AuthUserData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's profile: shown as the server holds it, edited, validated and saved. */
public class ProfileTest extends AppTest {

    @Test
    public void profileShowsWhatTheServerHolds() {
        // The last line joins area, thana, district and division, separated by commas.
        String shown = text(openProfile());
        assertTrue(shown.contains("Rahim Uddin\n01711000001\nrahim@example.com\nHouse 5, Road 2, Gulshan-1\n"
                + "Gulshan-1, Gulshan, Dhaka, Dhaka\n"));
    }

    @Test
    public void editedFieldsAndAreaAreSavedAndShown() {
        CustomerProfileActivity profile = openEditForm();
        Spinner area = profile.findViewById(R.id.spinnerArea);
        ((Spinner) profile.findViewById(R.id.spinnerDivision)).setSelection(1);
        // Choosing the second division reloads the area spinner; the chosen area is saved locally
        // as soon as it changes, before any save is pressed.
        idleUntil(() -> "Nasirabad".equals(area.getSelectedItem()));
        assertEquals("Nasirabad", SharedData.getAddressCustomerArea(app()));
        ((EditText) profile.findViewById(R.id.etPhoneCustomer)).setText("01711000011");
        ((EditText) profile.findViewById(R.id.etAddressCustomer)).setText("Road 9, Nasirabad");
        // The success dialog, together with the new mobile number in AuthUserData, shows that the
        // server accepted the edit.
        profile.findViewById(R.id.btn_edit_Profile).performClick();
        idleUntil(() -> dialogText().contains("Customer Profile Updated"));
        assertEquals("01711000011", AuthUserData.get(app()).getMobileNumber());

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Dismissing the dialog with its negative button opens the profile again, and that screen
        // must show the saved phone, the new address and the new area's chain of places.
        CustomerProfileActivity updated = next(CustomerProfileActivity.class);
        idleUntil(() -> text(updated).contains("Road 9, Nasirabad"));
        assertTrue(text(updated).contains("01711000011\nrahim@example.com\nRoad 9, Nasirabad\n"
                + "Nasirabad, Panchlaish, Chattogram, Chattogram\n"));
    }

    @Test
    public void rejectedValuesShowTheServersErrorsOnTheirFieldsAndAreNotSaved() {
        CustomerProfileActivity profile = openEditForm();
        EditText email = profile.findViewById(R.id.etEmailCustomer);
        EditText phone = profile.findViewById(R.id.etPhoneCustomer);
        EditText address = profile.findViewById(R.id.etAddressCustomer);
        // Each of the three fields is wrong in its own way, so every error from the server is
        // checked on its own field.
        email.setText("rahim.example.com");
        phone.setText("01711000002");
        address.setText("");
        profile.findViewById(R.id.btn_edit_Profile).performClick();
        idleUntil(() -> email.getError() != null && phone.getError() != null);
        // The server's message replaces the field's text as well as setting an error on it, which
        // is why getText is compared.
        assertEquals("The Email field must contain a valid email address.", email.getText().toString());
        assertEquals("The Mobile is already registered.", phone.getText().toString());
        assertEquals("The Address field is required.", address.getText().toString());
        assertFalse(dialogText().contains("Customer Profile Updated"));
        // A fresh login still shows the old phone number, so nothing was saved.
        assertTrue(text(openProfile()).contains("01711000001\nrahim@example.com\n"));
    }

    @Test
    public void aValidationThatGetsNoAnswerClosesItsWait() throws Exception {
        CustomerProfileActivity profile = openEditForm();
        System.setProperty("api.base_url", ApiStandIn.start() + "gone/"); // every path answers 404
        profile.findViewById(R.id.btn_edit_Profile).performClick();
        // A 404 must reach the user as a dialog and close the waiting state.
        idleUntil(() -> dialogText().contains("errorcode: 404"));
        assertFalse(waiting());
        System.setProperty("api.base_url", "http://127.0.0.1:1/"); // nothing answers there
        profile.findViewById(R.id.btn_edit_Profile).performClick();
        // The connection error names the host that could not be reached.
        idleUntil(() -> dialogText().contains("127.0.0.1"));
        assertFalse(waiting());
    }

    @Test
    public void profileOfAnEndedSessionSaysSoWithAGreenOk() {
        // Login value "1" opens the home screen, from whose menu the profile is reached.
        logIn("1", "rahim", "secret1");
        HomeActivity home = next(HomeActivity.class);
        // Resetting the server drops rahim's session, so the profile that the menu opens gets no
        // customer back.
        ApiStandIn.reset();
        shadowOf(home).clickMenuItem(R.id.action_user_profile);
        next(CustomerProfileActivity.class);
        idleUntil(() -> dialogText().contains("Profile not found"));
        TextView ok = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
        assertEquals("Ok", ok.getText().toString());
        // Color.rgb(0, 100, 0) is a dark green.
        assertEquals(Color.rgb(0, 100, 0), ok.getCurrentTextColor());
    }

    /** Logs rahim in from a screen that asked for the profile, which opens once its data is shown. */
    private static CustomerProfileActivity openProfile() {
        // Login value "4" makes the login open the profile screen.
        logIn("4", "rahim", "secret1");
        CustomerProfileActivity profile = next(CustomerProfileActivity.class);
        idleUntil(() -> text(profile).contains("Rahim Uddin"));
        return profile;
    }

    /** The profile's edit form, its spinners set to the customer's area. */
    private static CustomerProfileActivity openEditForm() {
        CustomerProfileActivity profile = openProfile();
        // The edit button swaps in the form, and its area spinner exists only from then on, hence
        // the null check before the cast.
        profile.findViewById(R.id.btn_edit_customer_profile).performClick();
        idleUntil(() -> profile.findViewById(R.id.spinnerArea) != null
                && "Gulshan-1".equals(((Spinner) profile.findViewById(R.id.spinnerArea)).getSelectedItem()));
        return profile;
    }
}
