/* Stand-in for KChartView (embedded kchartlib copy, com.taldelia.baselib.kchartlib): one candle with its moving averages. */
package com.taldelia.baselib.kchartlib.chart.entity;

public interface IKLine {

    String getDate();

    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();

    float getMA5Price();

    float getMA10Price();

    /** Unit shown with the prices. */
    String getUnit();

    /** false: the prices may not be shown and the candle is left out. */
    boolean isHavePermission();
}
