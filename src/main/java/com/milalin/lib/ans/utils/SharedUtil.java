/*
 * Every getter and setter goes through prefs, which returns null for a null context. With no
 * preferences, the getters return the caller's default and the setters do nothing. Each overload
 * is chosen by the value's type, e.g. getValue(ctx, key, 0L) reads a long.
 */
package com.milalin.lib.ans.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's persisted settings (config values, user id, privacy flag, upload time) in one
 * SharedPreferences file. A null context reads the default and writes nothing.
 */
public class SharedUtil {

    private static final String PREFS_NAME = "ans_shared_data";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app, and the platform hands back one shared
        // instance per file name.
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = prefs(context);
        // A value stored under the same key with another type makes the typed getter throw
        // ClassCastException.
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static long getValue(Context context, String key, long defValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        SharedPreferences sp = prefs(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            // apply updates memory at once and writes to disk in the background, so a read right
            // after sees the value, but a crash right after may lose it.
            sp.edit().putString(key, value).apply();
        }
    }

    public static void putValue(Context context, String key, long value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static void putValue(Context context, String key, boolean value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }
}
