/*
 * Second step of a password reset: the user types a reset code and a new password twice, and the
 * screen sends them to the server and shows the result. ButterKnife fills the view fields in
 * onCreate, then init attaches the button's click handler. Each click clears the three field error
 * labels and calls passwordReset with the current trimmed text. passwordReset shows a progress
 * dialog, makes an RxJava Retrofit call on the io scheduler and handles the reply on the main
 * thread, where the success or failure handler fills the status label and the per-field error
 * labels.
 */
package com.galrelin.mygascustomernew2.dummy;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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

public class ForgetPasswordActivityold extends AppCompatActivity {
    @BindView(R.id.et_code)
    EditText et_code;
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

    String mobile_number="";
    String code, new_password, new_password_retype;
    /**
     * Holds the dialog from the latest showProgress call; each call makes a new one, and
     * hideProgress dismisses only this one.
     */
    private ProgressDialog progress;

    /**
     * Status label for the overall outcome: the server message on success, a general prompt on
     * field errors, or the HTTP or network error text.
     */
    public void setActionStatus(String action_status){
        txt_action_status.setVisibility(View.VISIBLE);
        txt_action_status.setText(action_status);
    }
    public void hideActionStatus(){
        txt_action_status.setVisibility(View.GONE);
    }

    /**
     * errorType picks the label: "repeat_password", "code" or "password"; any other key is
     * ignored. hideErrorText uses the same keys.
     */
    public void setErrorText(String errorType,String errorText){
        switch (errorType){
            case "repeat_password":
                repeat_password_error.setVisibility(View.VISIBLE);
                repeat_password_error.setText(errorText);
                break;

            case "code":
                code_error.setVisibility(View.VISIBLE);
                code_error.setText(errorText);
                break;

            case "password":
                password_error.setVisibility(View.VISIBLE);
                password_error.setText(errorText);
                break;

            default:
                break;

        }

    }

    public void hideErrorText(String errorType){
        switch (errorType){
            case "repeat_password":
                repeat_password_error.setVisibility(View.GONE);
                break;

            case "password":
                password_error.setVisibility(View.GONE);
                break;

            case "code":
                code_error.setVisibility(View.GONE);
                break;

            default:
                break;

        }

    }

    /**
     * ButterKnife.bind must run before init, because init reads the bound views and attaches a
     * listener to them; until binding those fields are null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        code = et_code.getText().toString().trim();
        new_password = et_new_password.getText().toString().trim();
        new_password_retype = et_new_password_retype.getText().toString().trim();

        // Each click sends the text present at that moment, trimmed of surrounding spaces. Old
        // field errors are hidden first, so only errors from the new reply show.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorText("code");
                hideErrorText("password");
                hideErrorText("repeat_password");

                Log.d("tag13","password reset requested");

                passwordReset(et_code.getText().toString().trim(),
                        et_new_password.getText().toString().trim(),
                        et_new_password_retype.getText().toString().trim());

            }
        });
    }

    /**
     * Each of the three server error strings decides its own label: an empty string hides it, and
     * any other string is shown. getErrors() and each string are used directly, so the reply must
     * carry all three, even if they are empty.
     */
    private void onPasswordResetFailed(ChangePassword changePasswordResponseBody){
        setActionStatus("Please check following error(s)...!");
        if (changePasswordResponseBody.getErrors().getCode().isEmpty())
            hideErrorText("code");
        else setErrorText("code",changePasswordResponseBody.getErrors().getCode());

        if (changePasswordResponseBody.getErrors().getPassword().isEmpty())
            hideErrorText("password");
        else setErrorText("password",changePasswordResponseBody.getErrors().getPassword());

        if (changePasswordResponseBody.getErrors().getRepeatPassword().isEmpty())
            hideErrorText("repeat_password");
        else setErrorText("repeat_password",changePasswordResponseBody.getErrors().getRepeatPassword());


    }

    /**
     * Clears all field errors and shows the server message; for example, a message of "Done" is
     * shown as "Message: Success: Done".
     */
    private void onPasswordResetSuccess(ChangePassword changePasswordResponseBody){

        hideErrorText("code");
        hideErrorText("password");
        hideErrorText("repeat_password");
        String actionString="Message: "
                +"Success: "+changePasswordResponseBody.getMessage();
        setActionStatus(actionString);
    }

    /**
     * Returns at once with the reference still holding "". It becomes "true" only later, on the
     * main thread, if the server answers HTTP 200, so a caller reading it right away sees "". The
     * three inputs go first in the request, followed by the fixed values "reset", the device's
     * Android ID, "" and "app".
     */
    @SuppressLint("CheckResult")
    public AtomicReference<String> passwordReset(String fpc,String np,String npr){
        showProgress();

        final AtomicReference<String> atomicString = new AtomicReference<>();
        atomicString.set("");
        // get Android ID
        String android_id = Settings.Secure.getString(ForgetPasswordActivityold.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // subscribeOn moves the network call off the UI thread, and observeOn brings each callback
        // back to it, so the handlers can update views.
        RetrofitApiClient.getApiInterface().updatePassword(fpc,np,npr,"reset",android_id,"","app")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    hideProgress();
                    // Only HTTP 200 parses the body; within it, the success flag chooses between
                    // the success handler and the field-error handler.
                    if (response.code()==200){
                        atomicString.set("true");
                        Log.d("tag","Response String:"+new String(response.body().toString()));
                        ChangePassword changePasswordResponseBody = response.body();

                        Boolean successStatus = changePasswordResponseBody.getSuccess();
                        if (successStatus){
                            onPasswordResetSuccess(changePasswordResponseBody);
                        }else {
                            onPasswordResetFailed(changePasswordResponseBody);
                        }

                    }else {
                        // Any other status code shows the HTTP reason text in the status label.
                        hideProgress();
                        setActionStatus(response.message());
                    }

                },
                error -> {
                    // Network or parsing failures show the exception message both in the status
                    // label and through MyProgress.showMessage.
                    hideProgress();
                    setActionStatus(error.getMessage());
                    MyProgress.showMessage(ForgetPasswordActivityold.this,error.getMessage());
                },
                () -> {});
        return atomicString;
    }

    public void showProgress(){
        progress = new ProgressDialog(ForgetPasswordActivityold.this);
        progress.setMessage("please wait.");
        progress.show();
    }

    /**
     * Does nothing when no dialog has been made yet or the latest one is already closed.
     */
    public void hideProgress(){
        if (progress !=null && progress.isShowing())
            progress.dismiss();
    }
}
