/*
 * Resets the user's franchise selection on the server and holds that call's JSON reply.
 * resetFranchise reads the session key, dealer ID and selected area ID from SharedData, adds the
 * device's ANDROID_ID and sends them through the Retrofit API off the main thread. A 200 reply
 * writes the returned area, division, district and thana IDs back to SharedData and blanks both
 * dealer IDs before calling dialogAction.onResetFranchise. Any other status or a stream error
 * hides the progress message and shows the status text or error message instead.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyDialog;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.Nullable;

public class FranchiseResetModel
{
    /**
     * Starts false, so a reply that leaves out "success" reads as not successful when the
     * converter keeps field defaults.
     */
    @SerializedName("success")@Expose
    protected Boolean success = false;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @SerializedName("user_area_id")@Expose
    protected String user_area_id = "";

    public String getUser_area_id() {
        return user_area_id;
    }

    public void setUser_area_id(String user_area_id) {
        this.user_area_id = user_area_id;
    }

    /**
     * Count of carts the server reports removed by the reset; only logged here.
     */
    @SerializedName("num_of_cart_removed")@Expose
    protected Integer num_of_cart_removed = 0;

    public Integer getNum_of_cart_removed() {
        return num_of_cart_removed;
    }

    public void setNum_of_cart_removed(Integer num_of_cart_removed) {
        this.num_of_cart_removed = num_of_cart_removed;
    }

    /**
     * Starts as an empty AreaInfo so the getArea_details() chains in the success path have an
     * object to read when the reply omits this key.
     */
    @SerializedName("area_details")@Expose
    protected AreaInfo area_details = new AreaInfo();

    public AreaInfo getArea_details() {
        return area_details;
    }

    public void setArea_details(AreaInfo area_details) {
        this.area_details = area_details;
    }

    /**
     * Same reset, with a fixed progress text so the user sees a wait message.
     */
    public static void resetFranchise(final Context context, final MyDialog.MyDialogAction dialogAction)
    {
        FranchiseResetModel.resetFranchise(context, dialogAction, "Franchise reseting\nPlease wait...");
    }

    /**
     * A null or empty message skips the progress display; the response handler still calls
     * hideMessage on every path.
     */
    public static void resetFranchise(final Context context, final MyDialog.MyDialogAction dialogAction, @Nullable String message)
    {
        String login_session_key = SharedData.getLoginSessionKey(context);
        String android_device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String franchise_dealer_id = SharedData.getFranchiseDealerId(context);
        String selectedAreaID = SharedData.getSelectedAreaID(context);

        //Show progress message
        if (message != null && !message.equals(""))
            MyProgress.showMessage(context, message);

        // subscribeOn runs the request on the io scheduler and observeOn delivers the result to
        // the main thread, where the UI and SharedData calls below run.
        RetrofitApiClient
                .getApiInterface()
                .resetFranchise(login_session_key, "app", android_device_id, franchise_dealer_id, selectedAreaID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response ->
                {
                    // Only a 200 reply changes stored state; any other status is shown. observeOn puts this callback on the
                    // main thread, so the UI calls here are allowed.
                    if(response.code() == 200)
                    {
                        //Hide progress message
                        MyProgress.hideMessage();
                        // The body is read only after a 200 status; the success branch expects it
                        // to be non-null.
                        FranchiseResetModel resetModel = response.body();

                        Log.d("RESET_CHECK",   "Success: " + resetModel.getSuccess());
                        Log.d("RESET_CHECK",   "Num Of Cart Removed: " + resetModel.getNum_of_cart_removed());
                        Log.d("RESET_CHECK",   "AreaID: " + resetModel.getUser_area_id());
                        Log.d("RESET_CHECK",   "DivisionID: " + resetModel.getArea_details().getDivision_id());
                        Log.d("RESET_CHECK",   "DistrictID " + resetModel.getArea_details().getDistrict_id());
                        Log.d("RESET_CHECK",   "ThanaID: " + resetModel.getArea_details().getThana_id());
                        Log.d("RESET_CHECK",   "To String: " + resetModel.getArea_details().toString());

                        resetModel.getUser_area_id();
                        // The stored area ID comes from area_details, not from user_area_id.
                        SharedData.saveSelectedAreaID(context, resetModel.getArea_details().getArea_id());

                        SharedData.saveSelectedDivisionID(context, resetModel.getArea_details().getDivision_id());
                        SharedData.saveSelectedDistrictID(context, resetModel.getArea_details().getDistrict_id());
                        SharedData.saveSelectedThanaID(context, resetModel.getArea_details().getThana_id());

                        // Blanking both dealer IDs after the area is saved means later reads see
                        // no franchise dealer.
                        SharedData.saveFranchiseDealerId(context, "");
                        SharedData.saveFranchiseDealerAreaId(context, "");

                        // Runs after SharedData is updated, so the listener already sees the new
                        // area IDs.
                        dialogAction.onResetFranchise(resetModel);
                    } else {
                        //Hide progress message and show the failed status
                        MyProgress.hideMessage();
                        // Replaces the wait message with the HTTP status text, for example "Not
                        // Found" on a 404.
                        MyProgress.showMessage(context, response.message());
                    }
                },
                error ->
                {
                    //Hide progress message
                    MyProgress.hideMessage();
                    // Network or parse failures end up here and show the throwable's message.
                    MyProgress.showMessage(context, error.getMessage());
                },
                () ->
                {
                });

    }


}
