package com.taldelia.shihuatong.model;

/**
 * High and low end of a price range, shown side by side in a leaderboard row.
 */
public class AdditionalPriceBean {
    /**
     * Both ends are text, so comparing them as numbers needs parsing first.
     */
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
