package com.taldelia.shihuatong.model;

import java.io.Serializable;

/**
 * 显示历史K线的数据
 */
public class PriceDetailHistoricalKChartDataBean implements Serializable {
    public String endPrice; //收盘价
    public String startPrice;//开盘价
    public String lowPrice; //最低价
    public String highPrice; //最高价
    public String dataRate; //涨跌幅
    /**
     * Colour indicator for the open and close prices, separate from dataRiseOrFall2, which colours
     * the change rate.
     */
    public String dataRiseOrFall1; //收盘、开盘价 涨跌幅颜色
    public String dataRiseOrFall2; //涨跌幅 颜色
    public String avgPrice;
    /**
     * Amplitude of the candle as text.
     */
    public String amplitude; //振幅
    public String dataDate; //日期
    public String unitValuationName;
    public String tongbi;
}
