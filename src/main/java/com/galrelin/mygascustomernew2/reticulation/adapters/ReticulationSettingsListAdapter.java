/*
 * Adapter that lists RetSettings rows as key and value, each with an edit button that opens an
 * input dialog. A click fills the setting's InputConfig with a hint, the current value as prefill,
 * and a callback, then opens it through MyDialog.inputEditor. If the entered text differs from the
 * current value, ignoring case, RetSettings.saveSetting posts a form with the login session key,
 * the device ID, the reference "app", the setting's update key and the new text. A progress
 * message stays up until one of three callbacks hides it. On a successful reply, the model takes
 * the server's value, an alert is shown, and btnOnUpdate binds the same row again so its text and
 * listener use the new value.
 */
package com.galrelin.mygascustomernew2.reticulation.adapters;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.helpers.AuthUserData;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetSettings;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import java.util.ArrayList;
import java.util.HashMap;

public class ReticulationSettingsListAdapter extends ArrayAdapter<RetSettings> {

    public static String TAG = "ReticulationUserListAdapter";
    Context mContext;
    int mResource;
    ArrayList<RetSettings> retSettings;
    String reticulation_id;
    String user_id;
    /**
     * Read once from Settings.Secure.ANDROID_ID in the constructor and sent with every update
     * request from this adapter.
     */
    String device_id = "";

    public ReticulationSettingsListAdapter(Context context, int resource, ArrayList<RetSettings> retSetting) {
        super(context, resource, retSetting);
        mContext = context;
        mResource = resource;
        this.retSettings = retSetting;
        device_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public RetSettings getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        convertView = inflater.inflate(mResource, parent, false);
        // Declared final so the click listeners created in btnOnUpdate can capture it.
        final RetSettings retSetting = getItem(position);
        Button btnUpdateSetting;

        btnUpdateSetting = (Button) convertView.findViewById(R.id.btnSettingEdit);

        // btnOnUpdate fills the inflated row and returns that same view.
        return btnOnUpdate(btnUpdateSetting, retSetting, convertView);
    }

    /**
     * Binds one row and attaches its edit listener. It runs from getView and again after each
     * successful save. Because value is captured when this method runs, binding again is what lets
     * the next dialog prefill the updated value instead of the old one.
     */
    private View btnOnUpdate(final Button btnUpdateSetting, final RetSettings retSetting, final View convertView){

        String updateKey = retSetting.getUpdate_key();
        final String value = retSetting.getValue();
        final String key = retSetting.getKey();
        // The update key, not the display key, is what the server receives as "key".
        final String updateKeyFinal = retSetting.getUpdate_key();
        // The click handler writes hint, prefill and callback into this object each time, just
        // before opening the editor.
        final MyDialog.InputConfig inputConfig = retSetting.getInputConfig();
        TextView settingValue = (TextView) convertView.findViewById(R.id.settingValue);
        TextView settingKey = (TextView) convertView.findViewById(R.id.settingKey);

        if (settingKey != null) {
            settingKey.setText(retSetting.getKey());
        }
        if (settingValue != null) {
            settingValue.setText(retSetting.getValue());
        }


        btnUpdateSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields are set on every click, so the prefill always matches the value
                // captured at the latest binding.
                inputConfig.hint = "Type a value";
                inputConfig.prefill = value;

                inputConfig.inputCallback = new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            // Input that matches the current value ignoring case sends nothing:
                            // for value "On", typing "on" or "On" just closes the dialog with no
                            // request.
                            if(!input.toString().equalsIgnoreCase(value)){
                                HashMap<String, String> formMap = new HashMap<>();

                                // The session key comes from the reticulation helpers'
                                // AuthUserData and ties the change to the logged-in user.
                                formMap.put("login_session_key", AuthUserData.loginSessionKey(getContext()));
                                formMap.put("device_id", device_id);
                                formMap.put("reference", "app");
                                formMap.put("key", updateKeyFinal);
                                formMap.put("value", input.toString());

                                Log.d("UpdateStatus", "device_id: "+ device_id);
                                Log.d("UpdateStatus", "reference: app");
                                Log.d("UpdateStatus", "key: "+ updateKeyFinal);
                                Log.d("UpdateStatus", "value: "+ input.toString());

                                // The progress message goes up before the request, and the
                                // success, error and failure callbacks each hide it first.
                                MyProgress.showMessage(getContext(), "Updating Setting");
                                RetSettings.saveSetting(formMap, new RetSettings.setResponseSuccess() {
                                    @Override
                                    public void onSuccess(RetSettings.SaveSettingData data) {
                                        MyProgress.hideMessage();

                                        Log.d("UpdateStatus", "Num Of Updated: "+data.getNum_of_update());
                                        // A reply with success false hides the progress and leaves
                                        // the model and row unchanged, with no dialog.
                                        if(data.getSuccess()){
                                            // The row shows the value the server reports, not the
                                            // raw input.
                                            retSetting.setValue(data.getUpdated_value());
                                            MyDialog.DialogueConfig dialogueConfig = MyDialog.DialogueConfig.get();
                                            dialogueConfig.setTitle("Success");
                                            dialogueConfig.setContent("Setting Successfully Updated");
                                            dialogueConfig.setPositiveText("Ok");
                                            MyDialog.alert(getContext(),dialogueConfig);
                                            // Binding the same row again refreshes both labels and
                                            // replaces the click listener with one that captures
                                            // the new value.
                                            btnOnUpdate(btnUpdateSetting, retSetting, convertView);
                                        }
                                    }

                                    @Override
                                    public void onError(Integer errCode, String errMessage) {
                                        MyProgress.hideMessage();
                                        // An error code from the server gets a generic dialog; the
                                        // code and message are not shown.
                                        MyDialog.show(getContext(), "Internal Server Error", "Internal Server Error Occured!");
                                        Log.d("UpdateStatus", "___FAILED____");
                                    }

                                }, new RetSettings.setResponseFailure() {
                                    @Override
                                    public void onFailed(Throwable th) {
                                        MyProgress.hideMessage();
                                        MyDialog.show(getContext(), "Failed to update", "Failed to update setting\n\nDetails:\n"+th.getMessage());

                                        Log.d("UpdateStatus", "___FAILED____ F:"+th.getMessage());


                                    }
                                });
                            }
                        }
                    };

                    String title = "Updating "+key;
                    // The callback set above runs when the user submits the MaterialDialog input.
                    MyDialog.inputEditor(getContext(), inputConfig);


            }

        });

        return convertView;

    }


}
