/*
 * Shows the PIN screen, which has no submit button: the PIN is checked on every text change. As
 * soon as the whole typed text hashes to the stored value, the user is set to the logged-in state,
 * the keyboard is hidden, SplashActivity starts and this screen finishes. The forget-PIN text
 * opens ForgetPasswordInitialActivity to start a reset.
 */
package com.galrelin.mygascustomernew2.credential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.SplashActivity;

/**
 * Login is by PIN only. The typed text's hash is compared with the PIN hash returned by
 * Credential.getPin.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.passwordInput)
    EditText passwordInput;
    @BindView(R.id.userNameInput)
    EditText userNameInput;
    @BindView(R.id.txtForgetPin)
    TextView txtForgetPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stored PIN is read again on each keystroke. A null value means none is
                // stored, and then no input logs in.
                String pin = Credential.getPin(LoginActivity.this);
                // The whole current text is hashed each time. With a stored hash of "1234", typing
                // "1", "12" and "123" fails and "1234" matches.
                if (pin != null && pin.contentEquals(Credential.hash(s.toString()))) {
                    UserState.setToLoggedInState(LoginActivity.this);

                    // hide keyboard on close
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // getCurrentFocus can return null when no view has focus. Any exception
                        // here is ignored, so login still goes on.
                        inputManager.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(LoginActivity.this, SplashActivity.class);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so Back from the
                    // splash screen does not return to it.
                    LoginActivity.this.finish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtForgetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordInitialActivity.class);
                startActivity(intent);
            }
        });
    }
}
