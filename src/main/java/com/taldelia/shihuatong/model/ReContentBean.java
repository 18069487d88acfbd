package com.taldelia.shihuatong.model;

/**
 * A recommended article: title and publish time.
 */
public class ReContentBean {
    private String title;
    /**
     * publishTime is text here, unlike the epoch-millisecond time of search results.
     */
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
