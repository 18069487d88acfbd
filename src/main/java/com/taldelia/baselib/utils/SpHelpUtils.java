/*
 * Static access point for key-value reads and writes: each call either names an SpUtils target or
 * falls back to a shared default. Each short overload resolves the default through getDefaultUtils
 * and hands it to the matching overload that takes an SpUtils. That overload forwards its
 * arguments unchanged to the instance method. The default is whatever init or setDefaultUtils
 * stored last. Until one of them runs, every call finds the current Application by reflection and
 * uses the package's default preferences file. Overloads without isCommit leave the write mode to
 * SpUtils, which then applies asynchronously.
 */
package com.taldelia.baselib.utils;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 *     desc  : 使用 {@link SpUtils} 进行您的操作
 * </pre>
 */
public class SpHelpUtils {

    /**
     * Shared default target; null until init or setDefaultUtils runs, and null again after
     * setDefaultUtils(null), which brings back the reflection fallback.
     */
    private static SpUtils defaultUtils;

    /**
     * Stores the cached SpUtils for spName in private mode. A null or all-whitespace spName
     * resolves to the package default file, the same file the reflection fallback picks. Calling
     * again replaces the default, and instances made earlier stay cached inside SpUtils.
     */
    public static void init(Context context, String spName) {
        defaultUtils = SpUtils.getInstance(context,spName);
    }

    /**
     * Accepts any instance, including one opened with another mode or file, and every short
     * overload uses it from the next call on.
     */
    public static void setDefaultUtils(SpUtils spUtils) {
        defaultUtils = spUtils;
    }

    /**
     * The default is resolved at call time, so a later init redirects later writes but not ones
     * already made.
     */
    public static void putString(final String key,
                          final String value) {
        putString(key, value, getDefaultUtils());
    }

