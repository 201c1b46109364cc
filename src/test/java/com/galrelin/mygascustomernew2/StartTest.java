/*
 * Checks where the app starts and where the home entries lead. The splash takes a new user to
 * Home, and a logged-out user with a saved PIN to Login. For a guest, order history and franchise
 * go through account verification with LOGIN_VALUE "5" or "6", and the change-PIN entry is hidden.
 * Once the user state is logged in, the same buttons open their screens directly.
 */
package com.galrelin.mygascustomernew2;

import android.content.Intent;
import android.view.View;

import com.galrelin.mygascustomernew2.activity.AreaSelectActivity;
import com.galrelin.mygascustomernew2.activity.FranchiseActivity;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.OrderHistoryActivity;
import com.galrelin.mygascustomernew2.activity.SplashActivity;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.credential.LoginActivity;
import com.galrelin.mygascustomernew2.credential.ResetPasswordActivity;
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void newUserLandsOnHome() {
        launch(SplashActivity.class);
        HomeActivity home = next(HomeActivity.class);
        assertTrue(text(home).contains("Products"));
    }

    @Test
    public void loggedOutUserWithPinLandsOnPinScreen() {
        Credential.savePin(app(), "secret1");
        UserState.setToLoggedOutState(app());
        launch(SplashActivity.class);
        next(LoginActivity.class);
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        HomeActivity home = launch(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.btn_change_pin).getVisibility());
        assertEquals("HomeActivity", opens(home, R.id.btn_products, AreaSelectActivity.class).getStringExtra("reference"));
        assertEquals("5", opens(home, R.id.btn_order_history, AccountVerificationActivity.class).getStringExtra("LOGIN_VALUE"));
        assertEquals("6", opens(home, R.id.btn_franchise, AccountVerificationActivity.class).getStringExtra("LOGIN_VALUE"));
        opens(home, R.id.btn_reticulation, ReticulationMainActivity.class);

        // Home is launched again after the state change, because the entries are read from the
        // user state when the screen is created.
        UserState.setToLoggedInState(app());
        home = launch(HomeActivity.class);
        opens(home, R.id.btn_order_history, OrderHistoryActivity.class);
        opens(home, R.id.btn_franchise, FranchiseActivity.class);
        opens(home, R.id.btn_change_pin, ResetPasswordActivity.class);
    }

    /**
     * The click must start exactly the expected screen, and the intent is returned so the caller
     * can check its extras.
     */
    private static Intent opens(HomeActivity home, int button, Class<?> screen) {
        home.findViewById(button).performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
