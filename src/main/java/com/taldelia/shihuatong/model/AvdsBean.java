package com.taldelia.shihuatong.model;

/**
 * An advert shown under an article: description and picture URL.
 */
public class AvdsBean {
    private String description;
    /**
     * Only picture and text are carried; there is no click target.
     */
    private String url;

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
