/*
 * Serializable latest-price payload: descriptive names, status flags, a compare count, an RMB
 * price entry, and day, week and month price lists.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class PriceDetailIndexNewestPriceModel implements Serializable{

    public int compareIndexNum;
    public String dataDate;
    public boolean hasFollow;
    public boolean hasTop;
    public String marketName;
    public String priceConditionName;
    public String provinceName;
    public String regionName;
    public String remark;
    /**
     * Same DayPriceListBean type as the day, week and month entries but held on its own; nothing
     * here links it to those lists.
     */
    public DayPriceListBean rmbPrice;
    public String shareSubTitle;
    public String shareTitle;
    public String specificationsName;
    public String standard;
    public String twoLevelBusinessTypeName;
    public String unitValuationName;
    public String varietiesId;
    public String varietiesName;
    public boolean hasPricePower;
    public boolean hasSetPriceWarn;
    public String brandName;
    public String memberAbbreviation;
    public String businessTypeName;
    public boolean hasCompare;
    /**
     * Three independent lists, none initialised here, so any of them may be null when absent.
     */
    public List<DayPriceListBean> day;
    public List<DayPriceListBean> month;
    public List<DayPriceListBean> week;

    public static class DayPriceListBean implements Serializable {
        public String dataRate;
        public String priceValue;
        public String dataRiseOrFall;
        public String indexPriceTypeName;
        public String dataDate;
        public String dayOfWeek;
    }

}
