/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): draws bars as rectangles; subclasses may override drawDataSet. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSets().size(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        mRenderPaint.setColor(dataSet.getColor());
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            barRect(dataSet, dataSet.getEntryForIndex(j));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /** Sets mBarRect to the pixel bounds of entry e's bar. */
    protected void barRect(IBarDataSet dataSet, BarEntry e) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        mBarRect.set(e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f);
        trans.rectValueToPixel(mBarRect);
    }

    @Override
    public void drawValues(Canvas c) {
        // Draws a value for every entry, with no visible-count or bounds check; the library skips
        // all values when the chart holds too many entries for its zoom, and skips entries outside
        // the content area.
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                barRect(set, e);
                float y = e.getY() >= 0 ? mBarRect.top - valueOffset() : mBarRect.bottom + valueOffset() + textHeight;
                drawValue(c, set.getValueFormatter().getFormattedValue(e.getY()), mBarRect.centerX(), y, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        mHighlightPaint.setColor(Color.argb(120, 0, 0, 0));
        for (Highlight h : indices) {
            IBarDataSet set = mChart.getBarData().getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e != null) {
                barRect(set, e);
                c.drawRect(mBarRect, mHighlightPaint);
                h.setDraw(mBarRect.centerX(), mBarRect.top);
            }
        }
    }
}
