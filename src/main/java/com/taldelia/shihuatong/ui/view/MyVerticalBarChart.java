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
    protected void a() {
        super.a();
        // The chart's default renderer is replaced with the rounded-bar one right after the base
        // setup runs.
        this.P = new RoundBarchartRender(this, this.S, this.R);
    }
}
