/*
 * Maps category indexes 0..bigValue linearly onto a horizontal track inset by one thumb radius on
 * each side, converting both ways with xOf and valueAt. On down a touch picks a thumb, on down and
 * move it moves that thumb while keeping left < right, and on up or cancel it clears the drag,
 * redraws without labels and passes the range to the listener. setBigValue resets the selection;
 * until it is given a positive count, nothing is drawn and touches go to View.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

import java.util.List;

/**
 * Two-thumb range bar over the chart's category indexes 0..bigValue. The thumbs snap to whole
 * indexes and stay at least one apart; the range [left, right) is reported when a thumb is let go.
 * While dragging, each thumb shows its hint label (hintData[left] and hintData[right - 1]).
 */
public class DoubleSlideSeekBarNew extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbRadius = ScreenUtils.dpToPx(8);
    private int bigValue;
    private int leftValue;
    private int rightValue;
    /** 1: left thumb, 2: right thumb, 0: none. */
    private int dragging;
    private List<String> hintData;
    private onRangeListener rangeListener;

    public DoubleSlideSeekBarNew(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.component_stroke));
        trackPaint.setStrokeWidth(ScreenUtils.dpToPx(4));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.set(trackPaint);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.brand_color));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.brand_color));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_color_secondary));
        textPaint.setTextSize(ScreenUtils.dpToPx(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the number of categories and selects them all. */
    public void setBigValue(int value) {
        bigValue = Math.max(0, value);
        leftValue = 0;
        rightValue = bigValue;
        invalidate();
    }

    public void setHintData(List<String> hintData) {
        this.hintData = hintData;
    }

    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // The minimum of 1 keeps valueAt from dividing by zero before layout or on a very narrow
        // view.
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(int value) {
        // Example: padding 0, width 216 and thumbRadius 8 give trackStart 8 and trackWidth 200;
        // with bigValue 10, xOf(3) is 8 + 200 * 3 / 10 = 68.
        return trackStart() + (bigValue == 0 ? 0 : trackWidth() * value / bigValue);
    }

    private int valueAt(float x) {
        // Rounds to the nearest index. In the example above, x = 75 gives (75 - 8) / 200 * 10 =
        // 3.35, so 3; the caller clamps the result to 0..bigValue.
        return Math.round((x - trackStart()) / trackWidth() * bigValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bigValue <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        float left = xOf(leftValue);
        float right = xOf(rightValue);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, trackPaint);
        canvas.drawLine(left, cy, right, cy, rangePaint);
        canvas.drawCircle(left, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(right, cy, thumbRadius, thumbPaint);
        if (dragging != 0 && hintData != null && !hintData.isEmpty()) {
            float textY = cy - thumbRadius - ScreenUtils.dpToPx(4);
            canvas.drawText(hint(leftValue), left, textY, textPaint);
            // The right label uses rightValue - 1, the last index inside the half-open range.
            canvas.drawText(hint(rightValue - 1), right, textY, textPaint);
        }
    }

    private String hint(int index) {
        // The index is clamped to the list, so a hint list shorter than bigValue repeats its last
        // entry instead of throwing.
        return hintData.get(Math.max(0, Math.min(index, hintData.size() - 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bigValue <= 0) {
            return super.onTouchEvent(event);
        }
        int value = Math.max(0, Math.min(bigValue, valueAt(event.getX())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken.
                dragging = Math.abs(event.getX() - xOf(leftValue)) <= Math.abs(event.getX() - xOf(rightValue)) ? 1 : 2;
                // Stops a scrolling parent from taking over the gesture while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each thumb is stopped one index short of the other, so the range is never
                    // empty; with bigValue 1 neither thumb can move.
                    leftValue = Math.min(value, rightValue - 1);
                } else if (dragging == 2) {
                    rightValue = Math.max(value, leftValue + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up with no preceding down on this view leaves dragging at 0 and reports
                // nothing.
                if (dragging != 0) {
                    dragging = 0;
                    invalidate();
                    performClick();
                    if (rangeListener != null) {
                        rangeListener.onRange(leftValue, rightValue);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface onRangeListener {
        /**
         * Receives the int indexes widened to float.
         */
        void onRange(float leftValue, float rightValue);
    }
}
