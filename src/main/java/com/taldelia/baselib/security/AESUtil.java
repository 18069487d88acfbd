/*
 * Encrypts and decrypts byte arrays with AES in CFB mode. The key and IV arrive as strings, and
 * their platform-default bytes become the raw key and IV.
 */
package com.taldelia.baselib.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ScriptName: AESUtil
 * @Function: aes encrypt and decrypt
 */

public final class AESUtil {
    private AESUtil(){
        super();
    }
    private final static String cfbTransformation = "AES/CFB/PKCS5Padding";
    private final static String algorithm = "AES";

    /**
     * The key bytes must be 16, 24 or 32 long and the IV bytes exactly 16, or init throws. Each
     * call creates its own Cipher, so calls share no state.
     */
    public static byte[] encrypt(String iv, String key, byte[] plainTextBytes)  throws Exception{
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), algorithm);
        Cipher cfbCipher = Cipher.getInstance(cfbTransformation);
        cfbCipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec(iv.getBytes()));
        byte[] cipherTextBytes = cfbCipher.doFinal(plainTextBytes);
        return cipherTextBytes;
    }

    public static byte[] decrypt(String iv, String key, byte[] cipherTextBytes)  throws Exception{
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), algorithm);
        Cipher cfbCipher = Cipher.getInstance(cfbTransformation);
        cfbCipher.init(Cipher.DECRYPT_MODE, skeySpec,new IvParameterSpec(iv.getBytes()));
        byte[] plainTextBytes = cfbCipher.doFinal(cipherTextBytes);
        return plainTextBytes;
    }

}
