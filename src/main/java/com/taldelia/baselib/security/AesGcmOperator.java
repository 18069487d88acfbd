/*
 * Encrypts strings with AES-GCM under a constant key and returns Base64 text of a 12-byte random
 * IV followed by the ciphertext and its 128-bit tag; decrypt splits that layout back apart. Both
 * methods catch every exception, log it and return "". decrypt also returns "" for blank input and
 * returns JSON input unchanged.
 */
package com.taldelia.baselib.security;

import android.util.Base64;

import com.taldelia.baselib.utils.JSONUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ScriptName: AesGcmOperator
 * @Function:   AES-128 Operator
 */


public class AesGcmOperator {
    private static final String gcmTransformation = "AES/GCM/NoPadding";
    private static final String aesKey = "AES_KEY_16_BYTES";
    /**
     * The tag length is in bits. GCM appends 16 bytes, so the ciphertext is the plaintext length
     * plus 16.
     */
    private static final int tagLength = 128;
    private static final int ivLength = 12;

    /**
     * 加密
     *
     * @param content 将要加密的内容
     */
    public static String encrypt(String content) {
        String res = "";
        try {
            byte[] iv = new byte[ivLength];
            // A fresh random IV per call means the same text encrypts differently each time. The
            // IV is stored in front of the output because decrypt needs it.
            new SecureRandom().nextBytes(iv);

            SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(gcmTransformation);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLength, iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));

            // Layout is [12-byte IV | ciphertext+tag]. For example, 5 UTF-8 bytes give 5+16 = 21
            // bytes, a 33-byte buffer and 44 Base64 characters.
            byte[] buffer = new byte[ivLength + encrypted.length];
            System.arraycopy(iv, 0, buffer, 0, ivLength);
            System.arraycopy(encrypted, 0, buffer, ivLength, encrypted.length);
            res = new String(Base64.encode(buffer, Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtils.error("AES GCM 加密失败", e);
            res = "";
        }
        return res;
    }


    /**
     * 解密
     *
     * @param src 已加密的内容
     */
    public static String decrypt(String src) {
        String res = "";
        try {
            if (StringUtils.isBlank(src)) {
                return "";
            }
            // JSON text is returned as it is, so one call accepts both encrypted and plain
            // payloads.
            if (JSONUtils.INSTANCE.isJson(src)) {
                return src;
            }
            byte[] srcBuffer = Base64.decode(src, Base64.NO_WRAP);
            byte[] iv = new byte[ivLength];
            // Decoded input shorter than 12 bytes makes this length negative, so the allocation
            // throws and the catch returns "".
            byte[] cipherText = new byte[srcBuffer.length - ivLength];
            System.arraycopy(srcBuffer, 0, iv, 0, ivLength);
            System.arraycopy(srcBuffer, ivLength, cipherText, 0, srcBuffer.length - ivLength);

            SecretKeySpec keySpec = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(gcmTransformation);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(tagLength, iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);
            // doFinal verifies the tag. A wrong key or altered bytes throw AEADBadTagException,
            // which also ends in "".
            byte[] decoded = cipher.doFinal(cipherText);
            res = new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.error("AES GCM 解密失败", e);
            res = "";
        }

        return res;
    }
}
