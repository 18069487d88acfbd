package com.taldelia.shihuatong.model;

/**
 * An article found by the global search; highLightTitle is the matched text. publishTime is
 * epoch milliseconds.
 */
public class GlobalArticleItemBean {
    private String id;
    private String columnId;
    private String title;
    private String highLightTitle;
    /**
     * Milliseconds, so it goes straight into java.util.Date; divide by 1000 only for APIs that
     * take seconds.
     */
    private long publishTime;

    public String getId() {
        return id;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    public String getHighLightTitle() {
        return highLightTitle;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
