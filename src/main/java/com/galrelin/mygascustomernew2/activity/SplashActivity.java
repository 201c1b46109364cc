package com.galrelin.mygascustomernew2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrelin.mygascustomernew2.credential.Credential;
import com.galrelin.mygascustomernew2.credential.LoginActivity;
import com.galrelin.mygascustomernew2.credential.UserState;

/**
 * The launcher. A user with a stored PIN who is not logged in goes to the PIN screen, which comes
 * back here once the PIN matches; everyone else goes to the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = HomeActivity.class;
        if (UserState.getCurrentState(this) != UserState.LOGGED_IN && Credential.getPin(this) != null) {
            next = LoginActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
