/*
 * Wraps a single report article in articleDetails. Every field is read only through getters, and
 * getArticleDetails returns null until the wrapper is filled.
 */
package com.taldelia.shihuatong.model;

/**
 * A special-report article.
 */
public class ChainDetailModel {
    private ChainDetailBean articleDetails;

    public ChainDetailBean getArticleDetails() {
        return articleDetails;
    }

    /**
     * publishTime is epoch milliseconds.
     */
    public static class ChainDetailBean {
        private String articleId;
        private String title;
        private String author;
        private String department;
        private String content;
        /**
         * Stored as a long because epoch milliseconds pass the int limit of about 2.1 billion; a
         * recent value is around 1.7 trillion.
         */
        private long publishTime;
        /**
         * The link and text fields have no defaults, so each reads as null when absent.
         */
        private String shareUrl;
        private String simpleUrl;
        private String summary;

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getDepartment() {
            return department;
        }

        public String getContent() {
            return content;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSimpleUrl() {
            return simpleUrl;
        }

        public String getSummary() {
            return summary;
        }
    }
}
