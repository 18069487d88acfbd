/*
 * Replaces MPAndroidChart's per-set bar drawing: for each entry of the data set, barRect fills
 * mBarRect, and the rectangle is normalised and painted as a rounded rectangle.
 */
package com.taldelia.shihuatong.ui.view;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that draws each bar with rounded corners (radius: half the bar's pixel width).
 */
public class RoundBarchartRender extends BarChartRenderer {

    public RoundBarchartRender(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // One colour per data set: every bar of the set is painted with dataSet.getColor().
        mRenderPaint.setColor(dataSet.getColor());
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            barRect(dataSet, dataSet.getEntryForIndex(j));
            // sort() swaps edges so that left <= right and top <= bottom, so width() below is
            // never negative.
            mBarRect.sort();
            // E.g. a bar 20 px wide gets a corner radius of 10 px, so its ends are half circles
            // when it is at least 20 px tall.
            float radius = mBarRect.width() / 2f;
            c.drawRoundRect(mBarRect, radius, radius, mRenderPaint);
        }
    }
}
