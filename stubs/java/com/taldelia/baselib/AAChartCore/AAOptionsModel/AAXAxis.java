/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): the category axis. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAXAxis {

    public String[] categories;
    public AALabels labels;
    public Integer tickInterval;
    public Float tickLength;
    public Float tickWidth;
    public Boolean visible;
    public Float gridLineWidth;

    public AAXAxis categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAXAxis labels(AALabels prop) {
        labels = prop;
        return this;
    }

    /** Label every tickInterval-th category (when labels.step is not set). */
    public AAXAxis tickInterval(int prop) {
        tickInterval = prop;
        return this;
    }

    public AAXAxis tickLength(float prop) {
        tickLength = prop;
        return this;
    }

    public AAXAxis tickWidth(float prop) {
        tickWidth = prop;
        return this;
    }

    public AAXAxis visible(boolean prop) {
        visible = prop;
        return this;
    }
}
