package com.taldelia.shihuatong.base.net;

/**
 * 描述：网络code定义的类
 */
public class ResponseCode {
    /**
     * 请求成功
     */
    public static final String REQ_SUCCESS = "200";
    /**
     * 登录失效
     */
    public static final String LOGIN_OUT_ERROR = "201";
    /**
     * token失效
     */
    public static final String TOKEN_INVALID = "209";
}
