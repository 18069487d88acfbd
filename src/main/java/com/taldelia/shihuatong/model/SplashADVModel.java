/*
 * Holds the splash adverts as a list, each with an id, a picture source, a target url and a
 * jumpType code.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The splash adverts.
 */
public class SplashADVModel {
    private List<AdvsBean> advs;

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    /**
     * src is the picture; jumpType decides whether url is opened.
     */
    public static class AdvsBean {
        private String id;
        private String src;
        private String url;
        /**
         * An int code that reads 0 when unset; this class does not interpret it.
         */
        private int jumpType;

        public String getId() {
            return id;
        }

        public String getSrc() {
            return src;
        }

        public String getUrl() {
            return url;
        }

        public int getJumpType() {
            return jumpType;
        }
    }
}
