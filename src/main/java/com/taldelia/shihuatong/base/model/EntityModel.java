package com.taldelia.shihuatong.base.model;

/**
 * The envelope without its response: read when the response does not fit the expected type,
 * to show the server's message.
 */
public class EntityModel {

    /**
     * Null when the envelope carries no message.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
