/*
 * Wraps the list of an industry's hot product channels, each with a long id, a name and a showType
 * flag.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The hot products of an industry; showType 1 is new, 2 is hot.
 */
public class IndustryHotProductModel {
    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public static class ChannelBean {
        private long id;
        private String name;
        /**
         * If the response lacks it, showType stays 0, which is neither new nor hot.
         */
        private int showType;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getShowType() {
            return showType;
        }
    }
}
