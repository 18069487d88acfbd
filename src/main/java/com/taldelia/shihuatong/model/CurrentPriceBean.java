/*
 * Holds one current price line: variety, specification and market names, the market price as a
 * String, an int isUp, and a list of DatePriceBean entries. Fields are private with plain getters
 * and setters, and nothing is validated or derived.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class CurrentPriceBean {

    private String varietiesName;
    private String specificationsName;
    private String marketName;
    private String marketPrice;
    /**
     * An int, not a boolean, so it can hold more than two values; it starts at 0 when never set.
     */
    private int isUp;
    /**
     * The getter returns this list itself, which is null until setDatePrice is called.
     */
    private List<DatePriceBean> datePrice;

    public String getVarietiesName() {
        return varietiesName;
    }

    public void setVarietiesName(String varietiesName) {
        this.varietiesName = varietiesName;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public void setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public List<DatePriceBean> getDatePrice() {
        return datePrice;
    }

    public void setDatePrice(List<DatePriceBean> datePrice) {
        this.datePrice = datePrice;
    }


}
