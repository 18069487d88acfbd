/*
 * Holds one leaderboard price response: a list of price rows and a refresh time. Each PricesBean
 * row carries product identifiers, a TitleBean with info and a variety name, an optional
 * AdditionalPriceBean with high and low values, and value, rate and rise/fall figures kept as
 * strings. The list field is named dataList while its accessors are getPrices and setPrices, so a
 * rename must account for both names.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class LeaderboardPriceModel {

    private List<PricesBean> dataList;
    /**
     * refreshDataTime is a public boxed Long, reachable directly as well as through its accessors,
     * and null until set.
     */
    public Long refreshDataTime;


    /**
     * Returns the stored list itself, not a copy, and null if none was set.
     */
    public List<PricesBean> getPrices() {
        return dataList;
    }

    public void setPrices(List<PricesBean> prices) {
        this.dataList = prices;
    }

    public Long getRefreshDataTime() {
        return refreshDataTime;
    }

    public void setRefreshDataTime(Long refreshDataTime) {
        this.refreshDataTime = refreshDataTime;
    }

    public static class PricesBean {


        /**
         * indexPriceType and twoLevelBusinessType are ints and read 0 when unset.
         */
        private int indexPriceType;

        private int twoLevelBusinessType;

        /**
         * 产品id
         */
        private Integer businessId;

        /**
         * 产品 业务类型
         */
        private String businessType;

        /**
         * varietiesId is a String while businessId is a boxed Integer. LeaderboardContentBean
         * keeps businessId as a String, so copying a row into it needs a conversion.
         */
        private String varietiesId;

        /**
         * 产品名称
         */
        private String varietiesName;

        private TitleBean title;

        /**
         * Nested high and low values; null until set.
         */
        private AdditionalPriceBean additionalPrice;

        private String remark;

        /**
         * value值
         */
        private String priceValue;
        /**
         * Rate值
         */
        private String priceRate;

        /**
         * 涨跌幅
         */
        private String priceRiseOrFall;


        public AdditionalPriceBean getAdditionalPrice() {
            return additionalPrice;
        }

        public void setAdditionalPrice(AdditionalPriceBean additionalPrice) {
            this.additionalPrice = additionalPrice;
        }

        /**
         * Returns the boxed value, so unboxing a missing id into an int throws
         * NullPointerException.
         */
        public Integer getBusinessId() {
            return businessId;
        }

        public void setBusinessId(Integer businessId) {
            this.businessId = businessId;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public int getIndexPriceType() {
            return indexPriceType;
        }

        public void setIndexPriceType(int indexPriceType) {
            this.indexPriceType = indexPriceType;
        }

        public int getTwoLevelBusinessType() {
            return twoLevelBusinessType;
        }

        public void setTwoLevelBusinessType(int twoLevelBusinessType) {
            this.twoLevelBusinessType = twoLevelBusinessType;
        }

        /**
         * Rate, rise/fall and value come back as raw, unparsed strings that may be null; callers
         * must parse them before any arithmetic.
         */
        public String getPriceRate() {
            return priceRate;
        }

        public void setPriceRate(String priceRate) {
            this.priceRate = priceRate;
        }

        public String getPriceRiseOrFall() {
            return priceRiseOrFall;
        }

        public void setPriceRiseOrFall(String priceRiseOrFall) {
            this.priceRiseOrFall = priceRiseOrFall;
        }

        public String getPriceValue() {
            return priceValue;
        }

        public void setPriceValue(String priceValue) {
            this.priceValue = priceValue;
        }

        public TitleBean getTitle() {
            return title;
        }

        public void setTitle(TitleBean title) {
            this.title = title;
        }

        public String getVarietiesId() {
            return varietiesId;
        }

        public void setVarietiesId(String varietiesId) {
            this.varietiesId = varietiesId;
        }

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Row heading with info text and a variety name. LeaderboardContentBean.title holds this
         * same type, so rows can share the object directly.
         */
        public static class TitleBean {
            private String info;
            private String varietiesName;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getVarietiesName() {
                return varietiesName;
            }

            public void setVarietiesName(String varietiesName) {
                this.varietiesName = varietiesName;
            }
        }

        /**
         * High and low bounds are kept as strings, so any numeric comparison must parse them
         * first.
         */
        public static class AdditionalPriceBean {
            private String high;

            private String low;

            public String getHigh() {
                return high;
            }

            public void setHigh(String high) {
                this.high = high;
            }

            public String getLow() {
                return low;
            }

            public void setLow(String low) {
                this.low = low;
            }
        }
    }
}
