/*
 * Typed get and put pairs over one private SharedPreferences file. Every call looks up the file
 * through the application context, so any Context works and all callers share the same file.
 * Writes use apply(), which updates the in-memory copy at once and writes to disk in the
 * background. A read straight after a put therefore already sees the new value.
 */
package com.taldelia.shihuatong.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file holding the login state, the account
 * manager's contact, switches and the other "SP_*" keys.
 */
public class KvUtils {

    private static final String FILE_NAME = "taldelia_kv";

    private static SharedPreferences prefs(Context context) {
        // The file is looked up through the application context, so no activity passed in is held
        // by the preferences.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as an empty string rather than null, which lets callers such as
     * ReadArticalUtils call isEmpty directly.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is absent, e.g. SP_USER_ID of a logged-out user.
     */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
