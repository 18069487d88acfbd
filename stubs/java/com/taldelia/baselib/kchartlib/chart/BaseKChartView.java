/* Stand-in for KChartView (embedded kchartlib copy, com.taldelia.baselib.kchartlib): draws the adapter's IKLine entries as
 * candles (red rising, green falling) with MA5/MA10 lines, a grid, price and date labels. Dragging scrolls through older
 * entries when they do not all fit; a long press selects an entry and shows its prices until the next tap. */
package com.taldelia.baselib.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.taldelia.baselib.kchartlib.chart.entity.IKLine;
import com.taldelia.baselib.kchartlib.chart.formatter.DateFormatter;

import java.text.DecimalFormat;

/**
 * Keeps its scroll position in a private px offset back from the newest entries, not in View's own
 * scroll state. Its setScrollX override, unlike View's, never calls scrollTo, so getScrollX()
 * keeps whatever value View last held and the canvas itself is not shifted. Negative values become
 * 0 there, and onDraw clamps the offset to the content width.
 */
public class BaseKChartView extends View {

    public interface OnSelectedChangedListener {
        void onSelectedChanged(BaseKChartView view, Object point, int index);
    }

    public interface OnIndexChangedListener {
        /** The first and last entries on screen changed. */
        void onIndexChanged(int startIndex, int stopIndex);
    }

    private static final int RISE = 0xFFD23023, FALL = 0xFF48AF92, MA5 = 0xFFFFA800, MA10 = 0xFF2294FF;
    private static final int GRID = 0xFFEEEEEE, TEXT = 0xFF999999;

