/*
 * Manages a screen's title bar and top-right menu. It sets the content view, inflates the menu
 * with a cart badge, labels the login item, routes the notification action to login or cart, and
 * sets the action bar title and back arrow. setLoginLabel, setTitle and visibleBackArrow only
 * store values; setTopRightMenu and setBackArrowAndTitle apply them, so the setters must run
 * first.
 */
package com.galrelin.mygascustomernew2.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.activity.CartActivity;
import com.galrelin.mygascustomernew2.count.Utils;
import com.galrelin.mygascustomernew2.credential.AccountVerificationActivity;
import com.galrelin.mygascustomernew2.credential.UserState;
import com.galrelin.mygascustomernew2.retrofit.AuthApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Title-bar and menu helper built with the current screen as context. setOnClickActionNotification
 * and setContainer cast that context to Activity, so it must be one.
 */
public class TitleBarAction {


    private Context context = null;
    /**
     * The device's Settings.Secure.ANDROID_ID, read once in the constructor.
     */
    public String device_id = null;
    /**
     * Applied only while the user is first-time or logged out; setLoginLabel refreshes it.
     */
    private String menuTitle = "Login";
    private String name = "";
    private Boolean showBackArrow = true;

    /**
     * The context must be non-null, because its content resolver is read at once.
     */
    public TitleBarAction(Context context) {
        this.context = context;
        this.device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Reset the context
    public void setActivity( Context context ) {
        // Replaces the context for all later calls; device_id keeps the value read from the first
        // context.
        this.context=context;
    }

    // set container by view
    public void setContainer(View view) {
        ((Activity) context).setContentView(view);
    }

    // set container by ID
    public void setContainer(@LayoutRes int layoutResID) {
        ((Activity) context).setContentView(layoutResID);
    }

    // set container by view with layout params
    public void setContainer(View view, ViewGroup.LayoutParams params) {
        ((Activity) context).setContentView(view,params);
    }

    // Defiene the menu Label
    public void setLoginLabel(){

        // The label follows AuthApiClient.is_logged_in, while setTopRightMenu decides from
        // UserState whether to apply it.
        if( AuthApiClient.is_logged_in( context ) ){
            this.menuTitle = "Logout";
        }else{
            this.menuTitle = "Login";
        }

    }

    // TOP RIGHT MENU
    @SuppressLint("RestrictedApi")
    public Menu setTopRightMenu( MenuInflater inflater , Menu menu , int cartCount ){

        if (menu instanceof MenuBuilder){
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }

        // The menu resource must contain action_notifications with a LayerDrawable icon and also
        // action_logout, or the cast and lookups below fail.
        inflater.inflate(R.menu.main_menu_1 , menu);

        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.action_notifications).getIcon();
        Utils.setBadgeCount(context, icon, cartCount);

        MenuItem menuItem = menu.findItem(R.id.action_logout);
        // In any other state, the item keeps the title from the menu resource.
        if (UserState.getCurrentState(context)==UserState.FIRST_TIME||UserState.getCurrentState(context)==UserState.LOGGED_OUT) {
            menuItem.setTitle(menuTitle);
        }

        return menu;
    }


    public void setOnClickActionNotification(){
        // Both branches start the next screen and then finish the current one, which must be an
        // Activity, so it leaves the back stack.
        if (UserState.getCurrentState(context)==UserState.FIRST_TIME||UserState.getCurrentState(context)==UserState.LOGGED_OUT) {
            Intent intent=new Intent(context, AccountVerificationActivity.class);
            intent.putExtra("LOGIN_VALUE","3");
            Log.d("Problem","Ok...");
            context.startActivity(intent);
            ((Activity)context).finish();
        }
        else {
            Intent intent=new Intent(context, CartActivity.class);
            intent.putExtra("CART_VALUE","0");
            context.startActivity(intent);
            ((Activity)context).finish();
        }
    }

    public void setTitle(String name){
        this.name=name;
    }

    public void visibleBackArrow( Boolean status ){
        this.showBackArrow = status;
    }

    /**
     * Reads the values stored by setTitle and visibleBackArrow; the defaults are an empty title
     * and a visible arrow.
     */
    public void setBackArrowAndTitle(FragmentActivity con){

        con.getSupportFragmentManager();
        FragmentManager fragmentManager=con.getSupportFragmentManager();
        new ViewPagerAdapter(fragmentManager);
        // Throws ClassCastException unless the activity is an AppCompatActivity.
        final AppCompatActivity activity = (AppCompatActivity)con;
        ActionBar actionBar = activity.getSupportActionBar();
        // With no support action bar, nothing is set and no error is raised.
        if(actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(showBackArrow);
            actionBar.setTitle(name);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment grows together, so one
     * position indexes both; a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
