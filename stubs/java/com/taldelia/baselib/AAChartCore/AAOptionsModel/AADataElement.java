/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): one data point with its own name, colour or labels. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AADataElement {

    public String name;
    public Float y;
    public String color;
    public AADataLabels dataLabels;

    public AADataElement y(Number prop) {
        y = prop == null ? null : prop.floatValue();
        return this;
    }

    public AADataElement dataLabels(AADataLabels prop) {
        dataLabels = prop;
        return this;
    }
}
