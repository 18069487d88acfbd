/*
 * Groups six public string fields with no methods, so every value, price and rate included, stays
 * unparsed text.
 */
package com.taldelia.shihuatong.model;

public class FollowPriceDataVOBean {

    public String dataDate;
    public String dataRate;
    public String dataRiseOrFall;
    public String dayOfWeek;
    public String priceValue;
    public String indexPriceTypeName;


}
