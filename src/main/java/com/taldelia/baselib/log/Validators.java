package com.taldelia.baselib.log;

import java.util.regex.Pattern;

public class Validators {

    /**
     * A leading 1, a second digit from 3 to 9, then nine more digits: 11 in all. Surrounding
     * spaces are trimmed before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Validators() {
    }

    /**
     * Whether the text is a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }
}
