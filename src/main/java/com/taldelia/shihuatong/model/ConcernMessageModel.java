package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of followed information units, each with its latest article.
 */
public class ConcernMessageModel {
    private List<ArticlesBean> articles;
    private int pageNum;
    private int pages;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    /**
     * publishTime is epoch milliseconds; sub is changed on the client when the user unfollows or
     * follows again.
     */
    public static class ArticlesBean {
        private String articleId;
        private String columnId;
        private String lastArticleTitle;
        private long publishTime;
        /**
         * Boxed Integer, so it can be null; unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer unitId;
        private String unitTitle;
        /**
         * Defaults to false until set, either from the response or by the client.
         */
        private boolean sub;

        public String getArticleId() {
            return articleId;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getLastArticleTitle() {
            return lastArticleTitle;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public String getUnitTitle() {
            return unitTitle;
        }

        public boolean isSub() {
            return sub;
        }

        public void setSub(boolean sub) {
            this.sub = sub;
        }
    }
}
