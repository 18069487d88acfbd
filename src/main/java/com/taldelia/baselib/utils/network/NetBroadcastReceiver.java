/*
 * Relays connectivity broadcasts to a single listener as a NetUtil type code. onReceive ignores
 * other actions and does nothing while no listener is set. The listener gets the type read at the
 * moment the broadcast arrives.
 */
package com.taldelia.baselib.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered for CONNECTIVITY_ACTION; tells its listener the new NetUtil network type.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Setting it again replaces the old listener; passing null stops delivery.
     */
    private NetChangeListener netChangeListener;

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    /**
     * CONNECTIVITY_ACTION is a deprecated platform constant.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netChangeListener != null) {
            netChangeListener.onChangeListener(NetUtil.getNetType(context));
        }
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }
}
