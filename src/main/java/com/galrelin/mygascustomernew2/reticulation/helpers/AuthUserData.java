/*
 * Stores a logged-in user's profile and location ids in the default `SharedPreferences`, under
 * keys made by prefixing each field suffix with the current login session key. The constructor
 * reads the session key from "login_session_key" and then loads every prefixed field. The `save`
 * overloads all funnel into one method that records the session key through `SharedData` and
 * writes only non-null values. `removeAll` blanks the prefixed entries and sets the stored session
 * key to an empty string.
 */
package com.galrelin.mygascustomernew2.reticulation.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;
import com.galrelin.mygascustomernew2.reticulation.models.user.Userdata;

import org.jetbrains.annotations.Nullable;

public class AuthUserData extends Userdata {
    /**
     * Read from the "login_session_key" preference; it is null when nothing has been stored.
     */
    private String loginSessionKey;

    protected String division_id;
    protected String district_id;
    protected String thana_id;
    protected String area_id;
    protected String ret_id;


    /**
     * Each stored key is the session key followed by one of these suffixes. For example, a session
     * key of "k1" stores the division under "k1division_id".
     */
    protected static String DIVISION_ID = "division_id";
    protected static String DISTRICT_ID = "district_id";
    protected static String THANA_ID = "thana_id";
    protected static String AREA_ID = "area_id";
    protected static String RETICULATION_ID = "reticulation_id";



    protected static String USERID = "userID";
    protected static String EMAIL = "email";
    protected static String MOBILE_NUMBER = "mobileNumber";
    protected static String DISPLAY_NAME = "displayName";
    protected static String USERNAME = "username";
    protected static String ROLE = "role";
    protected static String HASH = "hash";
    protected static String PROFILE_PICTURE = "profilePicture";


    public String getDivision_id() {
        return this.division_id;
    }

    public String getDistrict_id() {
        return this.district_id;
    }

    public String getThana_id() {
        return this.thana_id;
    }

    public String getArea_id() {
        return this.area_id;
    }

    public String getRet_id() {
        return this.ret_id;
    }

    public String getLoginSessionKey() {
        return loginSessionKey;
    }

    /**
     * Builds a full `AuthUserData` just to return its session key, so every prefixed field is read
     * as well.
     */
    public static String loginSessionKey(Context context) {
        return new AuthUserData(context).getLoginSessionKey();
    }

    /**
     * When the session key is null or empty, every field keeps its default null value. Otherwise
     * each field is read under its prefixed key, and any key that is absent yields null.
     */
    protected AuthUserData(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        loginSessionKey = pref.getString("login_session_key", null);
        if(loginSessionKey != null && !loginSessionKey.equalsIgnoreCase("")) {
            this.division_id = pref.getString(loginSessionKey + DIVISION_ID, null);
            this.district_id = pref.getString(loginSessionKey + DISTRICT_ID, null);
            this.thana_id = pref.getString(loginSessionKey + THANA_ID, null);
            this.area_id = pref.getString(loginSessionKey + AREA_ID, null);
            this.ret_id = pref.getString(loginSessionKey + RETICULATION_ID, null);

            Log.d("MMM", "DDD: "+RETICULATION_ID+": "+pref.getString(loginSessionKey + RETICULATION_ID, null));
            Log.d("MMM", "DDD: "+RETICULATION_ID+": "+pref.getString(loginSessionKey + RETICULATION_ID, null));

            // The user fields are applied through the setters inherited from `Userdata`, using the
            // same prefixed-key scheme as the location ids above.
            this.setUserId(pref.getString(loginSessionKey + USERID, null));
            this.setEmail(pref.getString(loginSessionKey + EMAIL, null));
            this.setMobileNumber(pref.getString(loginSessionKey + MOBILE_NUMBER, null));
            this.setDisplayName(pref.getString(loginSessionKey + DISPLAY_NAME, null));
            this.setUsername(pref.getString(loginSessionKey + USERNAME, null));
            this.setRole(pref.getString(loginSessionKey + ROLE, null));
            this.setHash(pref.getString(loginSessionKey + HASH, null));
            this.setProfilePic(pref.getString(loginSessionKey + PROFILE_PICTURE, null));
        }
    }

    public static AuthUserData get(Context context) {
        return new AuthUserData(context);
    }

