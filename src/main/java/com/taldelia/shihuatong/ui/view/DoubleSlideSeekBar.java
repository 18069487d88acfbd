/*
 * A two-thumb range slider. The constructor reads the styled attributes, and initPaints scales
 * both thumb bitmaps and places the thumbs at the two track ends; each measure pass then resizes
 * the track and moves the thumbs in proportion. Touch events move the pixel positions leftX and
 * rightX, and notifyRangeChanged turns them into leftValue and rightValue between minValue and
 * maxValue and reports them to the listener. onDraw paints nothing until hint strings are set, and
 * during a drag it labels the thumbs with hintData entries picked by those values.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

import java.util.List;

public class DoubleSlideSeekBar extends View {
    private Paint linePaint;
    private Paint borderPaint;
    private Paint bitmapPaint;
    private Paint textPaint;
    private int rightX; // bar右边的X轴
    private int leftX; // bar左边的X轴
    private int leftBound; // bar左边坐标的边界（左边不能滑动的最大值）
    private int rightBound; // bar右边坐标的边界（右边不能滑动的最大值）
    private int centerY; // bar的中点Y轴值
    private int lineColor = 0xff0000ff;
    private int borderColor = 0xff0000ff;
    private int barHeight;
    /**
     * Track length in pixels between leftBound and rightBound; 400 holds only until the first
     * measure pass replaces it.
     */
    private int trackWidth = 400;

    private int textColor;
    private int textSize;
    private int horizontalPadding= ScreenUtils.dpToPx(8);
    private int rightPadding= ScreenUtils.dpToPx(8);
    private int topPadding=0;
    private int bottomPadding=0;

    private int targetWidth;
    private int targetHeight;

    private int maxValue;
    private int minValue;

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    /**
     * Derived from leftX and rightX only inside notifyRangeChanged, so between throttled updates
     * they can lag behind the thumbs.
     */
    private float leftValue;
    private float rightValue;
    private List<String> hintData;

    /**
     * ACTION_DOWN sets at most one of these, and ACTION_UP or ACTION_CANCEL clears all three.
     */
    private boolean draggingLeft;
    private boolean draggingRight;
    private boolean draggingBar;

    private float lastTouchX;
    private int thumbWidth;
    private int thumbHeight;
    private onRangeListener rangeListener;
    private long lastNotifyTime;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Bounds start from the 400-pixel default track and the range from 0 to 100, and any attribute
     * present in the layout overrides its field. initPaints, called last, reads leftBitmap and
     * rightBitmap, so both thumb image attributes must be given.
     */
    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftBound = horizontalPadding;
        rightBound = horizontalPadding + trackWidth;
        maxValue = 100;
        minValue = 0;

        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        int size = arr.getIndexCount();
        for (int i = 0; i < size; i++) {
            int attr = arr.getIndex(i);
            // 索引对应 R.styleable.DoubleSlideSeekBar 中的属性位置
            switch (attr) {
                case 7:
                    borderColor = arr.getColor(attr, 0xffffff00);
                    break;

                case 6:
                    barHeight = (int) arr.getDimension(attr, ScreenUtils.dpToPx(10));
                    break;

                case 5:
                    lineColor = arr.getColor(attr, 0xff000000);
                    break;
                case 4:
                    targetWidth = (int) arr.getDimension(attr, ScreenUtils.dpToPx(20));
                    break;
                case 3:
                    targetHeight = (int) arr.getDimension(attr, ScreenUtils.dpToPx(20));
                    break;

                case 1:
                    rightBitmap = BitmapFactory.decodeResource(getResources(), arr.getResourceId(attr, 0));
                    break;

                case 2:
                    leftBitmap = BitmapFactory.decodeResource(getResources(), arr.getResourceId(attr, 0));
                    break;

                case 0:
                    maxValue = arr.getInteger(attr, 100);
                    break;

                case 9:
                    minValue = arr.getInteger(attr, 100);
                    break;
                case 10:
                    textColor = arr.getColor(attr, 0xff0000ff);
                    break;
                case 11:
                    textSize = arr.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                    16, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        arr.recycle();
        initPaints();
    }

    /**
     * Rerunning initPaints moves both thumbs back to the track ends, so the range again spans
     * minValue to the new maximum; the bitmaps, already at target size, are scaled by a factor of
     * about 1.
     */
    public void setBigValue(int value) {
        maxValue = value;
        initPaints();
        postInvalidate();
    }

    /**
     * onDraw uses slider values as indexes into this list, so it needs an entry for each whole
     * value a thumb can reach; while it is null or empty nothing is drawn.
     */
    public void setHintData(List<String> hintData) {
        this.hintData = hintData;
    }

    private void initPaints() {
        {
            // The right bitmap is cut and scaled using the left bitmap's width and height.
            // Example: a 60 by 60 image with a 40 by 40 target gets a factor of 0.667 on each
            // axis, and the thumb size is then re-read from the scaled result.
            thumbHeight = leftBitmap.getHeight();
            thumbWidth = leftBitmap.getWidth();

            int newWidth = targetWidth;
            int newHeight = targetHeight;
            float scaleWidth = ((float) newWidth) / thumbWidth;
            float scaleHeight = ((float) newHeight) / thumbHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            leftBitmap = Bitmap.createBitmap(leftBitmap, 0, 0, thumbWidth, thumbHeight, matrix, true);
            rightBitmap = Bitmap.createBitmap(rightBitmap, 0, 0, thumbWidth, thumbHeight, matrix, true);

            thumbHeight = leftBitmap.getHeight();
            thumbWidth = leftBitmap.getWidth();
        }

        // Resets thumbs and values to the full range on every call.
        leftX = horizontalPadding;
        rightX = rightBound;
        leftValue = minValue;
        rightValue = maxValue;

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // The selected segment is a line as thick as barHeight, while borderPaint outlines the
        // unselected parts with 1-pixel strokes.
        linePaint.setStrokeWidth(barHeight);
        linePaint.setColor(lineColor);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        width = measureWidth(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }


    /**
     * Needed height is the padding plus one thumb height; an exact size below that is raised to
     * it, and otherwise the smaller of the offered size and that need is taken.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, topPadding + bottomPadding + thumbHeight + 0);
                break;
            case MeasureSpec.EXACTLY:
                result = Math.max(specSize, topPadding + bottomPadding + thumbHeight + 0);
                break;
        }
        return result;
    }

    /**
     * Needed width is both paddings plus two thumb widths, picked from the spec the same way as
     * the height.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, horizontalPadding + rightPadding + thumbWidth * 2);
                break;
            case MeasureSpec.EXACTLY:
                result = Math.max(specSize, horizontalPadding + rightPadding + thumbWidth * 2);

                break;
        }

        // Every measure pass recomputes the track and rescales both thumbs onto it, keeping the
        // range the user dragged.
        int oldLeftBound = leftBound;
        int oldTrackWidth = trackWidth;
        trackWidth = result - horizontalPadding - rightPadding;
        leftBound = horizontalPadding;
        rightBound = horizontalPadding + trackWidth;
        if (oldTrackWidth != 0) {
            // Example with 24-pixel paddings and a measured width of 1048: trackWidth becomes 1000
            // and rightBound 1024, and a left thumb 200 pixels into the old 400-pixel track moves
            // to 24 + round(200 × 1000 / 400) = 524.
            leftX = leftBound + Math.round((leftX - oldLeftBound) * (float) trackWidth / oldTrackWidth);
            rightX = leftBound + Math.round((rightX - oldLeftBound) * (float) trackWidth / oldTrackWidth);
        } else {
            rightX = rightBound;
            leftX = horizontalPadding;
        }

        return result;
    }

    /**
     * Draws the filled segment between the thumbs, an outlined box from each track end to the
     * nearer thumb, and both bitmaps centred on leftX and rightX at half the view height; the
     * centerY stored here is what the touch handling tests against.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hintData == null || hintData.size() == 0) {
            return;
        }

        int leftX_thumb = leftX;
        int rightX_thumb = rightX;

        centerY = getHeight() / 2;

        canvas.drawLine(this.leftX, centerY, this.rightX, centerY, linePaint);
        canvas.drawRect(leftBound, (getHeight() - barHeight) / 2, leftX, (getHeight() + barHeight) / 2, borderPaint);
        canvas.drawRect(rightX, (getHeight() - barHeight) / 2, rightBound, (getHeight() + barHeight) / 2, borderPaint);
        canvas.drawBitmap(leftBitmap, leftX_thumb - thumbWidth / 2 + 0, centerY - thumbHeight / 2, bitmapPaint);
        canvas.drawBitmap(rightBitmap, rightX_thumb - thumbWidth / 2 - 0, centerY - thumbHeight / 2, bitmapPaint);

        // During a drag, the left label ends at the left thumb's centre and the right label starts
        // at the right thumb's centre, both vertically centred using the left label's bounds. The
        // left label uses leftValue directly as an index, while the right one goes through
        // getAdjustedHintIndex.
        if (draggingRight || draggingLeft || draggingBar) {
            String minStr = hintData.get((int) leftValue);
            Rect rect = new Rect();
            textPaint.getTextBounds(minStr, 0, minStr.length(), rect);
            canvas.drawText(minStr, this.leftX - rect.width(), centerY + rect.height() / 2, textPaint);

            String maxStr = hintData.get(getAdjustedHintIndex((int) rightValue, true));
            canvas.drawText(maxStr, this.rightX, centerY + rect.height() / 2, textPaint);
        }
    }

    /**
     * With contain set, a value at or past the last index is clamped to it and any other value
     * above 0 is lowered by one; without it the result is 0. Example with five hints: 4 or more
     * gives 4, 3 gives 2, and 0 stays 0.
     */
    private int getAdjustedHintIndex(int value, boolean contain) {
        //右边的tips值
        if (contain) {
            if (value >= hintData.size() - 1) {
                value = hintData.size() - 1;
            } else {
                value = value == 0 ? value : value - 1;
            }
        } else {
            value = 0;
        }
        return value;
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }
    /**
     * Returns true for every event, so the view keeps receiving the rest of any gesture that
     * starts on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float curTouchX = event.getX();
        float curTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                performClick();
                // 按在Y轴合法范围内
                boolean affectY = Math.abs(curTouchY - centerY) < thumbHeight / 2 ? true : false;
                lastTouchX = curTouchX;
                // 按在左边Bitmap中
                boolean affectLeftBitmap = Math.abs(curTouchX - leftX) < thumbWidth / 2 ? true : false;
                // 按在右边Bitmap中
                boolean affectRightBitmap = Math.abs(curTouchX - rightX) < thumbWidth / 2 ? true : false;
                // 如果在Y轴合理范围内，并且在左右的一个点内，则可以进行拖动了。
                if (affectY && affectLeftBitmap) {
                    // The left thumb is checked first, so a touch covering both thumbs drags the
                    // left one. A touch elsewhere in the band that does not land on the track
                    // outside the thumbs, for example between them, drags the whole range.
                    draggingLeft = true;
                } else if (affectY && affectRightBitmap) {
                    draggingRight = true;
                }
                // 点击到其它地方
                else if (curTouchX >= leftBound && curTouchX <= leftX - thumbWidth / 2 && affectY) {
                    // A tap on the track left of the left thumb moves that thumb straight to the
                    // finger without starting a drag; the next branch does the same on the right
                    // side.
                    leftX = (int) curTouchX;
                } else if (curTouchX <= rightBound && curTouchX >= rightX + thumbWidth / 2 && affectY) {
                    rightX = (int) curTouchX;
                } else if (affectY) draggingBar = true;
                notifyRangeChanged(false);
                postInvalidate();
            }
            break;
            case MotionEvent.ACTION_MOVE:
                performClick();
                if (draggingLeft) {
                    // Positions closer than one thumb width to the right thumb, or more than half
                    // a thumb past the left end, are ignored, so this drag keeps the thumbs apart;
                    // positions just past the end are clamped to leftBound.
                    if (curTouchX > rightX - thumbWidth || curTouchX < leftBound - thumbWidth / 2) {
                        break;
                    }
                    leftX = (int) curTouchX;
                    if (leftX < leftBound) {
                        leftX = leftBound;
                    }
                    notifyRangeChanged(false);
                    postInvalidate();
                } else if (draggingRight) {
                    // Mirrors the left-thumb check: the right thumb stays at least one thumb width
                    // right of the left one and is clamped to rightBound.
                    if (curTouchX < leftX + thumbWidth || curTouchX > rightBound + thumbWidth / 2) {
                        break;
                    }
                    rightX = (int) curTouchX;
                    if (rightX > rightBound) {
                        rightX = rightBound;
                    }
                    notifyRangeChanged(false);
                    postInvalidate();
                } else if (draggingBar) {
                    // Both thumbs move by the whole-pixel distance since the last event, and an
                    // overshoot at either end shifts both back so the range keeps its width.
                    // Example: leftBound 24, leftX 30, rightX 300 and a 10-pixel move left give 20
                    // and 290, corrected to 24 and 294.
                    float delta = Math.abs(lastTouchX - curTouchX);
                    if (curTouchX < lastTouchX) {
                        // 向左拖动，两端一起左移
                        if (curTouchX <= rightX - thumbWidth && curTouchX >= leftBound - thumbWidth / 2) {
                            leftX -= (int) delta;
                            rightX -= (int) delta;
                            if (leftX < leftBound) {
                                rightX = rightX + (leftBound - leftX);
                                leftX = leftBound;
                            }
                            notifyRangeChanged(false);
                            postInvalidate();
                        }
                    } else if (lastTouchX < curTouchX) {
                        // 向右拖动，两端一起右移
                        if (curTouchX >= leftX + thumbWidth && curTouchX <= rightBound + thumbWidth / 2) {
                            rightX += (int) delta;
                            leftX += (int) delta;
                            if (rightX > rightBound) {
                                leftX = leftX - (rightX - rightBound);
                                rightX = rightBound;
                            }
                            notifyRangeChanged(false);
                            postInvalidate();
                        }
                    }
                    // Advances even when the checks above rejected the move, so ignored motion is
                    // never applied later.
                    lastTouchX = curTouchX;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel ends the drag the same way but without a click; the forced notify means
                // the final position always reaches the listener, and the redraw hides the labels.
                if (event.getAction() == MotionEvent.ACTION_UP) performClick();
                draggingRight = false;
                draggingLeft = false;
                draggingBar = false;
                lastTouchX = 0f;
                notifyRangeChanged(true);
                postInvalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Recomputes both values from the thumb positions and calls the listener at most once per 500
     * ms unless forced; the values are updated even with no listener set.
     */
    private void notifyRangeChanged(boolean forceNotify) {
        if (System.currentTimeMillis() - lastNotifyTime > 500 || forceNotify) {
            lastNotifyTime = System.currentTimeMillis();
            leftValue = valueFromPosition(leftX);
            rightValue = valueFromPosition(rightX);
            if (rangeListener != null) {
                rangeListener.onRangeChanged(leftValue, rightValue);
            }
        }
    }

    /**
     * Maps a pixel position linearly onto the value range. Example: leftBound 24, trackWidth 1000
     * and range 0 to 100 turn position 524 into 500 × 100 / 1000 + 0 = 50.
     */
    private float valueFromPosition(float position) {
        position=position-leftBound;
        return position * (maxValue - minValue) / trackWidth + minValue;
    }

    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * Receives the left and right thumb values, in that order.
     */
    public interface onRangeListener {
        void onRangeChanged(float minValue, float maxValue);
    }

}
