/* Stand-in for the LK map SDK's LKMapSDKLog: logs through android.util.Log. */
package com.lk.mapsdk.base.platform.mapapi.util;

import android.util.Log;

public class LKMapSDKLog {

    public static void dforce(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void dforce(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
