/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): one data series. */
package com.taldelia.baselib.AAChartCore.AAChartCreator;

import com.taldelia.baselib.AAChartCore.AAOptionsModel.AADataLabels;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAMarker;

public class AASeriesElement {

    public String type;
    public String name;
    public Object[] data;
    public Float lineWidth;
    public Object fillColor;
    public AAMarker marker;
    public Integer yAxis;
    public Integer zIndex;
    public Boolean connectNulls;
    public AADataLabels dataLabels;
    public Boolean colorByPoint;
    public String innerSize;

    /** line, spline, area, areaspline, column or pie; unset takes the chart's type. */
    public AASeriesElement type(String prop) {
        type = prop;
        return this;
    }

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    /** Numbers (null for no value), AADataElement objects or {name, value} pairs. */
    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }

    public AASeriesElement lineWidth(float prop) {
        lineWidth = prop;
        return this;
    }

    /** Area fill: a colour string or a map from AAGradientColor.linearGradient. */
    public AASeriesElement fillColor(Object prop) {
        fillColor = prop;
        return this;
    }

    public AASeriesElement marker(AAMarker prop) {
        marker = prop;
        return this;
    }

    /** Index of the y axis in AAOptions.yAxisArray. */
    public AASeriesElement yAxis(int prop) {
        yAxis = prop;
        return this;
    }

    /** Series with a higher zIndex are drawn on top. */
    public AASeriesElement zIndex(int prop) {
        zIndex = prop;
        return this;
    }

    public AASeriesElement connectNulls(boolean prop) {
        connectNulls = prop;
        return this;
    }

    public AASeriesElement dataLabels(AADataLabels prop) {
        dataLabels = prop;
        return this;
    }

    /** Accepted; touching a pie does not select slices. */
    public AASeriesElement allowPointSelect(boolean prop) {
        return this;
    }

    /** Each point takes the next colour instead of the whole series sharing one. */
    public AASeriesElement colorByPoint(boolean prop) {
        colorByPoint = prop;
        return this;
    }

    /** Pie hole size, as a percentage of the radius such as "60%". */
    public AASeriesElement innerSize(String prop) {
        innerSize = prop;
        return this;
    }
}
