package com.taldelia.shihuatong.base.model;

/**
 * Response envelope of the app's backend: {"status": "200", "message": "...", "response": T}.
 * JsonCallback and AesJsonCallback read status and message; presenters read the response.
 */
public class BaseModel<T> {

    /**
     * No setters; a key absent from the JSON leaves its field null, so compare status with
     * "200".equals(...).
     */
    private String status;
    private String message;
    private T response;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
