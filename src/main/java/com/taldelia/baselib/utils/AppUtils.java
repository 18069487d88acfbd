package com.taldelia.baselib.utils;

import android.app.Activity;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * True for null, finishing or destroyed activities, on which no dialog or fragment may be shown.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // null is checked first so the other calls never see a null activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
