/*
 * Generic reply wrapper; status and message have setters, but response has none, so only
 * field-level deserialization fills it.
 */
package com.taldelia.baselib.net.model;

/**
 * Response envelope read by JsonConvert: {"status": "200", "message": "...", "response": T}.
 */
public class BaseModel<T> {

    private String status;
    private String message;
    private T response;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResponse() {
        return response;
    }
}
