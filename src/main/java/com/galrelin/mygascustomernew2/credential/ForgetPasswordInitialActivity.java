/*
 * First step of a password reset: the user enters a mobile number and submit sends it, with the
 * fixed values "mobile_number" and "reset", to ask for a reset code. A 200 reply with success true
 * opens ForgetPasswordCodeCheckActivity. A reply with success false shows the server's
 * mobile-number error; other status codes show "errorcode: " and the code; a thrown error opens a
 * dialog with its message. The button is disabled on each tap and enabled again by the response
 * handlers and by onResume.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.model.credential.ChangePasswordRequest;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordInitialActivity extends AppCompatActivity {

    EditText mobileNumberInput;
    Button buttonSubmit;
    TextView errorText;
    /**
     * Set from the input at each tap and read by sendPasswordResetApi, so the request carries the
     * number as it was at the tap.
     */
    String mobileNumber;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin_init);
        initView();
        enableButtonEvent();
    }

    /**
     * Opens the code-check screen, with no extras.
     */
    private void goToCodeCheckActivity() {
        intent = new Intent(this, ForgetPasswordCodeCheckActivity.class);
        startActivity(intent);
    }

    private void enableButtonEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is turned white and shows "Requesting...!" until a handler replaces or
                // hides it.
                errorText.setTextColor(Color.rgb(255, 255, 255));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Requesting...!");
                buttonSubmit.setEnabled(false);
                // The number is taken untrimmed, exactly as typed.
                mobileNumber = mobileNumberInput.getText().toString();
                Log.d("InputMobile", "MobileNumber: " + mobileNumber);
                sendPasswordResetApi();
            }
        });
    }

    private void initView() {
        mobileNumberInput = (EditText) findViewById(R.id.mobile_number);
        buttonSubmit = (Button) findViewById(R.id.btn_send);
        errorText = (TextView) findViewById(R.id.mobile_number_error);
        // The button starts enabled, so a tap is possible before onResume runs.
        buttonSubmit.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button when the user comes back from the code-check screen, where success
        // had left it disabled.
        buttonSubmit.setEnabled(true);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Keeps the label's current colour; a null label is skipped.
     */
    public void setErrorText(String message) {
        if (errorText != null) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the label, clears its text and sets its colour to yellow.
     */
    public void hideErrorText() {
        if (errorText != null) {
            errorText.setTextColor(Color.rgb(255, 255, 0));
            errorText.setVisibility(View.GONE);
            errorText.setText("");
        }
    }

    /**
     * "Success!" is set and hidden at once, before the switch to the code-check screen.
     */
    public void onPasswordResetApiSuccess(ChangePasswordRequest changePasswordRequest) {
        buttonSubmit.setEnabled(false);
        errorText.setTextColor(Color.rgb(0, 255, 255));
        setErrorText("Success!");
        hideErrorText();
        goToCodeCheckActivity();
    }

    /**
     * The error shown comes from the reply's errors object (its mobile-number field), not from its
     * message, and the button is enabled for a retry.
     */
    public void onPasswordResetApiError(ChangePasswordRequest changePasswordRequest) {
        buttonSubmit.setEnabled(true);
        String error = changePasswordRequest.getErrors().getMobileNumber();
        Log.d("error_mobile_number", error);
        setErrorText(error);
    }

    @SuppressLint("CheckResult")
    private void sendPasswordResetApi() {
        // Arguments go in this order: typed number, "mobile_number", "reset". Unlike the later
        // steps, no device id is sent.
        RetrofitApiClient.getApiInterface()
                .changePasswordRequest(
                        mobileNumber,
                        "mobile_number",
                        "reset"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a 200 reply's body is read; its success flag picks the success or error
                    // handler.
                    if (response.code() == 200) {
                        Log.d("tag", "Response String:" + new String(response.body().toString()));
                        ChangePasswordRequest changePasswordRequest = response.body();
                        boolean status = changePasswordRequest.getSuccess();
                        String message = changePasswordRequest.getMessage();
                        if (status) {
                            onPasswordResetApiSuccess(changePasswordRequest);
                        } else {
                            onPasswordResetApiError(changePasswordRequest);
                        }
                    } else {
                        // A non-200 response shows its code in place of "Requesting...!".
                        Log.d("tag", "Error body:" + new String(response.errorBody().bytes()));
                        setErrorText("errorcode: " + response.code());
                    }
                }, throwable -> {
                    Log.d("tag", "Error on Reset Pin:", throwable);
                    // The dialog has an empty title and positive text, so "Ok" is the only visible
                    // button. No completion follows an error, so the submit button is enabled and
                    // "Requesting...!" cleared here.
                    buttonSubmit.setEnabled(true);
                    hideErrorText();
                    new MaterialDialog.Builder(this)
                            .title("")
                            .content(throwable.getMessage())
                            .positiveText("")
                            .negativeText("Ok")
                            .show();
                }, () -> {
                    // Runs after a handled reply of any status, so the button is enabled whenever
                    // no error was thrown.
                    buttonSubmit.setEnabled(true);
                });
    }
}
