/*
 * Holds a market summary snapshot: a long datetime, three counts of prices up, down and flat, and
 * a list of name/value entries, all read and written only through plain getters and setters.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * the model of marketsum
 */

public class MarketSumModel {

    /**
     * Stored as a raw long with no unit conversion, and zero until set.
     */
    private long datetime;
    private int priceUpNum;
    private int priceDownNum;
    private int priceFlatNum;
    /**
     * Null until setMarketList is called; the setter assigns the caller's list reference, so later
     * changes made through that list show here too.
     */
    private List<MarketSumBean> marketList;

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getPriceUpNum() {
        return priceUpNum;
    }

    public void setPriceUpNum(int priceUpNum) {
        this.priceUpNum = priceUpNum;
    }

    public int getPriceDownNum() {
        return priceDownNum;
    }

    public void setPriceDownNum(int priceDownNum) {
        this.priceDownNum = priceDownNum;
    }

    public int getPriceFlatNum() {
        return priceFlatNum;
    }

    public void setPriceFlatNum(int priceFlatNum) {
        this.priceFlatNum = priceFlatNum;
    }

    public List<MarketSumBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MarketSumBean> marketList) {
        this.marketList = marketList;
    }

    /**
     * One named entry of the summary; its value is an int and defaults to zero.
     */
    public static class MarketSumBean {

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
