/*
 * Keeps the application context for the library: init stores it, preferring getApplicationContext,
 * and getAppContext returns it. When none was given, both fall back to finding the running
 * Application by reflection on android.app.ActivityThread, and leave the context null if that
 * fails.
 */
package com.milalin.lib.ans.utils;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * 存放一些通用的直接获取数据和运行状态的方法。
 */
public class AnsUtil {

    /**
     * agent 中调用的应用程序上下文。
     */
    private static Context appContext;

    public static void init(Context context) {
        if (context != null) {
            appContext = context;
            // The application context replaces the given one when available, so a passed-in
            // Activity is not held.
            Context ctx = context.getApplicationContext();
            if (ctx != null) {
                appContext = ctx;
            }
        }
        if (appContext == null) {
            appContext = findApplication();
        }
    }

    /**
     * While the context is still null, each call retries the reflective lookup.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = findApplication();
        }
        return appContext;
    }

    /**
     * Loads ActivityThread by calling Class.forName through reflection, then calls its static
     * currentActivityThread and that object's getApplication; any exception or null result gives
     * null.
     */
    private static Application findApplication() {
        try {
            Class<?> clazz = Class.forName(Class.class.getName());
            final Method getMethod = clazz.getMethod("forName", new Class<?>[]{String.class});
            clazz = (Class<?>) getMethod.invoke(null, "android.app.ActivityThread");
            if (clazz != null) {
                final Method currentActivityThreadMethod = clazz.getMethod("currentActivityThread",
                        new Class<?>[0]);
                final Object currentActivityThred = currentActivityThreadMethod.invoke(null);

                final Method getApplicationMethod = clazz.getMethod("getApplication",
                        new Class<?>[0]);
                final Object app = getApplicationMethod.invoke(currentActivityThred);
                if (app != null) {
                    return ((Application) app);
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

}
