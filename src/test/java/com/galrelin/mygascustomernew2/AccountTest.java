/*
 * Drives the app's account screens end to end under Robolectric against ApiStandIn, using the
 * helpers inherited from AppTest. Each test launches a screen, types into fields by view id and
 * clicks, then waits with idleUntil or idleUntilAnswered for the API's answer before checking
 * dialogs, started screens, field errors or SharedData. Screens the app starts are consumed in
 * order with next or assertStarted, so a peek for a newly started screen only sees later ones.
 * Sent codes are read back with ApiStandIn.lastMessage, keeping only its digits. Some tests point
 * api.base_url at a port nothing answers on or a path answering 404, to reach the failure paths.
 */
package com.galrelin.mygascustomernew2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.activity.SplashActivity;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.ForgetPasswordActivity;
import com.galrelin.mygascustomernew2.credential.ForgetPasswordCodeCheckActivity;
import com.galrelin.mygascustomernew2.credential.ForgetPasswordInitialActivity;
import com.galrelin.mygascustomernew2.credential.LoginActivity;
import com.galrelin.mygascustomernew2.credential.RegisterActivity;
import com.galrelin.mygascustomernew2.credential.ResetPasswordActivity;
import com.galrelin.mygascustomernew2.credential.VerificationCodeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in and out, registration and activation, forgotten password, PIN unlock and change. */
public class AccountTest extends AppTest {

    @Test
    public void logInShowsTheFailureThenReturnsToTheScreenThatAsked() {
        // logIn returns as soon as a MaterialDialog shows, so the failure text can be read at
        // once. With LOGIN_VALUE "5" the screen reached after a good login is
        // OrderHistoryActivity.
        AccountVerificationActivity login = logIn("5", "rahim", "wrong");
        assertTrue(dialogText().contains("Login failed"));
        assertTrue(dialogText().contains("Invalid username or password"));

        // The retry reuses the same login screen, so only the password changes and the user name
        // typed by logIn stays.
        type(login, R.id.passwordInput, "secret1");
        click(login, R.id.button_verify);
        assertStarted(OrderHistoryActivity.class);
        // the profile is fetched once logged in, with the new session
        idleUntil(() -> "House 5, Road 2, Gulshan-1".equals(SharedData.getCustomerAddress(app())));
    }

    @Test
    public void logInFromTheCartReturnsToTheCart() {
        // Opening the cart with no session starts the login screen; after logging in there the app
        // returns to CartActivity, not a home screen.
        launch(CartActivity.class, new Intent().putExtra("CART_VALUE", "0"));
        AccountVerificationActivity login = next(AccountVerificationActivity.class);
        // isFinishing being false shows the login screen stays open instead of closing right after
        // launch.
        assertFalse(login.isFinishing());
        type(login, R.id.userNameInput, "karim");
        type(login, R.id.passwordInput, "secret2");
        click(login, R.id.button_verify);
        assertStarted(CartActivity.class);
    }

    @Test
    public void logOutFromTheMenuEndsTheSessionAndShowsTheLoginScreen() throws Exception {
        logIn("1", "rahim", "secret1");
        HomeActivity home = next(HomeActivity.class);
        // The session key is checked straight against the profile endpoint, 200 before logout and
        // 401 after, so the test proves the server ended the session, not only that the app forgot
        // it.
        String key = SharedData.getLoginSessionKey(app());
        assertEquals(200, profileStatus(key));

        shadowOf(home).clickMenuItem(R.id.action_logout);
        // Logout is answered asynchronously; the wait ends once the app has started its next
        // screen.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertFalse(next(AccountVerificationActivity.class).isFinishing());
        assertEquals(401, profileStatus(key));
    }

    @Test
    public void logOutWithoutAConnectionShowsTheFailure() {
        logIn("1", "rahim", "secret1");
        HomeActivity home = next(HomeActivity.class);
        // RetrofitApiClient rebuilds its client whenever this property differs from its base URL,
        // so the logout request goes to port 1 on loopback and fails to connect.
        System.setProperty("api.base_url", "http://127.0.0.1:1/");
        shadowOf(home).clickMenuItem(R.id.action_logout);
        idleUntilAnswered();
        // The dialog text is also the assertion message, so a failure shows what the app
        // displayed.
        assertTrue(dialogText(), dialogText().startsWith("Failed to connect"));
    }

