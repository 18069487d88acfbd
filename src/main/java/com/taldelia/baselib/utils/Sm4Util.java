package com.taldelia.baselib.utils;

import android.util.Base64;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

/**
 * SM4 (ECB, PKCS#7 padding) as used for the live-room links.
 */
public class Sm4Util {

    private Sm4Util() {
    }

    /**
     * Encrypts text with a 16-byte key written as 32 hex digits; returns Base64 without line
     * breaks.
     *
     * @throws Exception if the key is not 32 hex digits
     */
    public static String encrypt(String text, String hexKey) throws Exception {
        if (hexKey == null || !hexKey.matches("[0-9a-fA-F]{32}")) {
            throw new IllegalArgumentException("SM4 key must be 32 hex digits");
        }
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            // The regex above guarantees valid hex pairs; the cast keeps the bits, so "ff" becomes
            // -1.
            key[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
        }
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(true, new KeyParameter(key));
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        // PKCS#7 always pads: 5 bytes encrypt to 16, exactly 16 bytes to 32.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int length = cipher.processBytes(in, 0, in.length, out, 0);
        length += cipher.doFinal(out, length);
        // Only the written length is encoded; 16 cipher bytes give 24 Base64 characters.
        return Base64.encodeToString(out, 0, length, Base64.NO_WRAP);
    }
}
