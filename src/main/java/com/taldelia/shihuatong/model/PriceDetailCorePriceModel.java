/*
 * Serializable holder for one core price indicator, with plain getters and setters over six string
 * fields and no logic.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

/**
 * desc   : 化学品详情，核心化学品价格数据
 */
public class PriceDetailCorePriceModel implements Serializable {
    /**
     * indexPriceTypeName	指标名称
     * dataRate		涨跌幅
     * dataDate		日期
     * priceValue		均价
     * dataRiseOrFall		涨跌
     * dayOfWeek		星期
     */
    private String indexPriceTypeName;
    /**
     * Every value is kept as a string exactly as received, rate, price and date included. Any
     * numeric parsing or date formatting happens in callers, which must handle null or non-numeric
     * text themselves.
     */
    private String dataRate;
    private String dataDate;
    private String priceValue;
    private String dataRiseOrFall;
    private String dayOfWeek;

    public String getIndexPriceTypeName() {
        return indexPriceTypeName;
    }

    public void setIndexPriceTypeName(String indexPriceTypeName) {
        this.indexPriceTypeName = indexPriceTypeName;
    }

    public String getDataRate() {
        return dataRate;
    }

    public void setDataRate(String dataRate) {
        this.dataRate = dataRate;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getDataRiseOrFall() {
        return dataRiseOrFall;
    }

    public void setDataRiseOrFall(String dataRiseOrFall) {
        this.dataRiseOrFall = dataRiseOrFall;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}
