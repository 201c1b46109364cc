/*
 * Checks a verification code typed by the user against the server and, on success, stores the
 * returned account details and opens the home screen. init wires the send button, whose click
 * passes the field's text to sendVerificationCode. That call shows a progress dialog, sends the
 * stored user id and the code through RetrofitApiClient on an io thread, and handles the reply on
 * the main thread. An HTTP 200 with success true saves name, email, session key and phone into
 * both SharedData and Credential, sets the first-time user state and opens HomeActivity. Every
 * other outcome closes the progress dialog, passes a message to a dialog or to
 * MyProgress.showMessage, and keeps the user here.
 */
package com.galrelin.mygascustomernew2.credential;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.HomeActivity;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.credential.VerificationCodeModel;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerificationCodeActivity extends AppCompatActivity {

    EditText et_verification_code;
    ProgressDialog progressDialog;
    private String verificationKey;
    Button btn_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);

        init();
    }

    private void init(){
        btn_send = findViewById(R.id.btn_send);
        et_verification_code = findViewById(R.id.et_verification_code);
        verificationKey = et_verification_code.getText().toString();

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at click time, so it reflects what the user has typed by then.
                String enteredVerificationCode = et_verification_code.getText().toString();
                sendVerificationCode(enteredVerificationCode);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void sendVerificationCode(String enteredVerificationCode) {
        showProgressDialog();

        String deviceCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String referenceCode = "app";
        int userId = SharedData.getUserId(this);

        Log.d("tag12","deviceId code1 : "+deviceCode);
        Log.d("tag12","reference code1 : "+referenceCode);
        Log.d("tag12","userId : "+userId);


        // Inside the lambdas below, this already refers to this activity, so activity and this are
        // the same object; both serve as the Context.
        final VerificationCodeActivity activity = this;

        // subscribeOn runs the request on an io thread and observeOn moves every callback to the
        // main thread, which the callbacks need because they touch dialogs and start activities.
        RetrofitApiClient.getApiInterface()
                .sendVerificationCodeToServer(userId, enteredVerificationCode)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                            // Only exactly 200 takes this branch; a 201 or 204, for example, falls
                            // through to the dialog that shows res.message().
                            if (res.code() == 200) {
                                closeProgressDialog();
                                VerificationCodeModel verificationModel = res.body();
                                Log.d("tag12", "carts response : " + verificationModel.toString());
                                Log.d("tag12", "response code : " + res.code());

                                boolean success = verificationModel.getSuccess();
                                String message = verificationModel.getMessage();

                                String userName = verificationModel.getUserdata().getDisplayName();
                                String sessionKey = verificationModel.getLoginSessionKey();
                                String userEmail = verificationModel.getUserdata().getEmail();
                                String userMobile = verificationModel.getUserdata().getMobileNumber();

                                // The session key is written here before success is checked, so it
                                // is stored even when the server rejects the code; the success
                                // branch writes the same value again.
                                Credential.saveSessionKey(VerificationCodeActivity.this, verificationModel.getLoginSessionKey());
                                SharedData.saveLoginSessionKey(this, verificationModel.getLoginSessionKey());

                                Log.d("tag30","verification confirm message : "+message);
                                Log.d("tag30","userName: " +userName+ "userEmail: "+userEmail+ "userMobile: "+userMobile);

                                // When success is false, the server's message is shown and the user
                                // stays on this screen to try again.
                                if (success){
                                    SharedData.saveUserName(this,userName);
                                    SharedData.saveCustomerName(this,userName);
                                    Credential.saveUserName(VerificationCodeActivity.this,userName);

                                    Credential.saveEmail(VerificationCodeActivity.this,userEmail);
                                    SharedData.saveCustomerEmail(this,userEmail);

                                    Credential.saveSessionKey(VerificationCodeActivity.this,sessionKey);
                                    SharedData.saveLoginSessionKey(this,sessionKey);

                                    SharedData.saveUserPhone(this,userMobile);
                                    SharedData.saveCustomerPhone(this,userMobile);

                                    UserState.setToFirstTimeState(VerificationCodeActivity.this);

                                    Intent intent = new Intent(VerificationCodeActivity.this, HomeActivity.class);
                                    // CLEAR_TOP drops any activities above an existing
                                    // HomeActivity, and finish removes this screen so Back does
                                    // not reopen the code form.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    new MaterialDialog.Builder(activity)
                                            .title("Verification Key Status")
                                            .content(message)
                                            .positiveText("Ok")
                                            .show();
                                }


                            } else {
                                closeProgressDialog();
                                Log.d("tag1","Primary block error ");
                                // Non-200 replies show the HTTP status message rather than a body
                                // field, since no model is read on this path.
                                new MaterialDialog.Builder(activity)
                                        .title("Verification Key Status")
                                        .content(res.message())
                                        .positiveText("Ok")
                                        .negativeText("Cancel")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            // Both button callbacks have empty bodies, so neither
                                            // button triggers any further action.
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                            }
                                        })
                                        .show();
                            }
                        }, // success
                        error -> {
                            // Reached on network or parsing failures, and also when the success
                            // lambda throws, since RxJava's lambda subscriber sends such
                            // exceptions to its error handler.
                            closeProgressDialog();
                            Log.d("tag1","some error ", error);
                            MyProgress.showMessage(activity,error.getMessage());
                        }, //error
                        ()->{
                            // Only logs; all navigation and dialogs happen in the success handler.
                            Log.d("tag1","final block error ");
                        } // completed
                );
    }

    private void showProgressDialog() {
        // A new dialog is created on every send, and the field points at the latest one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait ....");
        progressDialog.show();
    }

    /**
     * Relies on showProgressDialog having run first, as it does before every caller in the
     * response handlers; with no prior show the field would be null.
     */
    private void closeProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
