/*
 * Obscures a string reversibly. encrypt Base64-encodes the string, reverses the text and moves its
 * first tenth to the end; decrypt undoes these steps in the opposite order. Both return null for
 * null or empty input, and decrypt also returns null after logging any failure.
 */
package com.milalin.lib.ans.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.milalin.lib.ans.utils.ExceptionUtil;

/**
 * <pre>
 * Purpose
 * Encodes/decodes strings.
 */
public class EncryptUtils {

    public static String encrypt(String source) {
        String result = null;
        if (!TextUtils.isEmpty(source)) {
            String str;
            // Step 1: encode
            byte[] byResultEncode = Base64.encode(source.getBytes(),Base64.NO_WRAP);
            // Bytes are turned to and from text with the platform default charset on both sides,
            // so encrypt and decrypt must run with the same default.
            str = new String(byResultEncode);

            // Step 2: reversed
            StringBuffer stringBuffer = new StringBuffer(str);
            str = String.valueOf(stringBuffer.reverse());

            // Step 3: move the first 1/10 part to the end
            int position = (int) (str.length()) / 10;

            // For a 25-character encoded string, position is 2, so the first 2 characters move to
            // the end; strings shorter than 10 characters are not rotated.
            String strLeft = str.substring(0, position);
            String strRight = str.substring(position, str.length());

            result = strRight + strLeft;
        }
        return result;
    }

    public static String decrypt(String source) {
        String result = null;
        try {
            if (!TextUtils.isEmpty(source)) {
                String str;
                // Step 1: move the last 1/10 part to the head
                int position = source.length() - ((int) (source.length()) / 10);

                String strLeft = source.substring(0, position);
                String strRight = source.substring(position, source.length());

                str = strRight + strLeft;

                // Step 2: reversed
                StringBuffer stringBuffer = new StringBuffer(str);
                str = String.valueOf(stringBuffer.reverse());

                // Step 3: decode
                byte[] byResultDecode = Base64.decode(str,Base64.NO_WRAP);
                str = new String(byResultDecode);

                result = str;
            }
        } catch (Throwable e) {
            ExceptionUtil.handleException(e);
        }
        return result;
    }
}
