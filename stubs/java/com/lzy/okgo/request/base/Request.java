/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): a request being built. execute() calls onStart on the caller's
 * thread (the callback may still change params, headers and body there), then builds the OkHttp request,
 * runs it on OkHttp's threads through OkGo's client, converts the response there, and delivers
 * onSuccess/onError and onFinish on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    protected String url;
    protected String baseUrl;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    // OkGo's constructor also applies the common params and headers registered on OkGo
    // (addCommonParams / addCommonHeaders), whereas this stub starts with none.
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue(), replace(isReplace));
            }
        }
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, replace(isReplace));
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Values replace earlier ones of the same key unless isReplace is given as false. */
    private static boolean replace(boolean[] isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }

    public HttpParams getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public abstract HttpMethod getMethod();

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        okhttp3.Request request;
        try {
            callback.onStart(this);
            request = generateRequest(generateRequestBody());
        } catch (Throwable t) {
            deliver(delivery, callback, Response.<T>error(null, t), false);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(delivery, callback, Response.<T>error(null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                if (code == 404 || code >= 500) {
                    rawResponse.close();
                    deliver(delivery, callback, Response.<T>error(rawResponse, HttpException.NET_ERROR()), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(rawResponse);
                    deliver(delivery, callback, Response.success(body, rawResponse), true);
                } catch (Throwable t) {
                    deliver(delivery, callback, Response.<T>error(rawResponse, t), false);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler delivery, final Callback<T> callback, final Response<T> response,
                                    final boolean success) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
