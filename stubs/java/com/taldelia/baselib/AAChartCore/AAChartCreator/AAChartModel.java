/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): the simple chart description that
 * AAOptionsConstructor turns into AAOptions. */
package com.taldelia.baselib.AAChartCore.AAChartCreator;

import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;

public class AAChartModel {

    public String chartType = "line";
    public String title;
    public String subtitle;
    public String[] categories;
    public Object[] series;
    public Object[] colorsTheme = {"#1e90ff", "#ef476f", "#ffd066", "#04d69f", "#25547c"};
    public Boolean dataLabelsEnabled;
    public Boolean legendEnabled;
    public Float markerRadius;
    public String markerSymbol;
    public String markerSymbolStyle;
    public String axesTextColor;
    public Boolean touchEventEnabled;
    public Boolean tooltipEnabled;
    public Boolean tooltipCrosshairs;
    public Float xAxisGridLineWidth;
    public Boolean xAxisVisible;
    public Float yAxisGridLineWidth;
    public Boolean yAxisLabelsEnabled;
    public Float yAxisLineWidth;
    public Boolean yAxisVisible;
    public Float yAxisMin;
    public Boolean connNull;
    public boolean mContrastAATooltip;
    public String tooltipBackgroundColor;
    public String tooltipBorderColor;
    public Float xTickWidth;
    public Float yTickWidth;
    public String yFormat;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    /** Accepted; axis titles are not drawn. */
    public AAChartModel yAxisTitle(String prop) {
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel series(Object[] prop) {
        series = prop;
        return this;
    }

    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel markerRadius(float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel markerSymbol(String prop) {
        markerSymbol = prop;
        return this;
    }

    /** "normal", "innerBlank" (white centre) or "borderBlank" (white ring). */
    public AAChartModel markerSymbolStyle(String prop) {
        markerSymbolStyle = prop;
        return this;
    }

    /** Accepted; AAChartView draws without animation. */
    public AAChartModel animationType(String prop) {
        return this;
    }

    /** Accepted; AAChartView draws without animation. */
    public AAChartModel animationDuration(int prop) {
        return this;
    }

    public AAChartModel axesTextColor(String prop) {
        axesTextColor = prop;
        return this;
    }

    public AAChartModel touchEventEnabled(boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    public AAChartModel tooltipEnabled(boolean prop) {
        tooltipEnabled = prop;
        return this;
    }

    public AAChartModel tooltipCrosshairs(boolean prop) {
        tooltipCrosshairs = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel xAxisVisible(boolean prop) {
        xAxisVisible = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean prop) {
        yAxisLabelsEnabled = prop;
        return this;
    }

    public AAChartModel yAxisLineWidth(float prop) {
        yAxisLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisVisible(boolean prop) {
        yAxisVisible = prop;
        return this;
    }

    /** Accepted; AAChartView does not zoom. */
    public AAChartModel zoomType(String prop) {
        return this;
    }

    /** Draw lines across null points. */
    public AAChartModel connNull(boolean prop) {
        connNull = prop;
        return this;
    }

    public AAChartModel contrastAATooltip(boolean prop) {
        mContrastAATooltip = prop;
        return this;
    }

    /** Custom tooltip: the JavaScript formatter cannot run on the canvas chart; the colours style the drawn tooltip. */
    public AAChartModel contrastAATooltip(String formatter, String backgroundColor, String borderColor) {
        mContrastAATooltip = true;
        tooltipBackgroundColor = backgroundColor;
        tooltipBorderColor = borderColor;
        return this;
    }

    public AAChartModel xTickWidth(float prop) {
        xTickWidth = prop;
        return this;
    }

    public AAChartModel yTickWidth(float prop) {
        yTickWidth = prop;
        return this;
    }

    /** Format of the y labels, for example "{value:.,0f}". */
    public AAChartModel yFormat(String prop) {
        yFormat = prop;
        return this;
    }

    public AAOptions aa_toAAOptions() {
        return AAOptionsConstructor.configureChartOptions(this);
    }
}
