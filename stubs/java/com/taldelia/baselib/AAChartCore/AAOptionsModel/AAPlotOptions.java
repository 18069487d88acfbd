/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): options shared by series of a kind. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAPlotOptions {

    public AASeries series;
    public AAColumn column;

    public AAPlotOptions series(AASeries prop) {
        series = prop;
        return this;
    }

    public AAPlotOptions column(AAColumn prop) {
        column = prop;
        return this;
    }
}
