/*
 * Bundles three parts of an oil price response: an oil section with current quotes and description
 * lines, a list of main market prices and a list of advertisements. Each nested type is a plain
 * holder with getters and setters and no logic. Prices and changes in the oil section are strings,
 * while the main price list mixes string values with int ids and an int rise-or-fall code.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * the model of oilprice
 */

public class OilPriceModel {

    /**
     * Null until setOil is called, and the oil section's own lists are likewise null until set.
     */
    private OilBean oil;
    /**
     * Both lists are stored by reference and stay null until set.
     */
    private List<MainPriceBean> mainPrice;
    private List<AdvsBean> advs;

    public OilBean getOil() {
        return oil;
    }

    public void setOil(OilBean oil) {
        this.oil = oil;
    }

    public List<MainPriceBean> getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(List<MainPriceBean> mainPrice) {
        this.mainPrice = mainPrice;
    }

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<AdvsBean> advs) {
        this.advs = advs;
    }

    /**
     * Pairs the current quote list with desc, a list of plain text lines.
     */
    public static class OilBean {
        private List<CurrentBean> current;
        private List<String> desc;

        public List<CurrentBean> getCurrent() {
            return current;
        }

        public void setCurrent(List<CurrentBean> current) {
            this.current = current;
        }

        public List<String> getDesc() {
            return desc;
        }

        public void setDesc(List<String> desc) {
            this.desc = desc;
        }

        /**
         * All six values, including price, raise and raisePercent, are strings, so they keep
         * whatever formatting they were given and must be parsed before any arithmetic.
         */
        public static class CurrentBean {

            private String time;
            private String raise;
            private String raisePercent;
            private String title;
            private String price;
            private String date;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRaisePercent() {
                return raisePercent;
            }

            public void setRaisePercent(String raisePercent) {
                this.raisePercent = raisePercent;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRaise() {
                return raise;
            }

            public void setRaise(String raise) {
                this.raise = raise;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }

    /**
     * One market quote; the price value is a string, while varietiesId and riseOrFall are
     * primitives that read as zero when never set.
     */
    public static class MainPriceBean {

        /**
         * channelId is a string but varietiesId is an int, so the two ids cannot be compared
         * directly.
         */
        private String channelId;
        private int varietiesId;
        private String internalMarketName;
        private String marketPriceValue;
        private String specificationsName;
        private String varietiesName;
        /**
         * An int code read as is; nothing here maps it to a direction, so callers decide what each
         * value means.
         */
        private int riseOrFall;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getVarietiesId() {
            return varietiesId;
        }

        public void setVarietiesId(int varietiesId) {
            this.varietiesId = varietiesId;
        }

        public String getInternalMarketName() {
            return internalMarketName;
        }

        public void setInternalMarketName(String internalMarketName) {
            this.internalMarketName = internalMarketName;
        }

        public String getMarketPriceValue() {
            return marketPriceValue;
        }

        public void setMarketPriceValue(String marketPriceValue) {
            this.marketPriceValue = marketPriceValue;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }

        public int getRiseOrFall() {
            return riseOrFall;
        }

        public void setRiseOrFall(int riseOrFall) {
            this.riseOrFall = riseOrFall;
        }
    }

    /**
     * One advertisement with a long id, a link, a picture url and showChannels, which is held as a
     * single string rather than a list.
     */
    public static class AdvsBean {

        private long id;
        private String link;
        private String picUrl;
        /**
         * If this string carries several channels, splitting them apart is left to the caller.
         */
        private String showChannels;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getShowChannels() {
            return showChannels;
        }

        public void setShowChannels(String showChannels) {
            this.showChannels = showChannels;
        }
    }

}
