/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): point markers; drawn as circles. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAMarker {

    public Float radius;
    public String symbol;
    public String fillColor;
    public String lineColor;
    public Float lineWidth;

    public AAMarker radius(float prop) {
        radius = prop;
        return this;
    }

    public AAMarker symbol(String prop) {
        symbol = prop;
        return this;
    }
}
