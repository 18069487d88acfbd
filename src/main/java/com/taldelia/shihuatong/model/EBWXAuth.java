package com.taldelia.shihuatong.model;

/**
 * Event carrying the result of a WeChat authorisation: errCode 0 means success, and code is
 * the authorisation code.
 */
public class EBWXAuth {
    /**
     * Check errCode against 0 before using code; the event validates neither value.
     */
    private int errCode;
    private String code;

    public EBWXAuth(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
