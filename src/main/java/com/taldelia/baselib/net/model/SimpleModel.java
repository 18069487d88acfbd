package com.taldelia.baselib.net.model;

/**
 * Envelope without a response body, for BaseModel&lt;Void&gt; results.
 */
public class SimpleModel {

    private String status;
    private String message;

    public BaseModel<Void> toBaseModelResponse() {
        // The returned model's response stays null; only status and message are copied.
        BaseModel<Void> model = new BaseModel<>();
        model.setStatus(status);
        model.setMessage(message);
        return model;
    }
}