    private BaseKChartAdapter mAdapter;
    private DateFormatter mDateFormatter = new DateFormatter();
    private OnSelectedChangedListener mOnSelectedChangedListener;
    private OnIndexChangedListener mOnIndexChangedListener;
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private float mPointWidth;
    private float mCandleWidth;
    private float mOffset;
    private boolean mLongPress;
    private boolean mLoading;
    private int mSelectedIndex = -1;
    private int mStartIndex = -1, mStopIndex = -1;
    private float mTranslate;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    private final GestureDetector mGestureDetector;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mSelectedIndex >= count()) {
                mSelectedIndex = -1;
            }
            invalidate();
        }
    };

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPointWidth = dp(8);
        mCandleWidth = dp(6);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLongPress = true;
                disallowParentIntercept(true);
                select(e.getX());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                setIsLongPress(false);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mLongPress) {
                    select(e2.getX());
                } else if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    disallowParentIntercept(true);
                    setScrollX((int) (mOffset - distanceX));
                }
                return true;
            }
        });
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public void setAdapter(BaseKChartAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        invalidate();
    }

    public void setDateTimeFormatter(DateFormatter formatter) {
        mDateFormatter = formatter;
        invalidate();
    }

    public void setGridRows(int rows) {
        mGridRows = Math.max(1, rows);
        invalidate();
    }

    public void setGridColumns(int columns) {
        mGridColumns = Math.max(1, columns);
        invalidate();
    }

    /** Horizontal room of each entry, in px. */
    public void setPointWidth(float pointWidth) {
        mPointWidth = pointWidth;
        invalidate();
    }

    /** Width of the candle bodies, in px; kept below the point width. */
    public void setCandleWidth(float candleWidth) {
        mCandleWidth = candleWidth;
        invalidate();
    }

    /** false clears the selection made by a long press. */
    public void setIsLongPress(boolean isLongPress) {
        mLongPress = isLongPress;
        if (!isLongPress) {
            mSelectedIndex = -1;
        }
        invalidate();
    }

    /** How far, in px, the chart is scrolled back from the newest entries; clamped when drawn. */
    @Override
    public void setScrollX(int value) {
        mOffset = Math.max(0, value);
        invalidate();
    }

    protected void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener l) {
        mOnSelectedChangedListener = l;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener l) {
        mOnIndexChangedListener = l;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private IKLine item(int i) {
        Object o = mAdapter.getItem(i);
        return o instanceof IKLine ? (IKLine) o : null;
    }

    private void select(float x) {
        int index = (int) Math.floor((x - mTranslate) / mPointWidth);
        if (count() == 0 || index < 0 || index >= count() || index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        invalidate();
        if (mOnSelectedChangedListener != null) {
            mOnSelectedChangedListener.onSelectedChanged(this, mAdapter.getItem(index), index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
        }
        return true;
    }

    private void text(float size, int color, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size);
        mPaint.setColor(color);
        mPaint.setTextAlign(align);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float w = getWidth(), h = getHeight(), textSize = dp(10);
        if (mLoading || count == 0) {
            text(dp(12), TEXT, Paint.Align.CENTER);
            canvas.drawText(mLoading ? "加载中..." : "暂无数据", w / 2f, h / 2f, mPaint);
            if (count == 0) {
                return;
            }
        }
        RectF main = new RectF(0, textSize * 2f, w, h - textSize * 2f);
        float contentWidth = count * mPointWidth;
        mOffset = Math.max(0, Math.min(mOffset, contentWidth - w));
        mTranslate = contentWidth <= w ? 0 : w - contentWidth + mOffset;
        int start = Math.max(0, (int) Math.floor(-mTranslate / mPointWidth));
        int stop = Math.min(count - 1, (int) Math.ceil((w - mTranslate) / mPointWidth) - 1);
        if (start != mStartIndex || stop != mStopIndex) {
            mStartIndex = start;
            mStopIndex = stop;
            if (mOnIndexChangedListener != null) {
                mOnIndexChangedListener.onIndexChanged(start, stop);
            }
        }

        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = start; i <= stop; i++) {
            IKLine e = item(i);
            if (e == null || !e.isHavePermission()) {
                continue;
            }
            for (float v : new float[]{e.getLowPrice(), e.getHighPrice(), e.getMA5Price(), e.getMA10Price()}) {
                if (v != 0) {
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        float pad = (max - min) == 0 ? 1 : (max - min) * 0.05f;
        min -= pad;
        max += pad;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(GRID);
        for (int r = 0; r <= mGridRows; r++) {
            float y = main.top + main.height() * r / mGridRows;
            canvas.drawLine(0, y, w, y, mPaint);
        }
        for (int c = 0; c <= mGridColumns; c++) {
            float x = Math.min(w - 1, w * c / mGridColumns);
            canvas.drawLine(x, main.top, x, main.bottom, mPaint);
        }

        float candle = Math.min(mCandleWidth, mPointWidth * 0.8f);
        Path ma5 = new Path(), ma10 = new Path();
        boolean ma5Started = false, ma10Started = false;
        for (int i = start; i <= stop; i++) {
            IKLine e = item(i);
            if (e == null || !e.isHavePermission()) {
                continue;
            }
            float x = mTranslate + (i + 0.5f) * mPointWidth;
            float open = y(e.getOpenPrice(), min, max, main), close = y(e.getClosePrice(), min, max, main);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(e.getClosePrice() >= e.getOpenPrice() ? RISE : FALL);
            canvas.drawRect(x - 0.5f, y(e.getHighPrice(), min, max, main), x + 0.5f, y(e.getLowPrice(), min, max, main), mPaint);
            canvas.drawRect(x - candle / 2f, Math.min(open, close), x + candle / 2f, Math.max(Math.max(open, close), Math.min(open, close) + 1), mPaint);
            if (e.getMA5Price() != 0) {
                float y = y(e.getMA5Price(), min, max, main);
                if (ma5Started) {
                    ma5.lineTo(x, y);
                } else {
                    ma5.moveTo(x, y);
                    ma5Started = true;
                }
            }
            if (e.getMA10Price() != 0) {
                float y = y(e.getMA10Price(), min, max, main);
                if (ma10Started) {
                    ma10.lineTo(x, y);
                } else {
                    ma10.moveTo(x, y);
                    ma10Started = true;
                }
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(MA5);
        canvas.drawPath(ma5, mPaint);
        mPaint.setColor(MA10);
        canvas.drawPath(ma10, mPaint);

        text(textSize, TEXT, Paint.Align.RIGHT);
        for (int r = 0; r <= mGridRows; r++) {
            float y = main.top + main.height() * r / mGridRows;
            canvas.drawText(mPriceFormat.format(max - (max - min) * r / mGridRows), w - dp(2), r == 0 ? y + textSize : y - dp(2), mPaint);
        }
        for (int c = 0; c <= mGridColumns; c++) {
            float x = w * c / mGridColumns;
            int index = Math.max(start, Math.min(stop, (int) Math.floor((x - mTranslate) / mPointWidth)));
            mPaint.setTextAlign(c == 0 ? Paint.Align.LEFT : c == mGridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(mDateFormatter.format(mAdapter.getDate(index)), x, main.bottom + textSize * 1.5f, mPaint);
        }

        int shown = mSelectedIndex >= 0 && mSelectedIndex < count ? mSelectedIndex : stop;
        IKLine e = item(shown);
        text(textSize, MA5, Paint.Align.LEFT);
        String ma5Text = "MA5:" + (e != null && e.isHavePermission() ? mPriceFormat.format(e.getMA5Price()) : "--") + "  ";
        canvas.drawText(ma5Text, dp(2), textSize * 1.4f, mPaint);
        mPaint.setColor(MA10);
        canvas.drawText("MA10:" + (e != null && e.isHavePermission() ? mPriceFormat.format(e.getMA10Price()) : "--"),
                dp(2) + mPaint.measureText(ma5Text), textSize * 1.4f, mPaint);
        if (mSelectedIndex == shown && e != null) {
            drawSelected(canvas, e, shown, min, max, main, textSize);
        }
    }

    private static float y(float value, float min, float max, RectF main) {
        return main.bottom - (value - min) / (max - min) * main.height();
    }

    private void drawSelected(Canvas canvas, IKLine e, int index, float min, float max, RectF main, float textSize) {
        float x = mTranslate + (index + 0.5f) * mPointWidth;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(x, main.top, x, main.bottom, mPaint);
        String[] lines = e.isHavePermission()
                ? new String[]{mDateFormatter.format(mAdapter.getDate(index)), "开 " + mPriceFormat.format(e.getOpenPrice()),
                "高 " + mPriceFormat.format(e.getHighPrice()), "低 " + mPriceFormat.format(e.getLowPrice()),
                "收 " + mPriceFormat.format(e.getClosePrice()), e.getUnit() == null ? "" : e.getUnit()}
                : new String[]{mDateFormatter.format(mAdapter.getDate(index)), e.getUnit() == null ? "" : e.getUnit()};
        if (e.isHavePermission()) {
            float y = y(e.getClosePrice(), min, max, main);
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
        text(textSize, Color.DKGRAY, Paint.Align.LEFT);
        float boxW = 0, lineH = textSize * 1.4f;
        for (String line : lines) {
            boxW = Math.max(boxW, mPaint.measureText(line));
        }
        boxW += dp(8);
        float left = x > getWidth() / 2f ? dp(4) : getWidth() - boxW - dp(4);
        RectF box = new RectF(left, main.top + dp(4), left + boxW, main.top + dp(8) + lineH * lines.length);
        mPaint.setColor(0xEEFFFFFF);
        canvas.drawRect(box, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(box, mPaint);
        text(textSize, Color.DKGRAY, Paint.Align.LEFT);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + dp(4), box.top + lineH * (i + 1), mPaint);
        }
    }
}
