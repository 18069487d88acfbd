/*
 * Pairs a date text, held in data, with a price text for one point; neither value is parsed or
 * checked here.
 */
package com.taldelia.shihuatong.model;

/**
 * A price on a date.
 */
public class DatePriceBean {
    private String data;
    private String price;

    public void setData(String data) {
        this.data = data;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
