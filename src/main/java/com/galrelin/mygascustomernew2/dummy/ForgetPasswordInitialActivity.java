/*
 * First step of a password reset: the user enters a mobile number, and a click sends it to the
 * server as a reset request. On a successful reply the screen opens ForgetPasswordActivity from
 * the credential package. Otherwise it shows the server's mobile number error, the HTTP status
 * text or the network error. The submit button is disabled while a request is out and enabled
 * again on any failure and in onResume. One label, errorText, shows progress, errors and success,
 * and its colour changes along the way.
 */
package com.galrelin.mygascustomernew2.dummy;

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

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.ForgetPasswordActivity;
import com.galrelin.mygascustomernew2.model.credential.ChangePasswordRequest;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordInitialActivity extends AppCompatActivity {

    EditText editText;
    Button buttonSubmit;
    /**
     * Set from the input on each click and read by sendPasswordResetApi, which takes no arguments.
     */
    String mobileNumber;
    TextView errorText;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pin_init);
        // initView must run first, because enableButtonEvent sets the listener on the button that
        // initView looks up.
        initView();
        enableButtonEvent();
    }

    private void goToForgetPasswordActivity(){
        // Starts the next screen without extras and without finishing this one, so Back returns
        // here.
        intent = new Intent(this,ForgetPasswordActivity.class);
        startActivity(intent);
    }

    private void enableButtonEvent(){
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // White "Requesting...!" shows while the request is out; disabling the button
                // blocks a second send until a reply enables it again.
                errorText.setTextColor(Color.rgb(255,255,255));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Requesting...!");
                buttonSubmit.setEnabled(false);
                mobileNumber = editText.getText().toString();
                Log.d("InputMobile","MobileNumber: "+mobileNumber);

                sendPasswordResetApi();
            }
        });
    }

    private void initView(){
        editText = findViewById(R.id.mobile_number);
        buttonSubmit = findViewById(R.id.btn_send);
        errorText = findViewById(R.id.mobile_number_error);
        buttonSubmit.setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables the button each time the screen comes back, for example when the user returns
        // from the next screen after a success disabled it.
        buttonSubmit.setEnabled(true);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }





    /**
     * Changes only text and visibility, so the colour stays whatever was last set; nothing happens
     * before initView has found the label.
     */
    public void setErrorText(String errorText){
        if(this.errorText!=null){
            this.errorText.setText(errorText);
            this.errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the colour to yellow before hiding, so a later setErrorText with no colour change of
     * its own shows yellow text.
     */
    public void hideErrorText(){
        if(this.errorText!=null){
            errorText.setTextColor(Color.rgb(255,255,0));
            this.errorText.setVisibility(View.GONE);
            this.errorText.setText("");
        }
    }

    /**
     * The cyan "Success!" is hidden again within the same call, so the label ends hidden and the
     * next screen opens at once; the button stays disabled until onResume.
     */
    public void onPasswordResetApiSuccess(ChangePasswordRequest changePasswordRequestBody){
        buttonSubmit.setEnabled(false);
        errorText.setTextColor(Color.rgb(0,255,255));
        setErrorText("Success!");
        hideErrorText();
        goToForgetPasswordActivity();
    }

    /**
     * Enables the button and shows the server's mobile number error; getErrors() is used directly,
     * so a failed reply must carry it.
     */
    public void onPasswordResetApiError(ChangePasswordRequest changePasswordRequestBody){
        buttonSubmit.setEnabled(true);

        String mobile_number_error = changePasswordRequestBody.getErrors().getMobileNumber();
        Log.d("error_mobile_number",mobile_number_error);
        setErrorText(mobile_number_error);
    }

    @SuppressLint("CheckResult")
    private void sendPasswordResetApi(){
        // Sends the number, the name of the field it fills and the action "reset"; the call runs
        // on the io scheduler and its callbacks run on the main thread.
        RetrofitApiClient.getApiInterface().changePasswordRequest(mobileNumber,"mobile_number","reset")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    // Non-200 replies log the error body, show the status message in place of
                    // "Requesting...!" and re-enable the button so the user can retry.
                    if (response.code()==200){
                        Log.d("tag","Response String:"+new String(response.body().toString()));
                        ChangePasswordRequest changePasswordRequestBody = response.body();

                        Boolean successStatus = changePasswordRequestBody.getSuccess();
                        if (successStatus){
                            onPasswordResetApiSuccess(changePasswordRequestBody);
                        }else {
                            onPasswordResetApiError(changePasswordRequestBody);
                        }

                    }else {

                       Log.d("tag","Error body:"+new String(response.errorBody().bytes()));
                       buttonSubmit.setEnabled(true);
                       setErrorText(response.message());


                    }


                },
                error -> {
                    // Network failures are logged and shown as a message, and the button is
                    // re-enabled so the user can resend.
                    buttonSubmit.setEnabled(true);
                    Log.d("tag","Error on Reset Pin:",error);
                    MyProgress.showMessage(ForgetPasswordInitialActivity.this,error.getMessage());
                },
                () -> {});
    }

}
