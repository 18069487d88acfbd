/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): text style; sizes are in dp. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAStyle {

    public String color;
    public Float fontSize;
    public String fontWeight;

    public AAStyle color(String prop) {
        color = prop;
        return this;
    }

    public AAStyle fontSize(float prop) {
        fontSize = prop;
        return this;
    }

    /** "bold" draws bold text. */
    public AAStyle fontWeight(String prop) {
        fontWeight = prop;
        return this;
    }
}
