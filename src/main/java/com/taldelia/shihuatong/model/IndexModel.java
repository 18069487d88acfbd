/*
 * Holds the home index as a list of channels, each with a name, an icon string ico and its own
 * list of ArticlesBean.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The home index: channels, each with its icon and latest articles.
 */
public class IndexModel {
    private List<ChannelsBean> channels;

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public static class ChannelsBean {
        private String name;
        private String ico;
        /**
         * The getter hands back this same list, so changes a caller makes to it show up in the
         * model.
         */
        private List<ArticlesBean> articles;

        public String getName() {
            return name;
        }

        public String getIco() {
            return ico;
        }

        public List<ArticlesBean> getArticles() {
            return articles;
        }
    }
}
