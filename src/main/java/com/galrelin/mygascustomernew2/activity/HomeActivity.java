/*
 * Builds the home screen's buttons and sends each one to its screen. Products go through area
 * selection, tagged with the screen that opened it. Order history and franchise dealers go through
 * openForCustomer, which checks the stored login state first. Reticulation and change PIN open
 * directly. The change PIN button's visibility is refreshed from UserState on each resume, and a
 * static flag set in onStart and cleared in onStop lets other code ask through isActive whether
 * the home screen is currently started.
 */
package com.galrelin.mygascustomernew2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.ResetPasswordActivity;
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.reticulation.activities.ReticulationMainActivity;

/**
 * The home screen: products of the delivery area, order history, franchise dealers, the
 * reticulation module and, for a logged-in user, change PIN. The menu is ActivityBase's.
 */
public class HomeActivity extends ActivityBase {

    /**
     * Static so isActive can be asked without an instance; it is true only between onStart and
     * onStop.
     */
    private static boolean homeActive = false;
    private Button btnChangePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.btn_products).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, AreaSelectActivity.class);
                // Tells the area screen which screen opened it.
                intent.putExtra("reference", "HomeActivity");
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_order_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order history needs a logged-in user; without one, "5" goes to the login screen
                // as LOGIN_VALUE.
                openForCustomer(OrderHistoryActivity.class, "5");
            }
        });
        findViewById(R.id.btn_franchise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openForCustomer(FranchiseActivity.class, "6");
            }
        });
        findViewById(R.id.btn_reticulation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ReticulationMainActivity.class));
            }
        });
        // Kept in a field because onResume, which always runs after onCreate, updates its
        // visibility.
        btnChangePin = findViewById(R.id.btn_change_pin);
        btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ResetPasswordActivity.class));
            }
        });
    }

    /**
     * Opens the screen for a logged-in user, otherwise the login screen, which opens it after the
     * login (loginValue).
     */
    private void openForCustomer(Class<?> screen, String loginValue) {
        Intent intent;
        if (UserState.getCurrentState(this) == UserState.LOGGED_IN) {
            intent = new Intent(this, screen);
        } else {
            intent = new Intent(this, AccountVerificationActivity.class);
            intent.putExtra("LOGIN_VALUE", loginValue);
        }
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        homeActive = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the button appears or hides after a login or logout
        // made on another screen; GONE also frees its space in the layout.
        btnChangePin.setVisibility(UserState.getCurrentState(this) == UserState.LOGGED_IN ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeActive = false;
    }

    public static boolean isActive() {
        return homeActive;
    }
}
