/*
 * Holds four ranking lists of price changes, split by day or week and by rise or fall, each made
 * of RankListBean rows with text fields. The accessors hand over the lists themselves without
 * copying, and any list may be null until set, so callers should check before iterating.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * 价格排行
 */

public class PriceRankListModel {

    /**
     * dayPriceRankFallList : [{"dataRate":-80,"regionName":"济南","dataRiseOrFall":-100,"varietiesName":"聚丙烯","specificationsName":"T30S"},{"dataRate":-80,"regionName":"济南","dataRiseOrFall":-100,"varietiesName":"聚丙烯","specificationsName":"T30S"},{"dataRate":-80,"regionName":"济南","dataRiseOrFall":-100,"varietiesName":"聚丙烯","specificationsName":"T30S"},{"dataRate":-80,"regionName":"济南","dataRiseOrFall":-100,"varietiesName":"聚丙烯","specificationsName":"T30S"}]
     * dayPriceRankRiseList : []
     * weekPriceRankFallList : []
     * weekPriceRankRiseList : []
     */

    private List<RankListBean> dayPriceRankFallList;
    /**
     * Rows are kept in the order received. The model does no sorting, so the ranking order comes
     * from whoever fills the list.
     */
    private List<RankListBean> dayPriceRankRiseList;
    private List<RankListBean> weekPriceRankFallList;
    private List<RankListBean> weekPriceRankRiseList;

    public List<RankListBean> getDayPriceRankFallList() {
        return dayPriceRankFallList;
    }

    public void setDayPriceRankFallList(List<RankListBean> dayPriceRankFallList) {
        this.dayPriceRankFallList = dayPriceRankFallList;
    }

    public List<RankListBean> getDayPriceRankRiseList() {
        return dayPriceRankRiseList;
    }

    public void setDayPriceRankRiseList(List<RankListBean> dayPriceRankRiseList) {
        this.dayPriceRankRiseList = dayPriceRankRiseList;
    }

    public List<RankListBean> getWeekPriceRankFallList() {
        return weekPriceRankFallList;
    }

    public void setWeekPriceRankFallList(List<RankListBean> weekPriceRankFallList) {
        this.weekPriceRankFallList = weekPriceRankFallList;
    }

    public List<RankListBean> getWeekPriceRankRiseList() {
        return weekPriceRankRiseList;
    }

    public void setWeekPriceRankRiseList(List<RankListBean> weekPriceRankRiseList) {
        this.weekPriceRankRiseList = weekPriceRankRiseList;
    }

    /**
     * One ranked row: change rate, region, change amount, variety and specification, all as
     * strings.
     */
    public static class RankListBean {
        /**
         * dataRate : -80
         * regionName : 济南
         * dataRiseOrFall : -100
         * varietiesName : 聚丙烯
         * specificationsName : T30S
         */

        private String dataRate;
        private String regionName;
        private String dataRiseOrFall;
        private String varietiesName;
        private String specificationsName;

        public String getDataRate() {
            return dataRate;
        }

        public void setDataRate(String dataRate) {
            this.dataRate = dataRate;
        }

        public String getDataRiseOrFall() {
            return dataRiseOrFall;
        }

        public void setDataRiseOrFall(String dataRiseOrFall) {
            this.dataRiseOrFall = dataRiseOrFall;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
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
    }
}
