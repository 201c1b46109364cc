/*
 * Lets a signed-in user replace the pin, then forces a fresh sign-in. The verify button reads the
 * three pin fields and checks the old pin. Only when the new pin and its retype agree does it call
 * resetPin, which saves the pin through Credential, marks the user logged out and opens
 * AccountVerificationActivity with LOGIN_VALUE set to "1". The timer field ties onPause, onResume
 * and onDestroy together: a pause starts a five-minute countdown that opens the same screen unless
 * a resume or destroy cancels it first.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.data_source.SharedData;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for changing the stored pin. The old pin's hash is checked against Credential.getPin
 * before the new pins are compared.
 */
public class ResetPasswordActivity extends AppCompatActivity {

    @BindView(R.id.previousPinInput)
    EditText previousPinInput;
    @BindView(R.id.newPinInput)
    EditText newPinInput;
    @BindView(R.id.retypeNewPinInput)
    EditText retypeNewPinInput;
    @BindView(R.id.button_verify)
    Button buttonVerify;

    /**
     * Filled from the inputs on each click, so they hold the values of the latest attempt only.
     */
    String previousPin, newPin, retypedNewPin;
    private ProgressDialog progress;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);
        ButterKnife.bind(this);

        buttonVerify.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previousPin = previousPinInput.getText().toString();
                        newPin = newPinInput.getText().toString();
                        retypedNewPin = retypeNewPinInput.getText().toString();

                        // The old-pin check comes first, so a wrong old pin always gets the
                        // "Please Type Previous Pin Correctly" dialog, whatever the new pin fields
                        // hold.
                        if (Credential.hash(previousPin).contentEquals(Credential.getPin(ResetPasswordActivity.this))) {
                            // An empty new pin never reaches resetPin, because newPin must equal
                            // retypedNewPin and retypedNewPin must not be empty.
                            if (!TextUtils.isEmpty(previousPin) && !TextUtils.isEmpty(retypedNewPin) && newPin.contentEquals(retypedNewPin)) {
                                resetPin(newPin);
                            } else {
                                // This dialog also covers an empty old pin whose hash matched, not
                                // only new pins that disagree.
                                new MaterialDialog.Builder(ResetPasswordActivity.this)
                                        .title("New Pin and Retype New Pin Not Matches")
                                        .content("")
                                        .positiveText("")
                                        .negativeText("Ok")
                                        .show();
                            }
                        } else {
                            new MaterialDialog.Builder(ResetPasswordActivity.this)
                                    .title("Please Type Previous Pin Correctly")
                                    .content("")
                                    .positiveText("")
                                    .negativeText("Ok")
                                    .show();
                        }
                    }
                }
        );
    }

    @SuppressLint("CheckResult")
    public void resetPin(final String newPin) {
        showProgress();
        SharedData.getCustomerEmail(this);
        Credential.savePin(this, newPin);
        hideProgress();
        logout();
    }

    private void logout() {
        UserState.setToLoggedOutState(ResetPasswordActivity.this);

        Intent intent = new Intent(this, AccountVerificationActivity.class);
        intent.putExtra("LOGIN_VALUE", "1");
        // CLEAR_TOP removes any activities above an existing AccountVerificationActivity in the
        // task, and finish closes this screen so Back does not return to the pin form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showProgress() {
        progress = new ProgressDialog(this);
        progress.setMessage("please wait.");
        progress.show();
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new Timer is made on each pause; onResume cancels and clears it, so a pause followed
        // by a resume leaves no countdown running.
        timer = new Timer();
        Log.i("Main", "Invoking logout timer");
        LogOutTimerTask logoutTimeTask = new LogOutTimerTask();
        // 5*60*1000 = 300000 ms, and the task is scheduled to run once, not repeatedly.
        timer.schedule(logoutTimeTask, 5*60*1000); //auto logout in 5 minutes
    }

    @Override
    protected void onResume() {
        super.onResume();
        // timer is null on the first resume after onCreate, because no pause has happened yet.
        if (timer != null) {
            timer.cancel();
            Log.i("Main", "cancel timer");
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left for good cancels the timer its last pause started.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class LogOutTimerTask extends TimerTask {

        /**
         * Runs on the Timer's own background thread. Unlike logout, it leaves UserState unchanged;
         * it only opens AccountVerificationActivity with the same extra and flag and closes this
         * screen.
         */
        @Override
        public void run() {

            //redirect user to login screen
            Intent i = new Intent(ResetPasswordActivity.this, AccountVerificationActivity.class);
            i.putExtra("LOGIN_VALUE", "1");
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
}
