/* Stand-in for OkGo 3.x (com.lzy.okgo): POST with a form, JSON or multipart body. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return requestBuilder().post(requestBody).url(url).build();
    }
}
