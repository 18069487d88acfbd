package com.taldelia.baselib.security;

import android.util.Base64;

public class Base64Decoder {

    private Base64Decoder() {
    }

    /**
     * Decodes standard Base64 (line breaks allowed).
     *
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static byte[] decode(String text) {
        // DEFAULT accepts wrapped and unwrapped text alike, so Base64Encoder output decodes too.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
