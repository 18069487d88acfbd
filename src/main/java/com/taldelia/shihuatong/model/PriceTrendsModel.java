/*
 * Trend data: an int isUp flag, 0 until set, and a list of DatePriceBean points that its accessors
 * share rather than copy.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class PriceTrendsModel {

    private int isUp;
    private List<DatePriceBean> prices;

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public List<DatePriceBean> getPrices() {
        return prices;
    }

    public void setPrices(List<DatePriceBean> prices) {
        this.prices = prices;
    }

}