    /**
     * The shorter overloads pass null for whichever of `AreaInfo` and `RetUser` they lack, so the
     * five-argument method skips those groups.
     */
    public static void save(Context context, String loginSessionKey, Userdata userData) {
        save(context, loginSessionKey, userData, null, null);
    }
    public static void save(Context context, String loginSessionKey, Userdata userData, AreaInfo areaInfo) {
        save(context, loginSessionKey, userData, areaInfo, null);
    }
    public static void save(Context context, String loginSessionKey, Userdata userData, RetUser retUser) {
        save(context, loginSessionKey, userData, null, retUser);
    }
    /**
     * The session key must not be null, since `equalsIgnoreCase` is called on it; an empty key
     * makes this method do nothing at all.
     */
    public static void save(Context context, String loginSessionKey, Userdata userData, @Nullable AreaInfo areaInfo, @Nullable RetUser retUser) {
        if(!loginSessionKey.equalsIgnoreCase("")) {
            SharedData.saveLoginSessionKey(context, loginSessionKey);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = preferences.edit();

            // Values that are null are never written, so an earlier saved value under the same key
            // survives and a save only adds or overwrites fields.
            if (retUser != null && retUser.getId() != null) {
                Log.d("MMMM", "SAVE->ManagerID: " + retUser.getId());
                e.putString(loginSessionKey + RETICULATION_ID, retUser.getId());
                Log.d("MMMM", "SAVE->ManagerID: " + RETICULATION_ID+": "+retUser.getId());
            }
            if (areaInfo != null) {
                if (areaInfo.getDivision_id() != null) {
                    e.putString(loginSessionKey + DIVISION_ID, areaInfo.getDivision_id());
                }
                if (areaInfo.getDistrict_id() != null) {
                    e.putString(loginSessionKey + DISTRICT_ID, areaInfo.getDistrict_id());
                }
                if (areaInfo.getThana_id() != null) {
                    e.putString(loginSessionKey + THANA_ID, areaInfo.getThana_id());
                }
                if (areaInfo.getArea_id() != null) {
                    e.putString(loginSessionKey + AREA_ID, areaInfo.getArea_id());
                }
            }


            if (userData.getUserId() != null) {
                e.putString(loginSessionKey + USERID, userData.getUserId());
            }
            if (userData.getEmail() != null) {
                e.putString(loginSessionKey + EMAIL, userData.getEmail());
            }
            if (userData.getMobileNumber() != null) {
                e.putString(loginSessionKey + MOBILE_NUMBER, userData.getMobileNumber());
            }
            if (userData.getDisplayName() != null) {
                e.putString(loginSessionKey + DISPLAY_NAME, userData.getDisplayName());
            }
            if (userData.getUsername() != null) {
                e.putString(loginSessionKey + USERNAME, userData.getUsername());
            }
            if (userData.getRole() != null) {
                e.putString(loginSessionKey + ROLE, userData.getRole());
            }
            if (userData.getHash() != null) {
                e.putString(loginSessionKey + HASH, userData.getHash());
            }
            if (userData.getProfilePic() != null) {
                e.putString(loginSessionKey + PROFILE_PICTURE, userData.getProfilePic());
            }
            // `commit` applies every queued put together and writes them synchronously before
            // returning.
            e.commit();
        }
    }
    /**
     * Entries are overwritten with empty strings rather than removed, so a later read of these
     * keys returns "" instead of null. A null key throws here as well.
     */
    public static void removeAll(Context context, String loginSessionKey) {
        if(!loginSessionKey.equalsIgnoreCase("")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = preferences.edit();

            e.putString(loginSessionKey+DIVISION_ID, "");
            e.putString(loginSessionKey+DISTRICT_ID, "");
            e.putString(loginSessionKey+THANA_ID, "");
            e.putString(loginSessionKey+AREA_ID, "");

            e.putString(loginSessionKey+USERID, "");
            e.putString(loginSessionKey+EMAIL,"");
            e.putString(loginSessionKey+MOBILE_NUMBER,"");
            e.putString(loginSessionKey+DISPLAY_NAME,"");
            e.putString(loginSessionKey+USERNAME,"");
            e.putString(loginSessionKey+ROLE,"");
            e.putString(loginSessionKey+HASH,"");
            e.putString(loginSessionKey+PROFILE_PICTURE,"");
            e.commit();

            // The stored session key is set to an empty string, and `AuthApiClient` treats an
            // empty key as logged out.
            SharedData.saveLoginSessionKey(context, "");
        }


    }
}
