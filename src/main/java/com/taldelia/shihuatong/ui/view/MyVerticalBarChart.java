/*
 * A BarChart that draws its bars with RoundBarchartRender instead of the default renderer.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class MyVerticalBarChart extends BarChart {
    public MyVerticalBarChart(Context context) {
        super(context);
    }

    public MyVerticalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVerticalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // This is set after super.init, because super.init creates the default renderer, which
        // would otherwise overwrite this one.
        this.mRenderer = new RoundBarchartRender(this, this.mAnimator, this.mViewPortHandler);
    }
}
