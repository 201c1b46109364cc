/*
 * Shared base for the app's screens. On creation it saves the device's ANDROID_ID through
 * SharedData and looks up an optional status TextView. A static flag, set in onStart and cleared
 * in onStop, tells other screens whether an activity of this family is in the started state. The
 * top-right menu is built by TitleBarAction with the current cart count. On restart a background
 * task re-reads the cart total and invalidates the menu so the count is redrawn. Menu items lead
 * to logout, profile, cart or back navigation, and profile and cart depend on UserState.
 */
package com.galrelin.mygascustomernew2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.retrofit.AuthApiClient;
import com.galrelin.mygascustomernew2.utils.MyProgress;
import com.galrelin.mygascustomernew2.utils.TitleBarAction;

public class ActivityBase extends AppCompatActivity {

    /**
     * Static, so one value is shared by every subclass: whichever instance ran onStart or onStop
     * most recently decides it.
     */
    protected static boolean isActive = false;
    /**
     * Badge value read only when the menu is built, so a new count shows only after
     * invalidateOptionsMenu.
     */
    protected int mNotificationsCount = 0;
    /**
     * Static slot written with the current activity on every menu selection; AreaSelectActivity's
     * constructor also writes it.
     */
    protected static AppCompatActivity backActivity ;
    protected TitleBarAction TitleBar ;
    protected String device_id;
    private Menu menu;
    protected TextView textViewStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every subclass's onCreate, so SharedData.getDeviceId has a value for later API
        // calls such as the one in AreaSelectActivity.
        device_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        SharedData.saveDeviceId(this,device_id);
        // Subclasses call super.onCreate before setContentView, so this lookup can find nothing;
        // showStatus allows for a null view.
        textViewStatus = findViewById(R.id.textViewStatus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when returning from the stopped state, so the badge is refreshed on
        // coming back and not on first launch.
        new FetchCountTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    public static boolean isActive() {
        return isActive;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        backActivity = this;
        item.getItemId();
        switch (item.getItemId()) {
            case R.id.action_logout: {
                Log.d("homeLoginhomeLogin","ok");
                logout();
                return true;
            }
            case R.id.action_user_profile: {
                gotoUserProfile();
                return true;
            }
            case R.id.action_notifications: {
                // Cart opens for any state other than FIRST_TIME and LOGGED_OUT; otherwise
                // verification starts with LOGIN_VALUE "3", while the profile path uses "4".
                if (UserState.getCurrentState(this) != UserState.FIRST_TIME &&
                        UserState.getCurrentState(this) != UserState.LOGGED_OUT) {
                    Intent intent = new Intent(this, CartActivity.class);
                    intent.putExtra("CART_VALUE","0");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, AccountVerificationActivity.class);
                    intent.putExtra("LOGIN_VALUE","3");
                    startActivity(intent);
                }

                return true;
            }
            case android.R.id.home:
                Log.d("activity_base", "ok...");
                // Fragments pushed onto the back stack are popped first; only an empty stack
                // reaches onBackPressed.
                if ( getSupportFragmentManager().getBackStackEntryCount() > 0 )
                {
                    getSupportFragmentManager().popBackStack();
                }
                else {
                    onBackPressed();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // A new TitleBarAction is made on each rebuild, and the menu it returns is the one kept in
        // the field and passed to super.
        TitleBar = new TitleBarAction(this);
        this.menu = TitleBar.setTopRightMenu(getMenuInflater(),menu,
                mNotificationsCount);

        return super.onCreateOptionsMenu(this.menu);
    }

    protected void logout() {
        // The local state becomes LOGGED_OUT before the server logout call, and the wait message
        // is shown last.
        UserState.setToLoggedOutState(this);
        new AuthApiClient().logout(this);
        MyProgress.showPleaseWaitMessage(this);
    }

    protected void gotoUserProfile() {
        if (UserState.getCurrentState(this) != UserState.FIRST_TIME &&
                UserState.getCurrentState(this) != UserState.LOGGED_OUT) {
            Intent goProfileIntent = new Intent(this, CustomerProfileActivity.class);
            startActivity(goProfileIntent);
        }
        else {
            Intent intent = new Intent(this, AccountVerificationActivity.class);
            intent.putExtra("LOGIN_VALUE","4");
            startActivity(intent);
        }
        return;
    }

    private void updateNotificationsBadge(int count) {
        this.mNotificationsCount = count;
        // Invalidating makes the system call onCreateOptionsMenu again, which reads the updated
        // mNotificationsCount.
        this.invalidateOptionsMenu();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
    /**
     * The cart total is read off the UI thread in doInBackground, and onPostExecute applies it on
     * the UI thread; the inner class keeps a reference to the activity.
     */
    class FetchCountTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            return SharedData.getCartTotalItemNumber(ActivityBase.this);
        }

        @Override
        public void onPostExecute(Integer count) {
            updateNotificationsBadge(count);
        }

    }
    /**
     * A null message hides the view and clears it, "" hides it, and any other text is shown, e.g.
     * "Loading" makes the view visible with that text. The return is null when the layout has no
     * such view.
     */
    protected @Nullable TextView showStatus(String statusMsg) {
        if (textViewStatus != null) {
            if (statusMsg == null) {
                textViewStatus.setVisibility(View.GONE);
                textViewStatus.setText("");
                return textViewStatus;
            }
            if (statusMsg.equals("")) {
                textViewStatus.setVisibility(View.GONE);
                textViewStatus.setText(statusMsg);
                return textViewStatus;
            }
            if (textViewStatus != null) {
                textViewStatus.setText(statusMsg);
                textViewStatus.setVisibility(View.VISIBLE);

            }
        }
        return textViewStatus;
    }

    @Override
    public void onBackPressed() {
        // This follows the same order as the home button: a non-empty fragment back stack is
        // popped rather than leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        }
        else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
