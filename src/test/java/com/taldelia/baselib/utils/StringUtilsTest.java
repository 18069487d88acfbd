/*
 * Checks that urlEncode turns a space into a plus and percent-escapes the ampersand and equals
 * sign, and that urlEncodeOrDefault gives the same result.
 */
package com.taldelia.baselib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** URL-encoding of values put into a query. */
public class StringUtilsTest {

    @Test
    public void reservedAsciiCharactersAreEncoded() {
        assertEquals("a+b%26c%3Dd", StringUtils.urlEncode("a b&c=d"));
        assertEquals("a+b%26c%3Dd", StringUtils.urlEncodeOrDefault("a b&c=d", "a b&c=d"));
    }
}
