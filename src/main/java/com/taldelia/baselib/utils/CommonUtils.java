package com.taldelia.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand (ScreenUtils, list layouts).
 */
public class CommonUtils {

    /**
     * Holds only the Application object, never an activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private CommonUtils() {
    }

    /**
     * The application context, taken from the running process the first time it is asked for.
     */
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                // Uses the hidden ActivityThread.currentApplication; a null result is not kept, so
                // the next call looks again.
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return context;
    }
}
