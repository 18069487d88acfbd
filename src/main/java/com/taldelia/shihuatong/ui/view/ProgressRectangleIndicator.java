/*
 * Banner indicator that draws one rounded bar per page and fills the current page's bar from left
 * to right over time. An ObjectAnimator drives progress from 0 to 100 in 5000 ms through a custom
 * Property that calls setProgress, which requests redraws. onDraw paints every track in the
 * configured normal colour, overlays the fill on the selected bar, and starts the animator again
 * when the current position changes.
 */
package com.taldelia.shihuatong.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;

import com.youth.banner.indicator.BaseIndicator;

/**
 * description ：带进度的矩形指示器
 */
public class ProgressRectangleIndicator  extends BaseIndicator {

    private float progress;//进度
    private int maxProgress = 100;//最大进度
    private ObjectAnimator progressAnimator;
    private int reserved;
    /**
     * Starts at 0, so the first draw at position 0 does not restart the animator the constructor
     * already started.
     */
    private int lastPosition =0;
    Paint progressPaint;

    public ProgressRectangleIndicator(Context context) {
        this(context, null);
    }

    public ProgressRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRectangleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
        //进度画笔
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        startAnimation(5000);
    }

    private void startAnimation(int time) {
        //设置进度值
        progressAnimator = ObjectAnimator.ofFloat(this, new Property<ProgressRectangleIndicator, Float>(Float.class, "progress") {
            @Override
            public Float get(ProgressRectangleIndicator view) {
                return view.getProgress();
            }

            @Override
            public void set(ProgressRectangleIndicator view, Float value) {
                view.setProgress(value);
            }
        }, 0, 100);
        progressAnimator.setDuration(time);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART); //RESTART已可重复次数为重点，从起点开始
        // After one run from 0 to 100 it stays at 100 until onDraw starts it again for a new page.
        progressAnimator.setRepeatCount(0);//不重复
        progressAnimator.start();
    }

    private void setProgress(float progress) {
        // Values up to maxProgress are stored and redrawn via postInvalidate, which may be called
        // off the UI thread; larger values are clamped to maxProgress with no redraw requested.
        if (progress <=  maxProgress) {
            this.progress = progress;
            postInvalidate();//刷新view
        } else {
            this.progress = maxProgress;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int indicatorSize = config.getIndicatorSize();
        // With one page or none, the size from super stands and onDraw also draws nothing.
        if (indicatorSize <= 1) return;
        int normalWidth = config.getNormalWidth();
        int selectedWidth = config.getSelectedWidth();
        int space = config.getIndicatorSpace();

        // One selected bar, the rest at normal width, and a gap between each pair; e.g. 3 pages,
        // normal 10, selected 30, space 5: 2*10 + 30 + 5*2 = 60 px.
        int width = (indicatorSize - 1) * normalWidth + selectedWidth + space * (indicatorSize - 1);
        int height = config.getHeight();
        setMeasuredDimension(width, height);
    }

    RectF trackRect = new RectF();
    RectF progressRect = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int indicatorSize = config.getIndicatorSize();
        if (indicatorSize <= 1) return;

        // A page change restarts the fill for the new page.
        if (lastPosition != config.getCurrentPosition()){
            lastPosition =  config.getCurrentPosition();
            progressAnimator.start();
        }

        float left  = 0;
        for(int i = 0;i< indicatorSize;i++){
            //未选中状态的颜色
            mPaint.setColor(config.getNormalColor());
            int normalWidth;
            //判断当前index的下标是否为选中状态的下标
            if (config.getCurrentPosition() == i){
                normalWidth = config.getSelectedWidth();
            } else {
                normalWidth = config.getNormalWidth();
            }

            //先绘制背景条
            trackRect.set(left, 0, left + normalWidth, config.getHeight());
            canvas.drawRoundRect(trackRect, config.getRadius(), config.getRadius(), mPaint);

            //绘制进度
            if (i == config.getCurrentPosition()){
                progressPaint.setColor(Color.parseColor("#D23023"));
                // Fill width is progress percent of the selected width; e.g. progress 50 on a 30
                // px bar fills 15 px, drawn over the track with the same radius.
                progressRect.set(left, 0, left + (getProgress()/100)*normalWidth, config.getHeight());
                canvas.drawRoundRect(progressRect, config.getRadius(), config.getRadius(), progressPaint);
                if (getProgress() == 100){
                    progressAnimator.end();
                }
            }

            // Advances past this bar and its gap, matching the sum in onMeasure, so the drawing
            // fits the measured width.
            left += normalWidth + config.getIndicatorSpace();
        }

    }

    public float getProgress() {
        return progress;
    }
}
