/*
 * Wraps one SharedPreferences file per name and caches the wrappers in a static map, so each name
 * is opened once per process. getInstance first turns a blank name into the package default name,
 * then checks the map. On a miss it checks again under the class lock before creating and storing
 * the wrapper. Every write opens a fresh editor for a single change and ends in commit when
 * isCommit is true, otherwise in apply. Overloads without isCommit pass false, and getters without
 * a default supply fixed fallbacks.
 */
package com.taldelia.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc  : SharedPreferences 扩展工具类
 * </pre>
 */
public class SpUtils {

    /**
     * Keyed by resolved file name, not by mode, so the first getInstance call for a name fixes its
     * mode. A later call with another mode gets that same instance. Entries are never removed.
     */
    private static final Map<String, SpUtils> instances = new HashMap<>();

    /**
     * Assigned once in the constructor.
     */
    private SharedPreferences prefs;

    /**
     * An empty name counts as blank, so this opens the package default file in private mode.
     */
    public static SpUtils getInstance(Context context) {
        return getInstance(context, "", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context, int mode) {
        return getInstance(context, "", mode);
    }

    public static SpUtils getInstance(Context context, String spName) {
        return getInstance(context, spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context, String spName, int mode) {
        // A null context fails here with an unchecked exception, before any cache lookup.
        if(context==null) throw new UnsupportedOperationException("context can't empty, please init me in SpHelpUtils.class");
        // Example: package a.b with name " " opens the file a.b_preferences. The resolved name is
        // also the cache key, so blank and explicit default names share one instance.
        if (isBlank(spName)) spName = context.getPackageName() + "_preferences";
        SpUtils sp = instances.get(spName);
        if (sp == null) {
            // The second lookup under the lock stops two threads that both missed from creating
            // and storing separate wrappers for one name.
            synchronized (SpUtils.class) {//保证线程安全
                sp = instances.get(spName);
                if (sp == null) {
                    sp = new SpUtils(context, spName, mode);
                    instances.put(spName, sp);
                }
            }
        }
        return sp;
    }

    private SpUtils(Context context, String spName) {
        prefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * The context is not kept; only the SharedPreferences handle it returns is stored.
     */
    private SpUtils(Context context, String spName, int mode) {
        prefs = context.getSharedPreferences(spName, mode);
    }

    public void putString(final String key,
                          final String value) {
        putString(key, value, false);
    }


    public void putString(final String key,
                          final String value,
                          final boolean isCommit) {
        // commit blocks until the write finishes, and its boolean result is discarded. apply
        // updates memory at once and writes to disk in the background.
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(final String key) {
        // Fixed fallbacks for absent keys: "" here, -1 for int, -1L for long, -1f for float, false
        // for boolean and an empty set for string sets.
        return getString(key, "");
    }

    public String getString(final String key,
                            final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(final String key,
                       final int value) {
        putInt(key, value, false);
    }

    public void putInt(final String key,
                       final int value,
                       final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public int getInt(final String key) {
        return getInt(key, -1);
    }

    public int getInt(final String key,
                      final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putLong(final String key,
                        final long value) {
        putLong(key, value, false);
    }

    public void putLong(final String key,
                        final long value,
                        final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public long getLong(final String key) {
        return getLong(key, -1L);
    }

    public long getLong(final String key,
                        final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putFloat(final String key,
                         final float value) {
        putFloat(key, value, false);
    }

    public void putFloat(final String key,
                         final float value,
                         final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(final String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(final String key,
                          final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putBoolean(final String key,
                           final boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(final String key,
                           final boolean value,
                           boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(final String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(final String key,
                              final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putStringSet(final String key,
                             final Set<String> value) {
        putStringSet(key, value, false);
    }

    public void putStringSet(final String key,
                             final Set<String> value,
                             boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, value).commit();
        } else {
            prefs.edit().putStringSet(key, value).apply();
        }
    }

    public Set<String> getStringSet(final String key) {
        // Collections.emptySet is immutable, so adding to the returned set throws when the key is
        // absent.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(final String key,
                                    final Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean contains(final String key) {
        return prefs.contains(key);
    }

    public void remove(final String key) {
        remove(key, false);
    }

    /**
     * Passing false takes the apply path: removal shows in memory at once and is written later.
     */
    public void remove(final String key, final boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(final boolean isCommit) {
        if (isCommit) {
            // The editor holds only the clear, so every key in this file is removed, with or
            // without commit.
            prefs.edit().clear().commit();
        } else {
            prefs.edit().clear().apply();
        }
    }

    /**
     * True for null, for empty, or when every char passes Character.isWhitespace. For example, "
     * \t" is blank and " a" is not; the loop stops at the first other char.
     */
    private static boolean isBlank(String str) {
        if (str == null) return true;
        for (int i = 0, len = str.length(); i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
