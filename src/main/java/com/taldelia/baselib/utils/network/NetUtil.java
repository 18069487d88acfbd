/*
 * Reduces the device's active connection to one of three int codes used by NetBroadcastReceiver
 * and other callers. It reads the deprecated NetworkInfo API, so only the single active network is
 * considered.
 */
package com.taldelia.baselib.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * These values travel as plain ints through NetChangeListener, so callers compare against the
     * constants.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private NetUtil() {
    }

    /**
     * The current connection: NETWORK_WIFI, NETWORK_MOBILE (any other connected type counts as
     * mobile) or NETWORK_NONE.
     */
    @SuppressWarnings("deprecation")
    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service is treated like having no connection instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
