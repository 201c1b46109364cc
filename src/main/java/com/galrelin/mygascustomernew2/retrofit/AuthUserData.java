/*
 * Loads and stores a signed-in user's profile, area ids and reticulation id in the app's default
 * SharedPreferences, each value under a key made of the session key followed by a field name. The
 * constructor reads the session key stored under "login_session_key". If that key is present and
 * not empty, it fills the area ids, the reticulation id and the inherited Userdata fields from the
 * prefixed keys; otherwise every field stays null. Every save overload passes its data on to the
 * five-argument save, which stores the session key through SharedData and writes only non-null
 * values. removeAll overwrites the profile keys with "" and then blanks the stored session key.
 */
package com.galrelin.mygascustomernew2.retrofit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galrelin.mygascustomernew2.data_source.SharedData;
import com.galrelin.mygascustomernew2.model.AreaInfo;
import com.galrelin.mygascustomernew2.model.credential.Userdata;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.RetUser;

import org.jetbrains.annotations.Nullable;

public class AuthUserData extends Userdata {
    /**
     * Suffixes appended to the session key: with session key "abc", the district id lives under
     * "abcdistrict_id". They are non-final statics, so reassigning one changes the key used by
     * every later read and write.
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

    /**
     * Filled only by the constructor. Each is null when no session key is stored or the value was
     * never saved, and "" after removeAll.
     */
    protected String division_id;
    protected String district_id;
    protected String thana_id;
    protected String area_id;
    protected String ret_id;

    /**
     * Prefix for every other key this class reads; null when nothing is stored under
     * "login_session_key".
     */
    private String loginSessionKey;

    public String getDivision_id() { return division_id; }
    public String getDistrict_id() { return district_id; }
    public String getThana_id() { return thana_id; }
    public String getArea_id() { return area_id; }
    public String getRet_id() {return ret_id;}
    public String getLoginSessionKey(){return loginSessionKey;}

    /**
     * Builds a fresh instance, so it re-reads preferences on every call and returns null when no
     * session key is stored.
     */
    public static String loginSessionKey(Context context) { return new AuthUserData(context).getLoginSessionKey();}

    /**
     * The instance is a snapshot taken here, so later saves are not reflected in it; callers reach
     * it through get or loginSessionKey.
     */
    protected AuthUserData(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        loginSessionKey = sharedPreferences.getString("login_session_key",null);
        // An absent or empty session key skips all reads, leaving every field null;
        // equalsIgnoreCase("") matches only the empty string.
        if (loginSessionKey != null && !loginSessionKey.equalsIgnoreCase("")) {
            division_id = sharedPreferences.getString(loginSessionKey + DIVISION_ID, null);
            district_id = sharedPreferences.getString(loginSessionKey + DISTRICT_ID, null);
            thana_id = sharedPreferences.getString(loginSessionKey + THANA_ID, null);
            area_id = sharedPreferences.getString(loginSessionKey + AREA_ID, null);
            ret_id = sharedPreferences.getString(loginSessionKey+ RETICULATION_ID, null);
            Log.d("MMM", "DDD: "+ RETICULATION_ID+": " + sharedPreferences.getString(loginSessionKey + RETICULATION_ID, null));
            Log.d("MMM", "DDD: "+ RETICULATION_ID+": " + sharedPreferences.getString(loginSessionKey + RETICULATION_ID, null));

            // Fills the inherited profile fields from the same prefixed keys that save writes.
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
     * No instance is cached; each call reads preferences anew.
     */
    public static AuthUserData get(Context context) {
        return new AuthUserData(context);
    }

    /**
     * Overloads fill the missing area or reticulation argument with null, so that writing happens
     * only in the five-argument save.
     */
    public static void save(Context context, String login_session_key, Userdata userdata) {
        save(context, login_session_key, userdata,null, null);
    }

    public static void save(Context context, String login_session_key, Userdata userdata, AreaInfo areaInfo) {
        save(context, login_session_key, userdata, areaInfo, null);
    }

    public static void save(Context context, String login_session_key, Userdata userdata, RetUser retUser) {
        save(context, login_session_key, userdata, null, retUser);
    }
    // every value is stored under a key prefixed with the session key
    public static void save(Context context, String login_session_key,Userdata userdata,
                            @Nullable AreaInfo areaInfo,@Nullable RetUser retUser) {
        // An empty session key writes nothing, not even the session key itself; a null key makes
        // equalsIgnoreCase throw NullPointerException.
        if (!login_session_key.equalsIgnoreCase("")) {
            // The session key is stored through SharedData in a write separate from the profile
            // values below.
            SharedData.saveLoginSessionKey(context, login_session_key);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    context);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Stored only when retUser and its id are both non-null; otherwise any value saved
            // earlier under this key stays.
            if(retUser != null && retUser.getId() != null){
                Log.d("MMMM", "SAVE->ManagerID: "+ retUser.getId());
                editor.putString(login_session_key+RETICULATION_ID,retUser.getId());
                Log.d("MMMM", "SAVE->ManagerID: "+ RETICULATION_ID +": " +  retUser.getId());
            }

            // Each area id is written only when non-null, so a partial AreaInfo leaves the older
            // values of the missing ids in place.
            if(areaInfo != null) {
                if (areaInfo.getDivision_id() != null) {
                    editor.putString(login_session_key + DIVISION_ID, areaInfo.getDivision_id());
                }
                if (areaInfo.getDistrict_id() != null) {
                    editor.putString(login_session_key + DISTRICT_ID, areaInfo.getDistrict_id());
                }
                if (areaInfo.getThana_id() != null) {
                    editor.putString(login_session_key + THANA_ID, areaInfo.getThana_id());
                }
                if (areaInfo.getArea_id() != null) {
                    editor.putString(login_session_key + AREA_ID, areaInfo.getArea_id());
                }
            }
            // The same rule holds for user fields: a null field keeps what is already stored
            // rather than clearing it.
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
            // commit writes synchronously on the calling thread, so all values put in this editor
            // are stored together.
            editor.commit();
        }
    }

    /**
     * Writes "" instead of removing entries, so a later constructor loads "" rather than null for
     * these fields.
     */
    public static void removeAll(Context context, String login_session_key) {
        if (!login_session_key.equalsIgnoreCase("")) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                    context);
            SharedPreferences.Editor editor = sharedPreferences.edit();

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
            // Blanking the stored session key last makes later constructors skip every prefixed
            // read.
            SharedData.saveLoginSessionKey(context,"");
        }
    }
}
