/* Stand-in for OkGo 3.x (com.lzy.okgo): the HTTP methods the requests use. */
package com.lzy.okgo.model;

public enum HttpMethod {
    /**
     * OkGo also has PUT, DELETE, HEAD, PATCH, OPTIONS and TRACE.
     */
    GET, POST
}
