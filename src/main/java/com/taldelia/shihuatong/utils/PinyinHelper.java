package com.taldelia.shihuatong.utils;

import java.nio.charset.Charset;

/**
 * Index letters for Chinese names, from the GB2312 order of the first character.
 */
public class PinyinHelper {

    private static final int[] AREA_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * "A" to "Z" for a name starting with a Latin letter or a common Chinese character, "#" for
     * anything else.
     */
    public static String getFirstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        // A character GB2312 cannot encode in two bytes maps to "#".
        if (bytes.length < 2) {
            return "#";
        }
        // Each byte minus 160, as row × 100 + column; bytes 0xC1 0xA2 give 33 × 100 + 2 = 3302.
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        // LETTERS has 23 entries and AREA_STARTS 24 bounds, so i + 1 stays in range; I, U and V
        // never come out.
        for (int i = 0; i < LETTERS.length(); i++) {
            if (code >= AREA_STARTS[i] && code < AREA_STARTS[i + 1]) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        // Codes below the first bound or at or past the last one fall through to "#".
        return "#";
    }
}
