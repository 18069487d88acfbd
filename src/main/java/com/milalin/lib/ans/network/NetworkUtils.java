package com.milalin.lib.ans.network;

import android.content.Context;

import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings for the upload connection.
 */
class NetworkUtils {

    /**
     * The SDK ships no pinned certificate, so uploads use the platform's default trust store.
     */
    static SSLSocketFactory getSslSocketFactory(Context context) {
        // getDefault() is declared to return SocketFactory, hence the cast; the context is not
        // read here.
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
