package com.taldelia.shihuatong.utils;

/**
 * Format rules for user input.
 */
public class PatternUtils {

    /**
     * A password must be 7 to 18 letters or digits.
     */
    public static boolean isInvalidPassword(String password) {
        // matches tests the whole string; null counts as invalid, and true means invalid.
        return password == null || !password.matches("^[A-Za-z0-9]{7,18}$");
    }
}
