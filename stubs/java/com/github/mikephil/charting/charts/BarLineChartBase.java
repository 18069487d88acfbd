/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): charts with x and y axes; lays out and draws axes, grid,
 * limit lines, legend and description, and highlights the entry nearest a tap or a horizontal drag. Zooming is not provided:
 * the whole data range is always shown. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    private GestureDetector mGestureDetector;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private boolean mDrawGridBackground;
    private boolean mDragEnabled = true;
    private float[] mCustomOffsets;
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                highlightValue(h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0])) ? null : h);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Mostly vertical drags return unhandled, and a horizontal drag only moves the
                // highlight; unlike the library, dragging never pans the chart.
                if (!mDragEnabled || e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                disallowParentIntercept(true);
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null) {
                    highlightValue(h);
                }
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Dragging moves the highlight along the data. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Accepted for compatibility; this stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Accepted for compatibility; this stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Fixes the space (in px) around the content area instead of working it out from the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes take the minimum and maximum over all data sets, whereas the library gives
        // each axis only the sets bound to that side.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** The highlight for the entry nearest the touch point, or null if nothing can be highlighted. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        float[] v = {x, y};
        mLeftAxisTransformer.pixelsToValue(v);
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(v[0], v[1]);
            float[] p = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(p);
            double d = Math.hypot(p[0] - x, p[1] - y);
            if (d < bestDist) {
                bestDist = d;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || isEmpty()) {
            return false;
        }
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
        }
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        // Ranges, label positions and offsets are recomputed on every draw; the library computes
        // them in notifyDataSetChanged and keeps them between frames.
        mData.notifyDataChanged();
        calcMinMax();
        mXAxis.computeAxisValues();
        mAxisLeft.computeAxisValues();
        mAxisRight.computeAxisValues();
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mAxisPaint.setStyle(Paint.Style.FILL);
            mAxisPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mAxisPaint);
        }
        drawGridLines(canvas, mXAxis, mLeftAxisTransformer, true);
        drawGridLines(canvas, mAxisLeft, mLeftAxisTransformer, false);
        drawGridLines(canvas, mAxisRight, mRightAxisTransformer, false);

        int saveId = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(saveId);

        drawLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        mRenderer.drawValues(canvas);
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        if (mDrawBorders) {
            stroke(mBorderColor, 1f);
            canvas.drawRect(content, mAxisPaint);
        }
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void calculateOffsets() {
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float left = 0f, top = 0f, right = 0f, bottom = legendHeight();
        if (mAxisLeft.needsOffset()) {
            left += requiredWidth(mAxisLeft);
        }
        if (mAxisRight.needsOffset()) {
            right += requiredWidth(mAxisRight);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            text(mXAxis);
            float h = Utils.calcTextHeight(mAxisPaint, "Ag") + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        float min = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
    }

    private float requiredWidth(YAxis axis) {
        text(axis);
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mAxisPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max + axis.getXOffset() * 2f;
    }

    private void text(ComponentBase c) {
        mAxisPaint.setStyle(Paint.Style.FILL);
        mAxisPaint.setTextSize(c.getTextSize());
        mAxisPaint.setColor(c.getTextColor());
    }

    private void stroke(int color, float width) {
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setStrokeWidth(width);
        mAxisPaint.setColor(color);
    }

    /** Pixel positions of the axis' label values, as x/y pairs. */
    private static float[] pixels(AxisBase axis, Transformer trans, boolean xAxis) {
        float[] pts = new float[axis.mEntries.length * 2];
        for (int i = 0; i < axis.mEntries.length; i++) {
            pts[i * 2 + (xAxis ? 0 : 1)] = axis.mEntries[i];
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    private void drawGridLines(Canvas c, AxisBase axis, Transformer trans, boolean xAxis) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        stroke(axis.getGridColor(), 1f);
        float[] pts = pixels(axis, trans, xAxis);
        for (int i = 0; i < pts.length; i += 2) {
            if (xAxis) {
                if (mViewPortHandler.isInBoundsX(pts[i])) {
                    c.drawLine(pts[i], r.top, pts[i], r.bottom, mAxisPaint);
                }
            } else {
                c.drawLine(r.left, pts[i + 1], r.right, pts[i + 1], mAxisPaint);
            }
        }
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        XAxis.XAxisPosition pos = mXAxis.getPosition();
        boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isDrawAxisLineEnabled()) {
            stroke(mXAxis.getAxisLineColor(), 1f);
            if (top) {
                c.drawLine(r.left, r.top, r.right, r.top, mAxisPaint);
            }
            if (bottom) {
                c.drawLine(r.left, r.bottom, r.right, r.bottom, mAxisPaint);
            }
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        text(mXAxis);
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        float h = Utils.calcTextHeight(mAxisPaint, "A"), off = mXAxis.getYOffset();
        float[] pts = pixels(mXAxis, mLeftAxisTransformer, true);
        int count = mXAxis.mEntries.length;
        for (int i = 0; i < count; i++) {
            float x = pts[i * 2];
            if (!mViewPortHandler.isInBoundsX(x)) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            float half = mAxisPaint.measureText(label) / 2f;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                if (i == 0 && x - half < 0) {
                    x = half;
                } else if (i == count - 1 && x + half > getWidth()) {
                    x = getWidth() - half;
                }
            }
            if (top) {
                c.drawText(label, x, pos == XAxis.XAxisPosition.TOP_INSIDE ? r.top + off + h : r.top - off, mAxisPaint);
            }
            if (bottom) {
                c.drawText(label, x, pos == XAxis.XAxisPosition.BOTTOM_INSIDE ? r.bottom - off : r.bottom + off + h, mAxisPaint);
            }
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = mViewPortHandler.getContentRect();
        float x = left ? r.left : r.right;
        if (axis.isDrawAxisLineEnabled()) {
            stroke(axis.getAxisLineColor(), 1f);
            c.drawLine(x, r.top, x, r.bottom, mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        text(axis);
        // Outside labels hang off the axis line away from the content; inside ones lean into it.
        boolean alignRight = left != (axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART);
        mAxisPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float tx = alignRight ? x - axis.getXOffset() : x + axis.getXOffset();
        float yOff = Utils.calcTextHeight(mAxisPaint, "A") / 2.5f + axis.getYOffset();
        float[] pts = pixels(axis, trans, false);
        for (int i = 0; i < axis.mEntries.length; i++) {
            c.drawText(axis.getFormattedLabel(i), tx, pts[i * 2 + 1] + yOff, mAxisPaint);
        }
    }

    private void drawLimitLines(Canvas c, YAxis axis, Transformer trans) {
        RectF r = mViewPortHandler.getContentRect();
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) {
                continue;
            }
            float[] pt = {0f, l.getLimit()};
            trans.pointValuesToPixel(pt);
            stroke(l.getLineColor(), l.getLineWidth());
            // The line is not clipped to the content area, so a limit beyond the axis range is
            // drawn outside it; the library clips limit lines to the content rectangle.
            c.drawLine(r.left, pt[1], r.right, pt[1], mAxisPaint);
            if (TextUtils.isEmpty(l.getLabel())) {
                continue;
            }
            text(l);
            float h = Utils.calcTextHeight(mAxisPaint, l.getLabel());
            float xOff = Utils.convertDpToPixel(4f) + l.getXOffset();
            float yOff = l.getLineWidth() + h + l.getYOffset();
            LimitLine.LimitLabelPosition p = l.getLabelPosition();
            boolean rightSide = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean above = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.LEFT_TOP;
            mAxisPaint.setTextAlign(rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            c.drawText(l.getLabel(), rightSide ? r.right - xOff : r.left + xOff, above ? pt[1] - yOff + h : pt[1] + yOff, mAxisPaint);
        }
    }

    private boolean hasLegendEntries() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                return true;
            }
        }
        return false;
    }

    private float legendHeight() {
        return hasLegendEntries() ? mLegend.getTextSize() + mLegend.getYOffset() * 2f : 0f;
    }

    /** One row at the bottom left: a colour square and the label of each labelled data set. */
    private void drawLegend(Canvas c) {
        if (!hasLegendEntries()) {
            return;
        }
        float form = Utils.convertDpToPixel(8f), x = mLegend.getXOffset(), y = getHeight() - mLegend.getYOffset();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (TextUtils.isEmpty(set.getLabel())) {
                continue;
            }
            mAxisPaint.setStyle(Paint.Style.FILL);
            mAxisPaint.setColor(set.getColor());
            c.drawRect(x, y - form, x + form, y, mAxisPaint);
            // The text starts 3 dp after the square, while the library's default space between the
            // form and the text is 5 dp.
            x += form + Utils.convertDpToPixel(3f);
            text(mLegend);
            mAxisPaint.setTextAlign(Paint.Align.LEFT);
            c.drawText(set.getLabel(), x, y, mAxisPaint);
            x += mAxisPaint.measureText(set.getLabel()) + Utils.convertDpToPixel(6f);
        }
    }

    private void drawDescription(Canvas c) {
        if (!mDescription.isEnabled()) {
            return;
        }
        text(mDescription);
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(mDescription.getText(), getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
                getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset(), mAxisPaint);
    }
}
