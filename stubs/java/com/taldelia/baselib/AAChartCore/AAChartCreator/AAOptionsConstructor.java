/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): turns an AAChartModel into AAOptions. */
package com.taldelia.baselib.AAChartCore.AAChartCreator;

import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAChart;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataLabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AALegend;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAMarker;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAPlotOptions;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AASeries;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAStyle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATitle;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AATooltip;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAXAxis;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAYAxis;

public class AAOptionsConstructor {

    /** Always fills legend, xAxis, yAxis, their labels and label styles, so callers can adjust them afterwards. */
    public static AAOptions configureChartOptions(AAChartModel m) {
        AAOptions o = new AAOptions();
        o.chart = new AAChart().type(m.chartType);
        o.title = new AATitle().text(m.title);
        o.subtitle = new AATitle().text(m.subtitle);
        o.colors = m.colorsTheme;
        o.series = m.series;
        o.touchEventEnabled = m.touchEventEnabled;
        o.legend = new AALegend();
        o.legend.enabled = m.legendEnabled;

        AATooltip tooltip = new AATooltip();
        tooltip.enabled = m.tooltipEnabled;
        tooltip.crosshairs = m.tooltipCrosshairs;
        tooltip.backgroundColor = m.tooltipBackgroundColor;
        tooltip.borderColor = m.tooltipBorderColor;
        o.tooltip = tooltip;

        AASeries series = new AASeries();
        series.connectNulls = m.connNull;
        series.marker = new AAMarker();
        series.marker.radius = m.markerRadius;
        series.marker.symbol = m.markerSymbol;
        if ("innerBlank".equals(m.markerSymbolStyle)) {
            series.marker.fillColor = "#ffffff";
            series.marker.lineWidth = 2f;
        } else if ("borderBlank".equals(m.markerSymbolStyle)) {
            series.marker.lineColor = "#ffffff";
            series.marker.lineWidth = 2f;
        }
        if (m.dataLabelsEnabled != null) {
            series.dataLabels = new AADataLabels().enabled(m.dataLabelsEnabled);
        }
        o.plotOptions = new AAPlotOptions().series(series);

        AAXAxis x = new AAXAxis().categories(m.categories).labels(new AALabels().style(new AAStyle().color(m.axesTextColor)));
        x.visible = m.xAxisVisible;
        x.gridLineWidth = m.xAxisGridLineWidth;
        x.tickWidth = m.xTickWidth;
        o.xAxis = x;

        AALabels yLabels = new AALabels().style(new AAStyle().color(m.axesTextColor)).format(m.yFormat);
        yLabels.enabled = m.yAxisLabelsEnabled;
        AAYAxis y = new AAYAxis().labels(yLabels);
        y.visible = m.yAxisVisible;
        y.gridLineWidth = m.yAxisGridLineWidth;
        y.lineWidth = m.yAxisLineWidth;
        y.tickWidth = m.yTickWidth;
        y.min = m.yAxisMin;
        o.yAxis = y;
        return o;
    }
}
