package com.taldelia.shihuatong.base.model;

/**
 * The calendar envelope without its data, read for the message when the data does not parse.
 */
public class GLEntityModel {

    /**
     * Null when the envelope carries no message.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
