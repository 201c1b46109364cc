/*
 * Keeps a signed-in user's profile and four area ids in the default SharedPreferences, each under
 * the session key followed by a field name, and loads them back into an instance. The constructor
 * reads "login_session_key" and, when it is non-empty, fills the area ids and the inherited
 * Userdata fields. Saving with an AreaInfo first runs removeAll on the previously stored session
 * key. It then writes the new key and all four area ids and commits, and finally calls the
 * three-argument save, which writes the non-null user fields in a second commit. removeAll
 * overwrites the same keys with "" and blanks the stored session key.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.model.credential.Userdata;

public class AuthUserData_2 extends Userdata {
    /**
     * The suffix strings match AuthUserData's, and both classes use the default preferences, so
     * for a given session key they read and write the same entries.
     */
    protected static String DIVISION_ID = "division_id";
    protected static String DISTRICT_ID = "district_id";
    protected static String THANA_ID = "thana_id";
    protected static String AREA_ID = "area_id";

    protected static String USERID = "userID";
    protected static String EMAIL = "email";
    protected static String MOBILE_NUMBER = "mobileNumber";
    protected static String DISPLAY_NAME = "displayName";
    protected static String USERNAME = "username";
    protected static String ROLE = "role";
    protected static String HASH = "hash";
    protected static String PROFILE_PICTURE = "profilePicture";

    /**
     * Null when no session key is stored or a value was never saved; "" after removeAll.
     */
    protected String division_id;
    protected String district_id;
    protected String thana_id;
    protected String area_id;

    /**
     * Package-private; read from "login_session_key" and used as the prefix for every other key.
     */
    String loginSessionKey;

    public String getDivision_id() { return division_id; }
    public String getDistrict_id() { return district_id; }
    public String getThana_id() { return thana_id; }
    public String getArea_id() { return area_id; } 
    
    
    /**
     * Takes a snapshot of preferences; later saves do not update an existing instance.
     */
    protected AuthUserData_2(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        loginSessionKey = sharedPreferences.getString("login_session_key",null);
        // An absent or empty key leaves every field null.
        if (loginSessionKey != null && !loginSessionKey.equalsIgnoreCase("")) {
            division_id = sharedPreferences.getString(loginSessionKey + DIVISION_ID, null);
            district_id = sharedPreferences.getString(loginSessionKey + DISTRICT_ID, null);
            thana_id = sharedPreferences.getString(loginSessionKey + THANA_ID, null);
            area_id = sharedPreferences.getString(loginSessionKey + AREA_ID, null);

            setUserId(sharedPreferences.getString(loginSessionKey + USERID, null));
            setEmail(sharedPreferences.getString(loginSessionKey + EMAIL, null));
            setMobileNumber(sharedPreferences.getString(loginSessionKey + MOBILE_NUMBER, null));
            setDisplayName(sharedPreferences.getString(loginSessionKey + DISPLAY_NAME, null));
            setUsername(sharedPreferences.getString(loginSessionKey + USERNAME, null));
            setRole(sharedPreferences.getString(loginSessionKey + ROLE, null));
            setHash(sharedPreferences.getString(loginSessionKey + HASH, null));
            setProfilePic(sharedPreferences.getString(loginSessionKey + PROFILE_PICTURE, null));
        }
    }

    /**
     * Returns a new instance on each call, so it always reflects the current preferences.
     */
    public static AuthUserData_2 get(Context context) {
        return new AuthUserData_2(context);
    }

    /**
     * Writes the four area ids, then userdata through the three-argument save. areaInfo must not
     * be null.
     */
    public static void save(Context context, String login_session_key, Userdata userdata, AreaInfo areaInfo) {
        // Clears the profile of the session key stored before this call (none on a first login).
        // If that key equals login_session_key, user fields saved earlier under it are reset to ""
        // and rewritten from userdata below.
        AuthUserData_2.removeAll(context, SharedData.getLoginSessionKey(context));
        // The removeAll above has already run, so an empty login_session_key still clears the
        // previous profile and stored session key, but writes nothing new.
        if (!login_session_key.equalsIgnoreCase("")) {
            SharedData.saveLoginSessionKey(context, login_session_key);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    context);
            SharedPreferences.Editor editor = sharedPreferences.edit();


            // Written without null checks; on Android, putString with a null value removes that
            // entry.
            editor.putString(login_session_key + DIVISION_ID, areaInfo.getDivision_id());
            editor.putString(login_session_key + DISTRICT_ID, areaInfo.getDistrict_id());
            editor.putString(login_session_key + THANA_ID, areaInfo.getThana_id());
            editor.putString(login_session_key + AREA_ID, areaInfo.getArea_id());
            // The area ids are committed first and the user fields follow in a separate commit
            // from the call below, so the two writes are not one atomic update.
            editor.commit();
            // Stores the session key again and writes the user fields.
            save(context, login_session_key, userdata);
        }
    }


    /**
     * Writes only non-null fields, so when called directly a null field keeps its earlier stored
     * value. An empty key writes nothing, and a null key makes equalsIgnoreCase throw
     * NullPointerException.
     */
    public static void save(Context context, String login_session_key, Userdata userdata) {
        if (!login_session_key.equalsIgnoreCase("")) {
            SharedData.saveLoginSessionKey(context, login_session_key);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (userdata.getUserId() != null) {
                editor.putString(login_session_key + USERID, userdata.getUserId());
            }
            if (userdata.getEmail() != null) {
                editor.putString(login_session_key + EMAIL, userdata.getEmail());
            }
            if (userdata.getMobileNumber() != null) {
                editor.putString(login_session_key + MOBILE_NUMBER, userdata.getMobileNumber());
            }
            if (userdata.getDisplayName() != null) {
                editor.putString(login_session_key + DISPLAY_NAME, userdata.getDisplayName());
            }
            if (userdata.getUsername() != null) {
                editor.putString(login_session_key + USERNAME, userdata.getUsername());
            }
            if (userdata.getRole() != null) {
                editor.putString(login_session_key + ROLE, userdata.getRole());
            }
            if (userdata.getHash() != null) {
                editor.putString(login_session_key + HASH, userdata.getHash());
            }
            if (userdata.getProfilePic() != null) {
                editor.putString(login_session_key + PROFILE_PICTURE, userdata.getProfilePic());
            }
            editor.commit();
        }
    }

    /**
     * Writes "" rather than removing entries, then blanks the stored session key so the
     * constructor loads nothing. A null or empty key (none stored yet) clears nothing.
     */
    public static void removeAll(Context context, String login_session_key) {
        if (login_session_key != null && !login_session_key.equalsIgnoreCase("")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    context);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // The twelve keys blanked here are exactly the ones the two save methods write.
            editor.putString(login_session_key + DIVISION_ID, "");
            editor.putString(login_session_key + DISTRICT_ID, "");
            editor.putString(login_session_key + THANA_ID, "");
            editor.putString(login_session_key + AREA_ID, "");
            editor.putString(login_session_key + USERID, "");
            editor.putString(login_session_key + EMAIL, "");
            editor.putString(login_session_key + MOBILE_NUMBER, "");
            editor.putString(login_session_key + DISPLAY_NAME, "");
            editor.putString(login_session_key + USERNAME, "");
            editor.putString(login_session_key + ROLE, "");
            editor.putString(login_session_key + HASH, "");
            editor.putString(login_session_key + PROFILE_PICTURE, "");
            editor.commit();
            // Runs after the commit; once this key is blank, the constructor loads nothing.
            SharedData.saveLoginSessionKey(context,"");
        }
    }
}
