/*
 * Serializable row of historical price data: names, rise-or-fall marker, rate, date, remark, high
 * and average prices as strings, plus a permission flag.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class PriceDetailHistoricalDataBean implements Serializable {

    public String unitValuationName;
    public String businessTypeName;
    public String twoLevelBusinessTypeName;
    public String dataRiseOrFall; //颜色值
    public String dataRate;  //涨跌幅
    public String dataDate; //日期
    public String remark;
    public String highPrice; //最高价
    public String middlePrice; //均价
    public boolean hasPricePower;
}
