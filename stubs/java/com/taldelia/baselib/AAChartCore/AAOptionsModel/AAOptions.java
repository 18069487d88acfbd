/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): everything AAChartView draws. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAOptions {

    public AAChart chart;
    public AATitle title;
    public AATitle subtitle;
    public AAXAxis xAxis;
    public AAYAxis yAxis;
    public AAYAxis[] yAxisArray;
    public AATooltip tooltip;
    public AAPlotOptions plotOptions;
    public AALegend legend;
    public Object[] series;
    public Object[] colors;
    public Boolean touchEventEnabled;
    public AALang defaultOptions;

    public AAOptions title(AATitle prop) {
        title = prop;
        return this;
    }

    public AAOptions xAxis(AAXAxis prop) {
        xAxis = prop;
        return this;
    }

    /** One y axis; clears a list set by yAxisArray. */
    public AAOptions yAxis(AAYAxis prop) {
        yAxis = prop;
        yAxisArray = null;
        return this;
    }

    /** Several y axes; a series picks one with AASeriesElement.yAxis(index). */
    public AAOptions yAxisArray(AAYAxis[] prop) {
        yAxisArray = prop;
        return this;
    }

    public AAOptions tooltip(AATooltip prop) {
        tooltip = prop;
        return this;
    }

    public AAOptions plotOptions(AAPlotOptions prop) {
        plotOptions = prop;
        return this;
    }

    public AAOptions legend(AALegend prop) {
        legend = prop;
        return this;
    }

    public AAOptions series(Object[] prop) {
        series = prop;
        return this;
    }

    /** Colour strings used in turn by the series (or by the points of a pie). */
    public AAOptions colors(Object[] prop) {
        colors = prop;
        return this;
    }
}
