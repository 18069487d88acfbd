/*
 * Obscures network strings by URL-encoding them, Base64-encoding the bytes and swapping the first
 * and last ten characters; decode undoes these steps in reverse order, passes JSON text through
 * unchanged, and both methods give back their input when a step throws.
 */
package com.taldelia.baselib.utils

import android.util.Base64
import java.net.URLDecoder
import java.net.URLEncoder

object HttpBase64Utils {

    /**
     * 网络数据加密
     */
    fun encode(data: String?): String {
        val source = data?.takeIf { it.isNotBlank() } ?: return ""
        return try {
            // URLEncoder writes spaces as "+" and a literal "+" as %2B, so this replace touches
            // only spaces, which URLDecoder in decode turns back into spaces.
            val encoder = URLEncoder.encode(source, Charsets.UTF_8.name()).replace("+", "%20")
                .toByteArray(Charsets.UTF_8)
            val base64 = Base64.encodeToString(encoder, Base64.NO_WRAP).trim()
            // The swap runs only at 20 or more characters so the two 10-character ends never
            // overlap; e.g. "ABCDEFGHIJ" + "wxyz" + "KLMNOPQRST" becomes "KLMNOPQRST" + "wxyz" +
            // "ABCDEFGHIJ".
            if (base64.length < 20) base64
            else {
                val start = base64.substring(0, 10)// 前10个字符
                val center = base64.substring(10, base64.length - 10)// 中间字符
                val end = base64.substring(base64.length - 10)// 后10个字符
                end + center + start
            }
        } catch (e: Exception) {
            source
        }
    }

    /**
     * 网络数据解密
     */
    fun decode(data: String?): String {
        val source = data?.takeIf { it.isNotBlank() } ?: return ""
        if (JSONUtils.isJson(source)) return source // 判断是json，直接返回
        return try {
            var base64 = source.replace("\"", "")
            // Same threshold and swap as encode; the swap is its own inverse.
            if (base64.length >= 20) base64 = base64.substring(base64.length - 10) + base64.substring(10, base64.length - 10) + base64.substring(0, 10)
            // Base64 has no spaces, so each space is read back as "+".
            val decoder = Base64.decode(base64.trim().replace(" ", "+"), Base64.NO_WRAP)
            URLDecoder.decode(String(decoder, Charsets.UTF_8), Charsets.UTF_8.name())
        } catch (e: Exception) {
            source
        }
    }

}
