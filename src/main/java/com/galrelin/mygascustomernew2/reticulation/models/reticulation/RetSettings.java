/*
 * Turns a RetUser's service charge and price into editable setting rows and sends changed settings
 * to the server through JsonApi. Each row has a label, a current value, an update key and a dialog
 * config. Rows live in a static list that every caller shares, and the list is rebuilt only when
 * get sees a different user object or an empty list. saveSetting runs asynchronously and reports
 * through the success and failure listener interfaces.
 */
package com.galrelin.mygascustomernew2.reticulation.models.reticulation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonApi;
import com.galrelin.mygascustomernew2.utils.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class RetSettings {
    /**
     * Static, so it is shared by every caller. get starts a new one for each new ret_user.
     */
    private static ArrayList<RetSettings> settingList = new ArrayList<>();
    /** The ret_user the list was built from: a new login or load gives a new one. */
    private static RetUser settingUser;
    /**
     * update_key is the tag that get stores on each row, either "update_service_charge" or
     * "update_price_kg_cm".
     */
    private String key = "", value = "", update_key = "";
    private MyDialog.InputConfig inputConfig = MyDialog.InputConfig.get();

    private static void putSetting(String key, String value, String update_key) {
        RetSettings.putSetting(key, value, update_key, MyDialog.InputConfig.get());
    }

    /**
     * Appends to the shared list without checking for an existing key, so two calls with the same
     * key give two rows.
     */
    private static void putSetting(String key, String value, String update_key, MyDialog.InputConfig inputConfig) {
        RetSettings retSettings = new RetSettings();
        retSettings.key = key;
        retSettings.value = value;
        retSettings.update_key = update_key;
        retSettings.inputConfig = inputConfig;
        settingList.add(retSettings);
    }

    /**
     * Builds the two rows from ret_user's charge and price, in a new list when ret_user is not the
     * one of the last call. For the same ret_user it returns the same list, with its saved edits.
     */
    public static ArrayList<RetSettings> get(RetUser ret_user) {
        // Fetched before the cache check, so a config is requested even when the cached list is
        // returned.
        MyDialog.InputConfig inputConfig = MyDialog.InputConfig.get();
        // Compares by reference, so a RetUser with identical data but a different object still
        // triggers a rebuild. A null ret_user on a rebuild throws at getServiceCharge.
        if (settingList.size() == 0 || settingUser != ret_user) {
            // Creates a new list rather than calling clear(), so lists handed out by earlier calls
            // keep their old rows.
            settingList = new ArrayList<>();
            settingUser = ret_user;
            // The chained assignment sets the first config's title and keeps it for reuse in the
            // price row.
            String editTitle = inputConfig.title = "Edit Setting";
            inputConfig.content = "Edit Service charge";
            RetSettings.putSetting("Service Charge", ret_user.getServiceCharge(), "update_service_charge", inputConfig);

            MyDialog.InputConfig inputConfig2 = MyDialog.InputConfig.get();
            inputConfig2.title = editTitle;
            inputConfig2.content = "Edit Price (in kg Per Qubic Meter)";
            RetSettings.putSetting("Price (Kg/m^3)", ret_user.getPriceKgCm(), "update_price_kg_cm", inputConfig2);
        }
        // Returns the live static list, so any edit a caller makes to the list or its rows is seen
        // by every later caller until the next rebuild.
        return settingList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUpdate_key() {
        return update_key;
    }

    public void setUpdate_key(String update_key) {
        this.update_key = update_key;
    }

    public MyDialog.InputConfig getInputConfig() {
        return inputConfig;
    }

    public void setInputConfig(MyDialog.InputConfig inputConfig) {
        this.inputConfig = inputConfig;
    }

    /**
     * onSuccess gets the parsed body of a 2xx reply, which may be null. onError gets the HTTP code
     * and reason text of any other reply.
     */
    public interface setResponseSuccess {
        void onSuccess(SaveSettingData settingData);
        void onError(Integer error_code, String error_msg);
    }

    public interface setResponseFailure {
        void onFailed(Throwable error);
    }

    public static void saveSetting(HashMap<String, String> formMap, @Nullable setResponseSuccess success) {
        saveSetting(formMap, success, null);
    }

    public static void saveSetting(HashMap<String, String> formMap, @Nullable setResponseSuccess success, @Nullable setResponseFailure failure) {
        // The request is sent only when the map has three or more entries. With two or fewer
        // entries nothing is sent and no listener is ever called.
        if (formMap.size() > 2) {
            JsonApi.get().saveRetSettings(formMap).enqueue(new Callback<SaveSettingData>() {
                @Override
                public void onResponse(@NotNull Call<SaveSettingData> call, @NotNull Response<SaveSettingData> response) {
                    if (response.isSuccessful()) {
                        SaveSettingData saveSettingData = response.body();
                        if (success != null) {
                            success.onSuccess(saveSettingData);
                        }
                    } else {
                        if (success != null) {
                            success.onError(response.code(), response.message().toString());
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call call, @NotNull Throwable t) {
                    if (failure != null) {
                        failure.onFailed(t);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public class SaveSettingData {
        /**
         * The update count arrives as text and success as a boxed Boolean, so either can be null
         * if the reply sends an explicit null.
         */
        @SerializedName("num_of_update") @Expose private String num_of_update = "0";
        @SerializedName("success") @Expose private Boolean success = false;
        @SerializedName("updated_value") @Expose private String updated_value = "";

        public String getUpdated_value() {
            return updated_value;
        }

        public void setUpdated_value(String updated_value) {
            this.updated_value = updated_value;
        }

        public String getNum_of_update() {
            return num_of_update;
        }

        public void setNum_of_update(String num_of_update) {
            this.num_of_update = num_of_update;
        }

        public Boolean getSuccess() {
            return success;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

    }

}
