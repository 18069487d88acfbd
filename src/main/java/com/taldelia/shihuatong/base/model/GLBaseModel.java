package com.taldelia.shihuatong.base.model;

/**
 * Response envelope of the calendar service: {"errcode": "0", "message": "...", "data": T}.
 * GLJsonCallback accepts only errcode "0".
 */
public class GLBaseModel<T> {

    /**
     * errcode is text; success is the string "0", not the number.
     */
    private String errcode;
    private String message;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
