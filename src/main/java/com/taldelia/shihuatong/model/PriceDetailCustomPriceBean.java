package com.taldelia.shihuatong.model;

/**
 * A custom price line of the price detail chart, by type.
 */
public class PriceDetailCustomPriceBean {
    /**
     * type tells which line the price belongs to; price stays text.
     */
    private int type;
    private String price;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