    /**
     * isCommit true writes synchronously through commit; false queues the write with apply and
     * returns at once.
     */
    public static void putString(final String key,
                          final String value,
                          final boolean isCommit) {
        putString(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as an empty string, the fallback chosen inside SpUtils.
     */
    public static String getString(final String key) {
        return getString(key, getDefaultUtils());
    }

    public static String getString(final String key,
                            final String defaultValue) {
        return getString(key, defaultValue, getDefaultUtils());
    }

    public static void putInt(final String key,
                       final int value) {
        putInt(key, value, getDefaultUtils());
    }

    public static void putInt(final String key,
                       final int value,
                       final boolean isCommit) {
        putInt(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as -1, so a stored -1 looks the same as a missing key; contains tells
     * them apart.
     */
    public static int getInt(final String key) {
        return getInt(key, getDefaultUtils());
    }

    public static int getInt(final String key,
                      final int defaultValue) {
        return getInt(key, defaultValue, getDefaultUtils());
    }

    public static void putLong(final String key,
                        final long value) {
        putLong(key, value, getDefaultUtils());
    }

    public static void putLong(final String key,
                        final long value,
                        final boolean isCommit) {
        putLong(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as -1L.
     */
    public static long getLong(final String key) {
        return getLong(key, getDefaultUtils());
    }

    public static long getLong(final String key,
                        final long defaultValue) {
        return getLong(key, defaultValue, getDefaultUtils());
    }

    public static void putFloat(final String key,
                         final float value) {
        putFloat(key, value, getDefaultUtils());
    }

    public static void putFloat(final String key,
                         final float value,
                         final boolean isCommit) {
        putFloat(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as -1f.
     */
    public static float getFloat(final String key) {
        return getFloat(key, getDefaultUtils());
    }

    public static float getFloat(final String key,
                          final float defaultValue) {
        return getFloat(key, defaultValue, getDefaultUtils());
    }

    public static void putBoolean(final String key,
                           final boolean value) {
        putBoolean(key, value, getDefaultUtils());
    }

    public static void putBoolean(final String key,
                           final boolean value,
                           boolean isCommit) {
        putBoolean(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBoolean(final String key) {
        return getBoolean(key, getDefaultUtils());
    }

    public static boolean getBoolean(final String key,
                              final boolean defaultValue) {
        return getBoolean(key, defaultValue, getDefaultUtils());
    }

    public static void putStringSet(final String key,
                             final Set<String> value) {
        putStringSet(key, value, getDefaultUtils());
    }

    public static void putStringSet(final String key,
                             final Set<String> value,
                             boolean isCommit) {
        putStringSet(key, value, isCommit, getDefaultUtils());
    }

    /**
     * An absent key reads as an immutable empty set, so adding to the result throws in that case.
     */
    public static Set<String> getStringSet(final String key) {
        return getStringSet(key, getDefaultUtils());
    }

    public static Set<String> getStringSet(final String key,
                                    final Set<String> defaultValue) {
        return getStringSet(key, defaultValue, getDefaultUtils());
    }

    /**
     * Returns every entry of the default file as SharedPreferences.getAll reports them, with each
     * value in its stored type.
     */
    public static Map<String, ?> getAll() {
        return getAll(getDefaultUtils());
    }

    /**
     * True whenever the key exists, even if its stored value equals a getter's fallback.
     */
    public static boolean contains(final String key) {
        return contains(key, getDefaultUtils());
    }

    /**
     * Removal goes through apply, so it is asynchronous.
     */
    public static void remove(final String key) {
        remove(key, getDefaultUtils());
    }

    public static void remove(final String key, final boolean isCommit) {
        remove(key, isCommit, getDefaultUtils());
    }

    /**
     * Erases every key in the default file only; other files cached in SpUtils are untouched.
     */
    public static void clear() {
        clear(getDefaultUtils());
    }

    public static void clear(final boolean isCommit) {
        clear(isCommit, getDefaultUtils());
    }

    /**
     * Explicit-target overloads start here. Each forwards to spUtils unchanged, so a null spUtils
     * throws NullPointerException, and the short overloads above all route through these.
     */
    public static void putString(final String key,
                          final String value,
                          final SpUtils spUtils) {
        spUtils.putString(key,value);
    }

    public static void putString(final String key,
                          final String value,
                          final boolean isCommit,
                          final SpUtils spUtils) {
        spUtils.putString(key,value,isCommit);
    }

    public static String getString(final String key,
                            final SpUtils spUtils) {
        return spUtils.getString(key);
    }

    public static String getString(final String key,
                            final String defaultValue,
                            final SpUtils spUtils) {
        return spUtils.getString(key,defaultValue);
    }

    public static void putInt(final String key,
                       final int value,
                       final SpUtils spUtils) {
        spUtils.putInt(key,value);
    }

    public static void putInt(final String key,
                       final int value,
                       final boolean isCommit,
                       final SpUtils spUtils) {
        spUtils.putInt(key,value,isCommit);
    }

    public static int getInt(final String key,
                      final SpUtils spUtils) {
        return spUtils.getInt(key);
    }

    public static int getInt(final String key,
                      final int defaultValue,
                      final SpUtils spUtils) {
        return spUtils.getInt(key,defaultValue);
    }

    public static void putLong(final String key,
                        final long value,
                        final SpUtils spUtils) {
        spUtils.putLong(key,value);
    }

    public static void putLong(final String key,
                        final long value,
                        final boolean isCommit,
                        final SpUtils spUtils) {
        spUtils.putLong(key,value,isCommit);
    }

    public static long getLong(final String key,
                        final SpUtils spUtils) {
        return spUtils.getLong(key);
    }

    public static long getLong(final String key,
                        final long defaultValue,
                        final SpUtils spUtils) {
        return spUtils.getLong(key,defaultValue);
    }

    public static void putFloat(final String key,
                         final float value,
                         final SpUtils spUtils) {
        spUtils.putFloat(key,value);
    }

    public static void putFloat(final String key,
                         final float value,
                         final boolean isCommit,
                         final SpUtils spUtils) {
        spUtils.putFloat(key,value,isCommit);
    }

    public static float getFloat(final String key,
                          final SpUtils spUtils) {
        return spUtils.getFloat(key);
    }

    public static float getFloat(final String key,
                          final float defaultValue,
                          final SpUtils spUtils) {
        return spUtils.getFloat(key,defaultValue);
    }

    public static void putBoolean(final String key,
                           final boolean value,
                           final SpUtils spUtils) {
        spUtils.putBoolean(key,value);
    }

    public static void putBoolean(final String key,
                           final boolean value,
                           final boolean isCommit,
                           final SpUtils spUtils) {
        spUtils.putBoolean(key,value,isCommit);
    }

    public static boolean getBoolean(final String key,
                              final SpUtils spUtils) {
        return spUtils.getBoolean(key);
    }

    public static boolean getBoolean(final String key,
                              final boolean defaultValue,
                              final SpUtils spUtils) {
        return spUtils.getBoolean(key, defaultValue);
    }

    public static void putStringSet(final String key,
                             final Set<String> value,
                             final SpUtils spUtils) {
        spUtils.putStringSet(key,value);
    }

    public static void putStringSet(final String key,
                             final Set<String> value,
                             final boolean isCommit,
                             final SpUtils spUtils) {
        spUtils.putStringSet(key,value,isCommit);
    }

    public static Set<String> getStringSet(final String key,
                                    final SpUtils spUtils) {
        return spUtils.getStringSet(key);
    }

    public static Set<String> getStringSet(final String key,
                                    final Set<String> defaultValue,
                                    final SpUtils spUtils) {
        return spUtils.getStringSet(key,defaultValue);
    }

    /**
     * The result reflects only the file behind spUtils.
     */
    public static Map<String, ?> getAll(final SpUtils spUtils) {
        return spUtils.getAll();
    }

    public static boolean contains(final String key,
                            final SpUtils spUtils) {
        return spUtils.contains(key);
    }

    public static void remove(final String key,
                       final SpUtils spUtils) {
        spUtils.remove(key);
    }

    public static void remove(final String key,
                       final boolean isCommit,
                       final SpUtils spUtils) {
        spUtils.remove(key,isCommit);
    }

    /**
     * Uses apply; clear(true, spUtils) waits for the write.
     */
    public static void clear(final SpUtils spUtils) {
        spUtils.clear();
    }

    public static void clear(final boolean isCommit,
                      final SpUtils spUtils) {
        spUtils.clear(isCommit);
    }

    ///////////////////////////////////////////////////////////////////////////
    // private method
    ///////////////////////////////////////////////////////////////////////////
    private static SpUtils getDefaultUtils() {
        // With no default set, every call repeats the reflective lookup. SpUtils.getInstance then
        // returns its cached package-default instance, but the result is never stored in
        // defaultUtils, so the lookup recurs until init or setDefaultUtils runs.
        return defaultUtils==null?SpUtils.getInstance(currentApplication()):defaultUtils;
    }

    /**
     * Finds the running Application through the platform's ActivityThread class:
     * currentActivityThread yields the process's thread object and getApplication its Application.
     * Callers never receive null; a null Application and every caught reflection failure both end
     * in NullPointerException.
     */
    private static Application currentApplication() {
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method method = aClass.getMethod("currentActivityThread");
            // currentActivityThread is static, so the receiver passed to invoke is null.
            Object o = method.invoke(null);
            method = aClass.getMethod("getApplication");
            Object invoke = method.invoke(o);
            // A null Application throws inside the try; the catch clauses below cover only
            // reflection exceptions, so this propagates directly.
            if (invoke != null) {
                return ((Application) invoke);
            }else
                throw new NullPointerException("u should init first");
        } catch (NoSuchMethodException e) {
            // Reflection failures are only printed here; control then falls through to the throw
            // after the try block.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught reflection exceptions.
        throw new NullPointerException("u should init first");
    }


}
