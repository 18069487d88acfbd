package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The banner of the home page; scale is the picture's aspect ratio.
 */
public class HomeBannerModel {
    private List<BannerBean> advs;
    /**
     * Text, not a number; parse it before sizing the banner, and expect the parse to fail on null
     * or non-numeric text.
     */
    private String scale;

    public List<BannerBean> getAdvs() {
        return advs;
    }

    public String getScale() {
        return scale;
    }

    /**
     * jumpType picks the target: a link, or a native page by className with jumpJson as its
     * arguments.
     */
    public static class BannerBean {
        private String id;
        private String title;
        private String picUrl;
        private String bgColor;
        /**
         * An int, so it reads 0 when never assigned rather than null.
         */
        private int jumpType;
        private String link;
        private String className;
        /**
         * Plain text handed over with className; it needs its own parsing before use.
         */
        private String jumpJson;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getBgColor() {
            return bgColor;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getLink() {
            return link;
        }

        public String getClassName() {
            return className;
        }

        public String getJumpJson() {
            return jumpJson;
        }
    }
}
