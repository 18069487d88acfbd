/*
 * Lazily created singleton that wraps AESUtil with a key and IV held in fields. It turns strings
 * into Base64 ciphertext and back, and offers an MD5 hex helper. Blank input gives "", and a
 * crypto failure returns the original string unchanged.
 */
package com.taldelia.baselib.security;

import com.taldelia.baselib.utils.StringUtils;

/**
 * @ScriptName: CryptoUtils
 * @Function: 加密辅助工具
 */

public class CryptoUtils {
    private String key = "CFB_KEY_16_BYTES";
    private String iv = "3829474928482923";
    private static CryptoUtils instance;
    private CryptoUtils() {
        super();
    }
    public static CryptoUtils getInstance() {
        if (instance == null) {
            instance = new CryptoUtils();
        }
        return instance;
    }


    public String encrypt(String originStr){
        String res="";
        if(StringUtils.isBlank(originStr))
            return "";
        try {
            // The plaintext is encoded as UTF-8. Because the IV field is the same for every call,
            // equal inputs produce equal output.
            byte[] encodedByte = AESUtil.encrypt(iv,key,originStr.getBytes("utf-8"));
            res = Base64Encoder.encode(encodedByte);
        }catch (Exception e){
           e.printStackTrace();
           res= originStr;
        }
        return res;
    }

    public String decrypt(String originStr) {
        String res="";
        if(StringUtils.isBlank(originStr))
            return "";
        try {
            res = new String(AESUtil.decrypt(iv,key,Base64Decoder.decode(originStr)) );
        }catch (Exception e){
            e.printStackTrace();
            res = originStr;
        }
        return res;
    }

    public String md5(String content){
        String res="";
        if(StringUtils.isBlank(content))
            return "";
        res = MD5Util.md5Hex(content);
        return  res;
    }

}
