/*
 * Carries one warning record: rise and fall values, a date, price and rate limits, a title and
 * unit name, plus integer switches and type codes. All fields are private and reached only through
 * plain getters and setters with no checks, so values are stored exactly as handed in.
 */
package com.taldelia.shihuatong.model;

public class WarningInfoModel {

    /**
     * Rate and rise-or-fall values are kept as text, not numbers, so any arithmetic or comparison
     * must parse them first and handle null or non-numeric input.
     */
    private String dataRate;
    private String dataRiseOrFall;
    private String date;
    /**
     * Both switches are ints that default to 0 when never set; the class gives no meaning to other
     * values.
     */
    private int enableFallWarn;
    private int enableRiseWarn;
    private int indexPriceType;
    /**
     * Price and rate limits are strings, so comparing priceValue against them needs parsing by the
     * caller; an unset limit stays null.
     */
    private String priceLowerLimit;
    private String priceUpperLimit;
    private String priceValue;
    private String rateLowerLimit;
    private String rateUpperLimit;
    private String title;
    private String unitName;
    /**
     * Stored as an int here, while WarningListModel keeps a field of the same name as a String, so
     * moving a value between the two needs conversion.
     */
    private int twoLevelBusinessType;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getEnableFallWarn() {
        return enableFallWarn;
    }

    public void setEnableFallWarn(int enableFallWarn) {
        this.enableFallWarn = enableFallWarn;
    }

    public int getEnableRiseWarn() {
        return enableRiseWarn;
    }

    public void setEnableRiseWarn(int enableRiseWarn) {
        this.enableRiseWarn = enableRiseWarn;
    }

    public int getIndexPriceType() {
        return indexPriceType;
    }

    public void setIndexPriceType(int indexPriceType) {
        this.indexPriceType = indexPriceType;
    }

    public String getPriceLowerLimit() {
        return priceLowerLimit;
    }

    public void setPriceLowerLimit(String priceLowerLimit) {
        this.priceLowerLimit = priceLowerLimit;
    }

    public String getPriceUpperLimit() {
        return priceUpperLimit;
    }

    public void setPriceUpperLimit(String priceUpperLimit) {
        this.priceUpperLimit = priceUpperLimit;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getRateLowerLimit() {
        return rateLowerLimit;
    }

    public void setRateLowerLimit(String rateLowerLimit) {
        this.rateLowerLimit = rateLowerLimit;
    }

    public String getRateUpperLimit() {
        return rateUpperLimit;
    }

    public void setRateUpperLimit(String rateUpperLimit) {
        this.rateUpperLimit = rateUpperLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getTwoLevelBusinessType() {
        return twoLevelBusinessType;
    }

    public void setTwoLevelBusinessType(int twoLevelBusinessType) {
        this.twoLevelBusinessType = twoLevelBusinessType;
    }
}
