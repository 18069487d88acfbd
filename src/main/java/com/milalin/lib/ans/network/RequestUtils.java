/*
 * Sends a POST body to a URL and reports the outcome as a JSON string holding only the HTTP status
 * code, or -1 when anything fails. post calls postWithHeaders with no extra headers.
 * postWithHeaders opens the connection, sets the NetworkUtils SSL factory for https, sets
 * 20-second timeouts and headers, writes the body as UTF-8 and reads the status. getUploadUrl
 * reads the stored upload URL.
 */
package com.milalin.lib.ans.network;

import android.content.Context;
import android.text.TextUtils;

import com.milalin.lib.ans.utils.ExceptionUtil;
import com.milalin.lib.ans.utils.SharedUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Https POST请求；
 */
class RequestUtils {

    /**
     * 本方法用于处理https post请求；
     * <p/>
     *
     * @param surl     发送请求的网址信息
     * @param srequest 发送的相关内容信息；
     * @return String 包含响应码的JSON；
     */
    static String post(Context context, String surl, String srequest) {
        return postWithHeaders(context, surl, srequest, null);
    }

    /**
     * The response body is never read; a successful call returns something like {"code":200}.
     */
    static String postWithHeaders(Context context, String surl, String srequest, Map<String, String> mapHeaderParams) {
        // Typed as HttpURLConnection so that a plain http:// upload URL works too; the SSL
        // factory applies to https only.
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        try {
            // 创建url引用对象；
            URL url = new URL(surl);
            // 获取httpurlconnection对象；
            connection = (HttpURLConnection) url.openConnection();
            // 将https的工厂引用设置到https对象中；
            if (connection instanceof HttpsURLConnection && NetworkUtils.getSslSocketFactory(context) != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(NetworkUtils.getSslSocketFactory(context));
            }
            // 连接可以向服务器输入和读取信息；
            connection.setDoInput(true);
            // 连接可以向服务器输出和读取信息；
            connection.setDoOutput(true);
            // 连接不能使用缓存；
            connection.setUseCaches(false);
            // 使用post方法；
            connection.setRequestMethod("POST");

            // 设定连接超时；
            connection.setConnectTimeout(20000);
            // 设定读取超时；
            connection.setReadTimeout(20000);

            // Headers must be set before connect(), which is why this loop runs first; a null map
            // adds no headers.
            if (null != mapHeaderParams) {   // 设定连接属性；
                Iterator<String> iterator = mapHeaderParams.keySet().iterator();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    // 设定连接属性；
                    connection.setRequestProperty(key, mapHeaderParams.get(key));
                }
            }

            connection.connect();

            // 将明文信息发送到目标服务器；
            if (!TextUtils.isEmpty(srequest)) {
                outputStream = connection.getOutputStream();
                outputStream.write(srequest.getBytes("UTF-8"));
            }
            // 返回响应码；
            return buildCodeJson(connection.getResponseCode());
        } catch (Throwable throwable) {
            // Any failure, including a malformed URL, a timeout or a write error, is logged and
            // reported as code -1.
            ExceptionUtil.handleException(throwable);
            return buildCodeJson(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable throwable) {
                    ExceptionUtil.handleException(throwable);
                }
            }
        }
    }

    /**
     * If put fails, an empty JSON object is returned in place of a code.
     */
    private static String buildCodeJson(int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }
        return jsonObject.toString();
    }

    /**
     * Returns an empty string when no upload URL has been stored.
     */
    static String getUploadUrl(Context context) {
        return SharedUtil.getString(context, "UPLOAD_URL", "");
    }
}
