/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): texts of chart controls. AAChartView has no zoom, so no reset button shows them. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AALang {

    public String resetZoom;

    public AALang resetZoom(String prop) {
        resetZoom = prop;
        return this;
    }
}
