/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): draws line data sets as paths with optional fill and circles. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    protected LineChart mChart;
    private final Path mPath = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /** Pixel positions of the set's entries, as x/y pairs. */
    private float[] points(LineDataSet set) {
        int count = set.getEntryCount();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            float[] pts = points(set);
            if (pts.length == 0) {
                continue;
            }
            buildPath(set, pts);
            if (set.isDrawFilledEnabled() && pts.length >= 4) {
                drawFill(c, set, pts);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            mRenderPaint.setColor(set.getColor());
            c.drawPath(mPath, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                drawCircles(c, set, pts);
            }
        }
    }

    private void buildPath(LineDataSet set, float[] pts) {
        mPath.reset();
        mPath.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            float px = pts[i - 2], py = pts[i - 1], x = pts[i], y = pts[i + 1];
            switch (set.getMode()) {
                case STEPPED:
                    mPath.lineTo(x, py);
                    mPath.lineTo(x, y);
                    break;
                // Both curve modes use midpoint control points, which matches the library's
                // HORIZONTAL_BEZIER; its CUBIC_BEZIER instead shapes each segment from
                // neighbouring points and a cubic intensity.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = (px + x) / 2f;
                    mPath.cubicTo(mid, py, mid, y, x, y);
                    break;
                default:
                    mPath.lineTo(x, y);
            }
        }
    }

    /** Fills down to zero when the set crosses it, else to the y axis end nearest the data. */
    private void drawFill(Canvas c, LineDataSet set, float[] pts) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mChart.getAxisLeft() : mChart.getAxisRight();
        // Looks at this set only: the library fills a non-negative set to zero, not the axis
        // minimum, when other data in the chart dips below zero.
        float fillMin = set.getYMax() > 0 && set.getYMin() < 0 ? 0f
                : set.getYMin() >= 0 ? axis.mAxisMinimum : axis.mAxisMaximum;
        float[] base = {0f, fillMin};
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(base);
        Path fill = new Path(mPath);
        fill.lineTo(pts[pts.length - 2], base[1]);
        fill.lineTo(pts[0], base[1]);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saveId = c.save();
            c.clipPath(fill);
            drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                    (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
            drawable.draw(c);
            c.restoreToCount(saveId);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            // Uses the line colour; the library fills with the set's separate fill colour.
            mRenderPaint.setColor((set.getFillAlpha() << 24) | (set.getColor() & 0xffffff));
            c.drawPath(fill, mRenderPaint);
        }
    }

    private void drawCircles(Canvas c, LineDataSet set, float[] pts) {
        float r = set.getCircleRadius();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < pts.length; i += 2) {
            mRenderPaint.setColor(set.getCircleColor());
            c.drawCircle(pts[i], pts[i + 1], r, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(Color.WHITE);
                c.drawCircle(pts[i], pts[i + 1], r / 2f, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // A fixed limit of 100 entries; the library compares the entry count with the chart's max
        // visible count times the current x zoom.
        if (mChart.getLineData().getEntryCount() >= 100) {
            return;
        }
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = points(set);
            // The library lifts values by 1.75 circle radii, halved when circles are off, rather
            // than by radius plus 4.5 dp.
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + valueOffset();
            for (int i = 0; i < pts.length; i += 2) {
                float y = set.getEntryForIndex(i / 2).getY();
                drawValue(c, set.getValueFormatter().getFormattedValue(y), pts[i], pts[i + 1] - lift, set.getValueTextColor());
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            LineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null || !set.isHighlightEnabled() ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            h.setDraw(pt[0], pt[1]);
            if (set.isDrawHighlightIndicatorsEnabled()) {
                c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
                c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
            }
        }
    }
}
