/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget): a single-thumb slider over 0..100, drawn and dragged for real. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    /**
     * The range is fixed at 0 to 100 in this stub, unlike RangeSeekBar, where setRange or the
     * rsb_min and rsb_max attributes choose it.
     */
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Here the attributes go only to View, so no rsb_ attribute such as mode, range or thumb size
     * has any effect, unlike RangeSeekBar, which reads them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(MIN, Math.min(MAX, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, MAX, false);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = trackLeft() + trackWidth() * (leftSeekBar.progress - MIN) / (MAX - MIN);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawLine(trackLeft(), cy, x, cy, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void dragTo(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        leftSeekBar.progress = MIN + fraction * (MAX - MIN);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, MAX, true);
    }
}
