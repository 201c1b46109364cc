package com.galrelin.mygascustomernew2.credential;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signed-in user's credentials, kept in a preferences file of their own so that the profile
 * data in SharedData never overwrites the PIN. Getters return null when nothing is stored. The PIN
 * is kept only as its hash: a typed PIN is checked by comparing hash(typed) with getPin.
 */
public class Credential {
    private static final String FILE = "credential";
    private static final String EMAIL = "email";
    private static final String PIN = "pin";
    private static final String SESSION_KEY = "session_key";
    private static final String USER_NAME = "user_name";
    private static final String NAME = "name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveEmail(Context context, String email) {
        save(context, EMAIL, email);
    }

    public static void savePin(Context context, String pin) {
        save(context, PIN, hash(pin));
    }

    /** The SHA-256 of the text, in lower-case hex. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveSessionKey(Context context, String sessionKey) {
        save(context, SESSION_KEY, sessionKey);
    }

    public static void saveUserName(Context context, String userName) {
        save(context, USER_NAME, userName);
    }

    public static void saveName(Context context, String name) {
        save(context, NAME, name);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(USER_NAME, null);
    }

    public static String getPin(Context context) {
        return prefs(context).getString(PIN, null);
    }
}
