/*
 * Lets the user set a new password once a reset code has been accepted. onCreate takes the code
 * from the "VerificationCode" intent extra, and each tap on send clears the three field error
 * labels and calls passwordReset with that code and the two trimmed password entries.
 * passwordReset shows a progress dialog, sends the request on an IO thread and handles the reply
 * on the main thread. A 200 reply with success true shows the server message; with success false,
 * each non-empty per-field error is shown. Any other status, or a thrown error, puts its message
 * in the status label.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.model.credential.ChangePassword;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public class ForgetPasswordActivity extends AppCompatActivity {
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_new_password_retype)
    EditText et_new_password_retype;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.code_error)
    TextView code_error;
    @BindView(R.id.password_error)
    TextView password_error;
    @BindView(R.id.repeat_password_error)
    TextView repeat_password_error;
    @BindView(R.id.txt_action_status)
    TextView txt_action_status;
    String new_password;
    String new_password_retype;
    String mobile_number = "";
    /**
     * The code from the launching intent, or null if the extra was absent; every request sends it
     * unchanged.
     */
    String code;
    /**
     * The dialog from the latest showProgress call; it stays null until the first send.
     */
    private ProgressDialog progress;

    /**
     * The one status label is shown and its text replaced on each call.
     */
    public void setActionStatus(String message) {
        txt_action_status.setVisibility(View.VISIBLE);
        txt_action_status.setText(message);
    }

    public void hideActionStatus() {
        txt_action_status.setVisibility(View.GONE);
    }

    /**
     * The key picks the label and matches the error fields of the server reply. Any key other than
     * "code", "password" or "repeat_password" changes nothing.
     */
    public void setErrorText(String key, String errorText) {
        switch (key) {
            case "code":
                code_error.setVisibility(View.VISIBLE);
                code_error.setText(errorText);
                break;
            case "password":
                password_error.setVisibility(View.VISIBLE);
                password_error.setText(errorText);
                break;
            case "repeat_password":
                repeat_password_error.setVisibility(View.VISIBLE);
                repeat_password_error.setText(errorText);
                break;
        }
    }

    /**
     * Hides the label but keeps its old text, which the next setErrorText call replaces.
     */
    public void hideErrorText(String key) {
        switch (key) {
            case "code":
                code_error.setVisibility(View.GONE);
                break;
            case "password":
                password_error.setVisibility(View.GONE);
                break;
            case "repeat_password":
                repeat_password_error.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("VerificationCode");
        init();
    }

    /**
     * Only wires the button: the password fields are read again on each click, so the request
     * carries what is typed at the moment of the tap.
     */
    private void init() {
        new_password = et_new_password.getText().toString().trim();
        new_password_retype = et_new_password_retype.getText().toString().trim();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three labels first keeps errors from an earlier attempt from
                // showing beside the new reply.
                hideErrorText("code");
                hideErrorText("password");
                hideErrorText("repeat_password");
                passwordReset(code, et_new_password.getText().toString().trim(), et_new_password_retype.getText().toString().trim());
            }
        });
    }

    /**
     * Each of the three server error strings decides its own label: empty hides it, non-empty
     * shows it. For example, code "" and password "too short" leave only the password label
     * visible under the status line.
     */
    private void onPasswordResetFailed(ChangePassword changePassword) {
        setActionStatus("Please check following error(s)...!");
        if (changePassword.getErrors().getCode().isEmpty()) {
            hideErrorText("code");
        } else {
            setErrorText("code", changePassword.getErrors().getCode());
        }

        if (changePassword.getErrors().getPassword().isEmpty()) {
            hideErrorText("password");
        } else {
            setErrorText("password", changePassword.getErrors().getPassword());
        }

        if (changePassword.getErrors().getRepeatPassword().isEmpty()) {
            hideErrorText("repeat_password");
        } else {
            setErrorText("repeat_password", changePassword.getErrors().getRepeatPassword());
        }
    }

    /**
     * On success every field label is hidden and the server message is shown after a fixed prefix.
     */
    private void onPasswordResetSuccess(ChangePassword changePassword) {
        hideErrorText("code");
        hideErrorText("password");
        hideErrorText("repeat_password");
        setActionStatus("Message: Success: " + changePassword.getMessage());
    }

    /**
     * Returns at once, before any reply. The reference holds "" then and is set to "true" later on
     * the main thread only when a 200 reply arrives, whatever its success flag.
     */
    @SuppressLint("CheckResult")
    public AtomicReference<String> passwordReset(String code, String newPassword, String repeatPassword) {
        showProgress();
        // The device's ANDROID_ID is sent with the request.
        String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AtomicReference<String> resultStatePassed = new AtomicReference<>("");
        // Arguments go in this order: code, new password, repeated password, "reset", device id,
        // an empty string, "app".
        RetrofitApiClient.getApiInterface()
                .updatePassword(
                        code,
                        newPassword,
                        repeatPassword,
                        "reset",
                        device_id,
                        "",
                        "app"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog is dismissed first, so it closes whichever branch follows.
                    hideProgress();
                    // Only a 200 reply's body is read; its success flag then picks the success or
                    // failure handler.
                    if (response.code() == 200) {
                        resultStatePassed.set("true");
                        Log.d("tag", "Response String:" + new String(response.body().toString()));
                        ChangePassword changePassword = response.body();
                        boolean status = changePassword.getSuccess();
                        String message = changePassword.getMessage();
                        if (status) {
                            onPasswordResetSuccess(changePassword);
                        } else {
                            onPasswordResetFailed(changePassword);
                        }
                    } else {
                        hideProgress();
                        // A non-200 reply shows the HTTP status message in the status label.
                        setActionStatus(response.message());
                    }
                }, throwable -> {
                    hideProgress();
                    // A thrown error's message goes both to the status label and to
                    // MyProgress.showMessage.
                    setActionStatus(throwable.getMessage());
                    MyProgress.showMessage(this, throwable.getMessage());
                }, () -> {
                });
        return resultStatePassed;
    }

    public void showProgress() {
        // A new dialog is built on each call and replaces the reference held in progress.
        progress = new ProgressDialog(this);
        progress.setMessage("please wait.");
        progress.show();
    }

    public void hideProgress() {
        // The null check covers a call made before any showProgress; isShowing avoids dismissing a
        // dialog that is already closed.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
