/*
 * Second step of a password reset: the user types the code they received, and submit sends it with
 * the device's ANDROID_ID for the server to check. A 200 reply with success true opens
 * ForgetPasswordActivity, carrying the typed code as "VerificationCode". A reply with success
 * false shows the server message in the one label that serves for progress, errors and success.
 * The submit button is disabled while a request is in flight. The response handlers and onResume
 * enable it again, so coming back to this screen always allows another try.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.model.credential.CheckPasswordResetCode;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordCodeCheckActivity extends AppCompatActivity {

    EditText codeInput;
    Button buttonSubmit;
    TextView errorText;
    /**
     * verificationCode holds the text from the latest tap; both the request and the next screen
     * use it. device_id is set just before each request.
     */
    String loginSessionKey, reference, verificationCode, device_id, type;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin_code_check);
        initView();
        enableButtonEvent();
    }

    /**
     * The typed code is forwarded untrimmed, so the next screen sends exactly what was checked
     * here.
     */
    private void goToForgetPasswordActivity() {
        intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("VerificationCode", verificationCode);
        startActivity(intent);
    }

    private void enableButtonEvent() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled so repeated taps cannot send duplicate requests. It is
                // enabled again by an error body, by completion, by a failed request or by
                // onResume.
                errorText.setTextColor(Color.rgb(255, 255, 255));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Requesting...!");
                buttonSubmit.setEnabled(false);
                // Read without trimming, so spaces around the code are sent as typed.
                verificationCode = codeInput.getText().toString();
                sendPasswordResetApi();
            }
        });
    }

    private void initView() {
        codeInput = (EditText) findViewById(R.id.et_code);
        buttonSubmit = (Button) findViewById(R.id.btn_send);
        errorText = (TextView) findViewById(R.id.mobile_number_error);
        // The button starts enabled, so a tap is possible before onResume runs.
        buttonSubmit.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful check the button is left disabled. This re-enables it when the user
        // comes back from ForgetPasswordActivity.
        buttonSubmit.setEnabled(true);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Keeps the current text colour; callers that need another colour set it before calling. A
     * null label is skipped.
     */
    public void setErrorText(String message) {
        if (errorText != null) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the label, this clears its text and sets its colour to yellow, which later
     * messages keep until a caller changes it.
     */
    public void hideErrorText() {
        if (errorText != null) {
            errorText.setTextColor(Color.rgb(255, 255, 0));
            errorText.setVisibility(View.GONE);
            errorText.setText("");
        }
    }

    /**
     * "Success!" is set and hidden at once, so the label is empty and gone when the user returns.
     * The button is disabled here and enabled again by the completion callback and by onResume.
     */
    public void onPasswordResetApiSuccess(CheckPasswordResetCode checkPasswordResetCode) {
        buttonSubmit.setEnabled(false);
        errorText.setTextColor(Color.rgb(0, 255, 255));
        setErrorText("Success!");
        hideErrorText();
        goToForgetPasswordActivity();
    }

    /**
     * With success false, the server's message field is shown as the error and the button is
     * enabled for a retry.
     */
    public void onCodeCheckApiError(CheckPasswordResetCode checkPasswordResetCode) {
        buttonSubmit.setEnabled(true);
        String error = checkPasswordResetCode.getMessage();
        Log.d("statusMessage", error);
        setErrorText(error);
    }

    @SuppressLint("CheckResult")
    private void sendPasswordResetApi() {
        // The device's ANDROID_ID is read again for each request.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Arguments go in this order: typed code, "reset", device id, an empty string, "app".
        RetrofitApiClient.getApiInterface()
                .CheckPasswordResetCode(
                        verificationCode,
                        "reset",
                        device_id,
                        "",
                        "app"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a 200 reply's body is read; its success flag picks the success or error
                    // handler.
                    if (response.code() == 200) {
                        Log.d("tag", "Response String:" + new String(response.body().toString()));
                        CheckPasswordResetCode checkPasswordResetCode = response.body();
                        boolean status = checkPasswordResetCode.getSuccess();
                        String message = checkPasswordResetCode.getMessage();
                        if (status) {
                            Log.d("DDDCC", "OK>>>>");
                            onPasswordResetApiSuccess(checkPasswordResetCode);
                        } else {
                            Log.d("DDDCC", "<<<NOT OK");
                            Log.d("DDDCC", "<<<NOT OK: " + checkPasswordResetCode.getMessage());
                            onCodeCheckApiError(checkPasswordResetCode);
                        }
                    } else {
                        // A non-200 response shows its code in the label; completion follows and
                        // enables the button.
                        Log.d("tag", "Error body:" + new String(response.errorBody().bytes()));
                        setErrorText("errorcode: " + response.code());
                    }
                }, throwable -> {
                    // The completion callback never runs after an error, so the button is enabled
                    // and "Requesting...!" cleared here.
                    Log.d("tag", "Error on Reset Pin:", throwable);
                    buttonSubmit.setEnabled(true);
                    hideErrorText();
                    MyProgress.showMessage(this, throwable.getMessage());
                }, () -> {
                    // Runs after a handled reply, in each branch, so the button is enabled
                    // whenever no error was thrown.
                    buttonSubmit.setEnabled(true);
                });
    }
}
