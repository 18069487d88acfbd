/*
 * MD5 hashing helpers, hex conversion, and two builders for "&"-joined key=value strings. Each
 * digest call takes a new MessageDigest, so calls share no state. String inputs are hashed from
 * their platform-default bytes.
 */
package com.taldelia.baselib.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Script name: MD5Util
 * @Function: md5 code util
 */
public class MD5Util {

    static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

    }

    public static byte[] digest(byte[] content) {
        return newDigest().digest(content);
    }

    public static byte[] digest(String content) {
        return digest(content.getBytes());
    }

    public static String md5Hex(byte[] content) {
        return bytesToHex(digest(content));

    }

    public static String md5Hex(String plainText) {
        return bytesToHex(digest(plainText));
    }

    private final static String hexChars = "0123456789abcdef";

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two lowercase hex digits, high nibble first. The sign bits from
            // promoting the byte are dropped by & 0x0f, so byte -1 gives "ff".
            sb.append(hexChars.charAt((bytes[i] >>> 4) & 0x0f)).append(
                    hexChars.charAt(bytes[i] & 0x0f));
        }
        return sb.toString();
    }


    /**
     * Hex digits are read in pairs and an odd trailing character is ignored, so "abc" gives the
     * single byte 0xab.
     */
    public static byte[] hexToBytes(String hexStr) {
        int n = hexStr.length() / 2;
        byte[] bytes = new byte[n];
        for (int i = 0, j = 0; i < n; i++, j++) {
            bytes[i] = (byte) (Character.digit(hexStr.charAt(j), 16) << 4
                    | Character.digit(hexStr.charAt(++j), 16));
        }
        return bytes;
    }

    /**
     * The pair is added only when v is non-empty: ("a=1","b","2") gives "a=1&b=2", while
     * ("","b","") stays "".
     */
    public static String appendParam(String sortStrBuilder,String k,String v) {

        if (!"".equals(sortStrBuilder)) {
            if(!"".equals(v))
                sortStrBuilder += "&" + k + "=" + v;
        } else {
            if(!"".equals(v))
                sortStrBuilder =  k +"=" + v;
        }

        return sortStrBuilder;
    }
    /**
     * Unlike appendParam, the pair is always added, so ("","b","") gives "b=".
     */
    public static String joinParam(String sortStrBuilder,String k,String v) {

        if (!"".equals(sortStrBuilder)) {
            sortStrBuilder += "&" + k + "=" + v;
        } else {
            sortStrBuilder = k + "=" + v;
        }
        return sortStrBuilder;
    }
}
