/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): chart-wide options. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAChart {

    /** Default series type: line, spline, area, areaspline, column or pie. */
    public String type;

    public AAChart type(String prop) {
        type = prop;
        return this;
    }
}
