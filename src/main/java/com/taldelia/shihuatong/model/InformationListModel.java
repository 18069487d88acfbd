/*
 * Holds one page of a channel's information: a list of adverts and a list of InformationBean
 * articles, plus pageNum and pages for paging. The two lists are kept apart, so any mixing of
 * adverts among articles happens in the code that uses this model.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of a channel's information, with its adverts.
 */
public class InformationListModel {
    private List<AdvBean> adv;
    private List<InformationBean> articles;
    private int pageNum;
    private int pages;

    public List<AdvBean> getAdv() {
        return adv;
    }

    public List<InformationBean> getArticles() {
        return articles;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    /**
     * createTime is epoch milliseconds; only the first picture of imageUrl is shown.
     */
    public static class AdvBean {
        /**
         * A long id that stays 0 when the response lacks it.
         */
        private long advertId;
        private String title;
        private String advertDesc;
        /**
         * Reading the first picture needs a null and empty check, since get(0) on an empty list
         * throws IndexOutOfBoundsException.
         */
        private List<String> imageUrl;
        private String imageLink;
        private long createTime;

        public long getAdvertId() {
            return advertId;
        }

        public String getTitle() {
            return title;
        }

        public String getAdvertDesc() {
            return advertDesc;
        }

        public List<String> getImageUrl() {
            return imageUrl;
        }

        public String getImageLink() {
            return imageLink;
        }

        public long getCreateTime() {
            return createTime;
        }
    }

    /**
     * timeStamp is epoch milliseconds.
     */
    public static class InformationBean {
        private String id;
        private String cloumnId;
        private String title;
        /**
         * A long like AdvBean.createTime, so both times format the same way; it stays 0 when the
         * response lacks it.
         */
        private long timeStamp;

        public String getId() {
            return id;
        }

        public String getCloumnId() {
            return cloumnId;
        }

        public String getTitle() {
            return title;
        }

        public long getTimeStamp() {
            return timeStamp;
        }
    }
}
