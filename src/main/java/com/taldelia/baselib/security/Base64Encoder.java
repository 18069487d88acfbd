/*
 * Turns bytes into single-line Base64 text with the Android codec.
 */
package com.taldelia.baselib.security;

import android.util.Base64;

public class Base64Encoder {

    private Base64Encoder() {
    }

    /**
     * Standard Base64 without line breaks.
     */
    public static String encode(byte[] data) {
        // NO_WRAP leaves out the line breaks that DEFAULT inserts.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
