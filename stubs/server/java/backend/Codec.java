/* Part of the backend stand-in: the two encodings the app's callbacks use on the wire. */
package backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Codec {
    /** The key the app's AesGcmOperator holds. */
    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);

    private Codec() {
    }

    /** HttpBase64Utils.encode: URL-encode, Base64, then swap the first and last 10 characters of 20 or more. */
    static String base64Encode(String data) {
        String url = URLEncoder.encode(data, StandardCharsets.UTF_8).replace("+", "%20");
        return swapEnds(Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
    }

    static String base64Decode(String data) {
        String plain = new String(Base64.getDecoder().decode(swapEnds(data.trim().replace(" ", "+"))), StandardCharsets.UTF_8);
        return URLDecoder.decode(plain, StandardCharsets.UTF_8);
    }

    private static String swapEnds(String s) {
        return s.length() < 20 ? s : s.substring(s.length() - 10) + s.substring(10, s.length() - 10) + s.substring(0, 10);
    }

    /** AesGcmOperator: AES/GCM/NoPadding, a 12-byte random IV before the cipher text, Base64. */
    static String aesEncrypt(String content) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String aesDecrypt(String src) {
        try {
            byte[] in = Base64.getDecoder().decode(src);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Backend.ApiError("400", "解密失败");
        }
    }
}
