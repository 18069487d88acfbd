/* Stand-in for OkGo 3.x (com.lzy.okgo): GET; the params go into the query string. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        // Throws on a URL OkHttp cannot parse, which reaches onError. OkGo instead just appends
        // the encoded params to baseUrl as text.
        HttpUrl.Builder builder = HttpUrl.get(baseUrl).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        url = builder.build().toString();
        return requestBuilder().get().url(url).build();
    }
}
