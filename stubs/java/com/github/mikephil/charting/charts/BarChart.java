/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): a vertical bar chart. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Widens the x range by half a bar on each side so the outer bars are not cut. */
    @Override
    protected void calcMinMax() {
        // This stub always widens the x range, which the library does only after setFitBars(true).
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    @Override
    public BarData getBarData() {
        return mData;
    }
}
