/*
 * Checks HttpBase64Utils round trips. Encode URL-encodes the parameters and Base64s them, and for
 * longer output swaps the first and last ten characters. Decode reverses this, returns JSON text
 * unchanged and turns blank or null input into an empty string.
 */
package com.taldelia.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The encodeData folding that every JsonCallback request and the backend stand-in rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpBase64UtilsTest {

    @Test
    public void longOutputSwapsItsEndsAndDecodesBack() throws Exception {
        String params = "userName=张三&accessToken=a b+c&pageNum=1";
        String encoded = HttpBase64Utils.INSTANCE.encode(params);
        // The expected value is built by hand: UTF-8 URL encoding, with every + (an encoded space)
        // turned into %20, then Base64 without line breaks.
        String plain = Base64.encodeToString(URLEncoder.encode(params, "UTF-8").replace("+", "%20")
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The ends trade places and the middle stays: a 40-character plain string becomes
        // characters 30–39, then 10–29, then 0–9.
        assertEquals(plain.substring(plain.length() - 10) + plain.substring(10, plain.length() - 10) + plain.substring(0, 10), encoded);
        assertEquals(params, HttpBase64Utils.INSTANCE.decode(encoded));
    }

    @Test
    public void shortOutputStaysPlainBase64() {
        // An eight-character output is not swapped.
        assertEquals("YSUzRDE=", HttpBase64Utils.INSTANCE.encode("a=1"));
        assertEquals("a=1", HttpBase64Utils.INSTANCE.decode("YSUzRDE="));
    }

    @Test
    public void jsonAndBlankPassThrough() {
        assertEquals("{\"status\":\"200\"}", HttpBase64Utils.INSTANCE.decode("{\"status\":\"200\"}"));
        // A blank input encodes to an empty string, not to Base64 of a space.
        assertEquals("", HttpBase64Utils.INSTANCE.encode(" "));
        assertEquals("", HttpBase64Utils.INSTANCE.decode(null));
    }
}