    @Test
    public void registerActivateWithTheSentCodeThenLogIn() {
        // Runs the whole registration: submit, confirm the dialog, be refused while inactive, send
        // a wrong code, send the real one, then log in by email as well as by mobile number.
        RegisterActivity register = openRegistration();
        fill(register, "Nadia", "nadia@example.com", "nadia123", "nadia123", "Road 3, Banani", "01711000009");
        click(register, R.id.button1);
        idleUntil(() -> dialogText().contains("Registration Primarily Succeed"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The verification screen is kept while logIn below opens a separate login screen, and is
        // used again after it.
        VerificationCodeActivity verification = next(VerificationCodeActivity.class);

        // Logging in by mobile number before activation must be refused; logIn returns on the
        // refusal dialog.
        logIn("1", "01711000009", "nadia123");
        assertTrue(dialogText().contains("not activated"));

        type(verification, R.id.et_verification_code, "0");
        click(verification, R.id.btn_send);
        idleUntil(() -> dialogText().contains("The verification code is not valid"));
        // replaceAll("\\D", "") keeps only digits, so a message "Code: 4821." gives "4821".
        type(verification, R.id.et_verification_code, ApiStandIn.lastMessage("01711000009").replaceAll("\\D", ""));
        click(verification, R.id.btn_send);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(HomeActivity.class);

        // The same account also logs in by its email address, once activated.
        logIn("1", "nadia@example.com", "nadia123");
        next(HomeActivity.class);
    }

    @Test
    public void registrationErrorsShowOnTheirFields() {
        // One submit with several faults: empty first name, an email already held by a seeded
        // account, mismatched confirmation and a four-digit mobile.
        RegisterActivity register = openRegistration();
        fill(register, "", "rahim@example.com", "secret9", "secret8", "Road 3", "1234");
        click(register, R.id.button1);
        idleUntil(() -> dialogText().contains("Customer Registration Failed!"));
        assertEquals("The First Name field is required.", error(register, R.id.edtfirstname));
        assertEquals("The Email is already registered.", error(register, R.id.edtEmail));
        assertEquals("The Password Confirmation does not match the Password.", error(register, R.id.edtConfirmPass));
        assertEquals("The Mobile must be 11 digits starting with 01.", error(register, R.id.edtMobile));
        // The password on its own is valid, so its field must carry no error; the mismatch is
        // reported on the confirmation field only.
        assertNull(error(register, R.id.edtPass));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheSentCode() {
        // Walks the three forgotten-password screens: mobile number, the code sent to it, then the
        // new password twice, each screen starting the next.
        AccountVerificationActivity login = launch(AccountVerificationActivity.class, new Intent().putExtra("LOGIN_VALUE", "1"));
        click(login, R.id.txt_forget_password);
        ForgetPasswordInitialActivity initial = next(ForgetPasswordInitialActivity.class);
        type(initial, R.id.mobile_number, "01711000001");
        click(initial, R.id.btn_send);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);

        ForgetPasswordCodeCheckActivity check = next(ForgetPasswordCodeCheckActivity.class);
        type(check, R.id.et_code, ApiStandIn.lastMessage("01711000001").replaceAll("\\D", ""));
        click(check, R.id.btn_send);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);

        ForgetPasswordActivity reset = next(ForgetPasswordActivity.class);
        type(reset, R.id.et_new_password, "fresh99");
        type(reset, R.id.et_new_password_retype, "fresh99");
        click(reset, R.id.btn_send);
        // Success shows as text on the reset screen, not as a dialog.
        idleUntil(() -> text(reset).contains("Message: Success"));

        // Logging in with the new password proves the old one was replaced.
        logIn("1", "rahim", "fresh99");
        next(HomeActivity.class);
    }

    @Test
    public void forgottenPasswordErrorsShowOnTheirFields() {
        // Each step is launched on its own with bad input, and each error must appear as text on
        // that screen.
        ForgetPasswordInitialActivity initial = launch(ForgetPasswordInitialActivity.class);
        type(initial, R.id.mobile_number, "01799999999");
        click(initial, R.id.btn_send);
        idleUntil(() -> text(initial).contains("No account has this mobile number."));

        ForgetPasswordCodeCheckActivity check = launch(ForgetPasswordCodeCheckActivity.class);
        type(check, R.id.et_code, "123");
        click(check, R.id.btn_send);
        idleUntil(() -> text(check).contains("The code is not valid."));

        ForgetPasswordActivity reset = launch(ForgetPasswordActivity.class);
        type(reset, R.id.et_new_password, "fresh99");
        type(reset, R.id.et_new_password_retype, "fresh98");
        click(reset, R.id.btn_send);
        idleUntil(() -> text(reset).contains("check following error"));
        // Launched without the earlier steps, the reset screen also reports the Code field as
        // required; the error views are trimmed, the password one must be exactly empty.
        assertEquals("The Code field is required.", text(reset.findViewById(R.id.code_error)).trim());
        assertEquals("The Password Confirmation does not match the Password.",
                text(reset.findViewById(R.id.repeat_password_error)).trim());
        assertEquals("", text(reset.findViewById(R.id.password_error)));
    }

    @Test
    public void forgottenPasswordStepsThatGetNoAnswerCanBeTriedAgain() throws Exception {
        // Both screens are launched and filled before the loop so each pass only switches the base
        // URL and presses send.
        ForgetPasswordInitialActivity initial = launch(ForgetPasswordInitialActivity.class);
        ForgetPasswordCodeCheckActivity check = launch(ForgetPasswordCodeCheckActivity.class);
        type(initial, R.id.mobile_number, "01711000001");
        type(check, R.id.et_code, "123");
        for (Activity step : new Activity[]{initial, check}) {
            System.setProperty("api.base_url", "http://127.0.0.1:1/"); // nothing answers there
            click(step, R.id.btn_send);
            // A connection failure shows a dialog naming the unreachable host; afterwards the send
            // button must be enabled again and the "Requesting" text gone, so the user can retry.
            idleUntil(() -> dialogText().contains("127.0.0.1"));
            assertTrue(step.findViewById(R.id.btn_send).isEnabled());
            assertFalse(text(step).contains("Requesting"));
            ShadowDialog.getLatestDialog().dismiss(); // the next step must show its own
            System.setProperty("api.base_url", ApiStandIn.start() + "gone/"); // every path answers 404
            click(step, R.id.btn_send);
            // A 404 answer shows as "errorcode: 404" in the screen's own text, and the button is
            // again re-enabled.
            idleUntil(() -> text(step).contains("errorcode: 404"));
            assertTrue(step.findViewById(R.id.btn_send).isEnabled());
        }
    }

    @Test
    public void pinUnlocksToTheHomeScreenAndItsLinkOpensThePasswordResetsFirstStep() {
        logIn("1", "rahim", "secret1");
        // The stored credential preferences must not hold the login password as a plain value.
        assertFalse(app().getSharedPreferences("credential", 0).getAll().containsValue("secret1"));
        shadowOf(next(HomeActivity.class)).clickMenuItem(R.id.action_logout);
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(AccountVerificationActivity.class);

        // After logout, SplashActivity leads to the PIN screen, LoginActivity.
        launch(SplashActivity.class);
        LoginActivity pin = next(LoginActivity.class);
        click(pin, R.id.txtForgetPin);
        // The forgot-PIN link's screen is consumed here, so the following peek only sees what
        // typing the PIN starts.
        next(ForgetPasswordInitialActivity.class);
        // The PIN screen reacts to typing alone, with no button: a wrong PIN starts nothing, while
        // the login password, the PIN until changed, goes on to SplashActivity and then
        // HomeActivity.
        type(pin, R.id.passwordInput, "secret");
        assertNull(shadowOf(app()).peekNextStartedActivity());
        type(pin, R.id.passwordInput, "secret1");
        next(SplashActivity.class);
        next(HomeActivity.class);
    }

    @Test
    public void changedPinIsTheOneThePinScreenTakes() {
        logIn("1", "rahim", "secret1");
        // The current PIN is the login password; after changing it the app starts the login
        // screen, which must stay open.
        click(next(HomeActivity.class), R.id.btn_change_pin);
        ResetPasswordActivity change = next(ResetPasswordActivity.class);
        type(change, R.id.previousPinInput, "secret1");
        type(change, R.id.newPinInput, "2468");
        type(change, R.id.retypeNewPinInput, "2468");
        click(change, R.id.button_verify);
        assertFalse(next(AccountVerificationActivity.class).isFinishing());

        launch(SplashActivity.class);
        LoginActivity pin = next(LoginActivity.class);
        // The old PIN is now refused and only the new one opens SplashActivity and then
        // HomeActivity.
        type(pin, R.id.passwordInput, "secret1");
        assertNull(shadowOf(app()).peekNextStartedActivity());
        type(pin, R.id.passwordInput, "2468");
        next(SplashActivity.class);
        next(HomeActivity.class);
    }

    /** The registration screen, opened from the login screen's link, once its area spinners are filled. */
    private static RegisterActivity openRegistration() {
        AccountVerificationActivity login = launch(AccountVerificationActivity.class, new Intent().putExtra("LOGIN_VALUE", "1"));
        click(login, R.id.txt_register_customer);
        RegisterActivity register = next(RegisterActivity.class);
        // The wait ends once an area id is stored in SharedData, taken here as the sign that the
        // spinners are filled.
        idleUntil(() -> SharedData.getCustomerAreaId(app()) != null);
        return register;
    }

    /**
     * Fills the form in its field order; the last name is the same on every call.
     */
    private static void fill(RegisterActivity register, String first, String email, String password, String confirm,
                             String address, String mobile) {
        type(register, R.id.edtfirstname, first);
        type(register, R.id.edtlastname, "Islam");
        type(register, R.id.edtEmail, email);
        type(register, R.id.edtPass, password);
        type(register, R.id.edtConfirmPass, confirm);
        type(register, R.id.edtAddress, address);
        type(register, R.id.edtMobile, mobile);
    }

    private static int profileStatus(String key) {
        // Calls the profile endpoint directly and blocks for its HTTP status, at whatever base URL
        // is set, with the test's DEVICE_ID.
        return RetrofitApiClient.getApiInterface().showCustomerProfileData(key, "app", DEVICE_ID).blockingFirst().code();
    }

    /**
     * Waits until a screen is started, then consumes its intent with getNextStartedActivity
     * without launching it, failing unless its class matches.
     */
    private static void assertStarted(Class<? extends Activity> screen) {
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * setText fires any TextWatcher on the field, which is how the PIN screen sees typed input.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the listener synchronously; any request it makes still needs idling before
     * its answer is handled.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns null when the field has no error, so assertNull can check a valid field.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
