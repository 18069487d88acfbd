/*
 * Holds two lists of the same item type, express and articles, so code written for HomeHotMsgBean
 * serves both; each item carries id, columnId and title as text.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Hot articles of the home page: express news and articles; zaoDu marks the early-reading
 * items on the client.
 */
public class HomeHotMsgModel {
    private List<HomeHotMsgBean> express;
    private List<HomeHotMsgBean> articles;

    public List<HomeHotMsgBean> getExpress() {
        return express;
    }

    public List<HomeHotMsgBean> getArticles() {
        return articles;
    }

    public static class HomeHotMsgBean {
        private String id;
        private String columnId;
        private String title;
        /**
         * The only field with a setter, so the one value code can change after the item is filled;
         * it starts false.
         */
        private boolean zaoDu;

        public String getId() {
            return id;
        }

        public String getColumnId() {
            return columnId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isZaoDu() {
            return zaoDu;
        }

        public void setZaoDu(boolean zaoDu) {
            this.zaoDu = zaoDu;
        }
    }
}
