/* Stand-in for the LK map SDK's ThreadUtils: map objects may only be used on the main thread. */
package com.lk.mapsdk.map.platform.utils;

import android.os.Looper;

public class ThreadUtils {

    public static void checkThread(String tag) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(tag + ": map objects must be used on the main thread");
        }
    }
}
