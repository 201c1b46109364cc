/*
 * Launches a stored Intent from a given activity. setIntent keeps it in a static field shared by
 * all callers, and goToActivityFromReference starts it, reordering to the front while HomeActivity
 * reports itself active.
 */
package com.galrelin.mygascustomernew2.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galrelin.mygascustomernew2.activity.HomeActivity;

public class MyGasApplication {

    private static Intent intent;
    private static Context activityContext;

    public static void setIntent(Intent intent) {
        MyGasApplication.intent = intent;
    }

    public static void goToActivityFromReference(String activityName, Context con, AppCompatActivity activity){

        switch (activityName){
            case "ProductGasActivity":

                break;
            case "CartActivity":

                break;
            case "AreaSelectActivity":

                break;
        }

        // With no stored intent, nothing is launched.
        if (intent!=null) {
            if (HomeActivity.isActive()){
                // setFlags replaces any flags already on the stored intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                Log.d("ACTIVITY-IS-ACTIVE","HomeActivity is active");
                // startActivityIfNeeded, here with request code 0, does not launch when the intent
                // would resolve to the calling activity itself.
                activity.startActivityIfNeeded(intent, 0);
            }else {
                activity.startActivity(intent);
            }
        }


    }


}
