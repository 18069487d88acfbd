package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The adverts of a banner slot.
 */
public class CommonBannerModel {
    private List<AdvListBean> advList;

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    /**
     * jumpType picks the target: a link, or a native page by className with jumpJson as its
     * arguments. serverTimeStamp is epoch milliseconds.
     */
    public static class AdvListBean {
        private int advertId;
        private String title;
        private String picUrl;
        /**
         * An int that defaults to 0 when absent, which is indistinguishable from a sent 0.
         */
        private int jumpType;
        private String link;
        private String className;
        /**
         * Raw text that only has meaning together with className; it is not parsed here.
         */
        private String jumpJson;
        /**
         * A server time sent with each advert, independent of the device clock.
         */
        private long serverTimeStamp;

        public int getAdvertId() {
            return advertId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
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

        public long getServerTimeStamp() {
            return serverTimeStamp;
        }
    }
}
