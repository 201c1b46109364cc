/*
 * Asks the server whether a franchise dealer applies to the stored session, dealer and area, and
 * is also the Gson shape of that server reply. check shows a progress message and reads the
 * session key, stored franchise dealer id and selected area id from SharedData, plus the device's
 * ANDROID_ID. It sends these with a fixed app name through Retrofit. The request runs on the IO
 * scheduler and its result is handled on the main thread, where the progress message is hidden
 * before one CheckerAction callback runs for each response or error.
 */
package com.galrelin.mygascustomernew2.model.Franchise;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Doubles as the reply body that onChecked receives, so the getters below read what the server
 * returned.
 */
public class FranchiseChecker {
    /**
     * The defaults survive a reply that omits a key, because Gson builds this class through its
     * implicit no-argument constructor; an explicit JSON null still overwrites them with null.
     */
    @SerializedName("has_franchise_dealer")
    @Expose
    private Boolean has_franchise_dealer = false;
    @SerializedName("franchise_dealer_id")
    @Expose
    private String franchise_dealer_id = "0";

    /**
     * Callers pass a context that can show the progress message. Both callbacks arrive on the
     * Android main thread, so they may update views directly.
     */
    public static void check(Context context, CheckerAction checkerAction) {

        // Shown before the request starts and hidden in every result branch below, before the
        // callback runs.
        MyProgress.showMessage(context, "Please wait...");

        final String sessionKey = SharedData.getLoginSessionKey(context);
        String appName = "app";
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // Android Id
        String callFranchiseDealerId = SharedData.getFranchiseDealerId(context);
        String dealerAreaId = SharedData.getSelectedAreaID(context);

        RetrofitApiClient.getApiInterface().checkFranchise(sessionKey, appName, deviceID, callFranchiseDealerId, dealerAreaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // onChecked runs only for HTTP 200, with whatever body Retrofit parsed; any other
                    // status is shown and passed to onError as an HttpException.
                    if (response.code() == 200) {
                        // Response.body() is nullable, and the value is handed on unchecked, so
                        // onChecked must tolerate null.
                        FranchiseChecker franchiseChecker = response.body();
                        MyProgress.hideMessage();
                        checkerAction.onChecked(franchiseChecker);
                    } else {
                        // Retrofit's HttpException message has the form "HTTP <code> <message>",
                        // so a 404 reply shows as "HTTP 404 Not Found".
                        HttpException failure = new HttpException(response);
                        MyProgress.hideMessage();
                        // This error message stays on screen after the callback returns; nothing
                        // here hides it.
                        MyProgress.showMessage(context, failure.getMessage());
                        checkerAction.onError(failure);
                    }
                }, throwable -> {
                    // Reached for network failures and body-parsing errors, which never produce a
                    // Response.
                    MyProgress.hideMessage();
                    MyProgress.showMessage(context, throwable.getMessage());
                    checkerAction.onError(throwable);
                }, () -> {
                });
    }

    /**
     * Unboxing this result throws NullPointerException if the reply carried has_franchise_dealer
     * as null.
     */
    public Boolean has_franchise_dealer() {
        return has_franchise_dealer;
    }

    public void setHas_franchise_dealer(Boolean has_franchise_dealer) {
        this.has_franchise_dealer = has_franchise_dealer;
    }

    public String get_franchise_dealer_id() {
        return franchise_dealer_id;
    }

    public void setFranchise_dealer_id(String franchise_dealer_id) {
        this.franchise_dealer_id = franchise_dealer_id;
    }

    /**
     * Implemented by the screen that calls check; only one of its two methods runs for a given
     * response or error.
     */
    public interface CheckerAction {
        void onChecked(FranchiseChecker franchiseChecker);

        void onError(Throwable throwable);
    }
}
