/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): a value axis. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAYAxis {

    public Float gridLineWidth;
    public AALabels labels;
    public Float lineWidth;
    public Boolean opposite;
    public Integer tickAmount;
    public Float tickLength;
    public Float tickWidth;
    public Boolean visible;
    public Float min;

    public AAYAxis gridLineWidth(float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAYAxis labels(AALabels prop) {
        labels = prop;
        return this;
    }

    public AAYAxis lineWidth(float prop) {
        lineWidth = prop;
        return this;
    }

    /** true puts the axis on the right. */
    public AAYAxis opposite(boolean prop) {
        opposite = prop;
        return this;
    }

    /** Number of labelled values. */
    public AAYAxis tickAmount(int prop) {
        tickAmount = prop;
        return this;
    }

    public AAYAxis tickLength(float prop) {
        tickLength = prop;
        return this;
    }

    public AAYAxis tickWidth(float prop) {
        tickWidth = prop;
        return this;
    }

    /** Accepted; axis titles are not drawn. */
    public AAYAxis title(AATitle prop) {
        // AAChartCore draws the axis title.
        return this;
    }

    public AAYAxis visible(boolean prop) {
        visible = prop;
        return this;
    }
}
