/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): a y axis; 10% room is left above and below the data. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    /** The side is set by the chart: getAxisLeft() or getAxisRight(). */
    public YAxis(AxisDependency axis) {
        // The side is not stored, so there is no getAxisDependency here, unlike the library's
        // YAxis.
        mYOffset = 0f;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /** True when the labels sit outside the content area and so need room beside it. */
    public boolean needsOffset() {
        return isEnabled() && isDrawLabelsEnabled() && mPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        mAxisMinimum = mCustomAxisMin ? min : min - range / 10f;
        mAxisMaximum = max + range / 10f + mSpaceMax;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
