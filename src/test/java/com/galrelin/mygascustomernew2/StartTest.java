package com.galrelin.mygascustomernew2;

import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.activity.SplashActivity;
import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.credential.LoginActivity;
import com.galrelin.mygascustomernew2.credential.UserState;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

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
}
