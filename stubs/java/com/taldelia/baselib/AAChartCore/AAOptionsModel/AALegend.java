/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): legend options; the legend is one or more rows of colour dots and names. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AALegend {

    public Boolean enabled;
    public String align;
    public String verticalAlign;
    public AAItemStyle itemStyle;

    public AALegend enabled(boolean prop) {
        enabled = prop;
        return this;
    }

    /** left, center or right. */
    public AALegend align(String prop) {
        align = prop;
        return this;
    }

    /** top or bottom. */
    public AALegend verticalAlign(String prop) {
        verticalAlign = prop;
        return this;
    }

    /** Accepted; items are always laid out in rows. */
    public AALegend layout(String prop) {
        return this;
    }

    public AALegend itemStyle(AAItemStyle prop) {
        itemStyle = prop;
        return this;
    }
}
