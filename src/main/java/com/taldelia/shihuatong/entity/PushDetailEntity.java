/*
 * Holds a push payload as text fields that only have getters, so nothing in the class changes a
 * value once the object is filled. Any field the payload lacks reads as null, so a caller that
 * branches on pushType or opens a page from the business keys must handle null first.
 */
package com.taldelia.shihuatong.entity;

/**
 * Payload of a push message. pushType "0" opens an article, "1"/"2" the subscriptions, and the
 * price type a price detail page by its business keys.
 */
public class PushDetailEntity {

    /**
     * pushType is a String, so matching it against "0", "1" or "2" needs equals rather than ==,
     * and a null pushType has to be checked before any comparison.
     */
    private String pushType;
    private String title;
    private String content;
    private String articleId;
    private String url;
    private String publishTime;
    private String columnId;
    private String businessType;
    private String twoLevelBusinessType;
    private String businessId;
    private String indexPriceType;

    public String getPushType() {
        return pushType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getTwoLevelBusinessType() {
        return twoLevelBusinessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getIndexPriceType() {
        return indexPriceType;
    }
}
