/*
 * Draws a line chart of nullable float values spread evenly across the view's width. Nulls break
 * the line into separate segments, while one shaded area runs under the whole span from the first
 * to the last non-null point. setData records the first and last non-null indices. onLayout
 * records the size and the baseline. onDraw recomputes the scales on every draw and builds the
 * paths. Values map linearly from the range [min, max] onto the range from the baseline up to
 * baseOffset below it.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    /**
     * Pixels the plotted zero line sits above baseY; 0 here, so minValue lands on baseY.
     */
    private int baseOffset = 0;
    private int maxValue = 100;
    private int minValue = 0;
    private int width;
    private int height;
    /**
     * Bottom of the plot in pixels: height minus padding, set on layout.
     */
    private float baseY;
    private float xStep; // 每个数据点的宽度
    private float offsetX;
    private float gap;
    private Paint linePaint;
    private Paint shadePaint;
    private List<Float> data;
    private int lineColor;
    private int bgColor;
    private List<Path> segmentPaths = new ArrayList<>();
    /**
     * Value units per vertical pixel, derived from the min/max range and the plot height in
     * onDraw.
     */
    private float yScale;
    /**
     * First and last non-null positions, set by setData. If every value is null, both keep their
     * earlier values.
     */
    private int firstIndex;
    private int lastIndex;
    private int[] shadeColors;

    private int padding;

    public LineChartView(Context context) {
        this(context, null, 0);
        initPaints();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineChartView);
        lineColor = ta.getColor(3, Color.RED);
        bgColor = ta.getColor(2, Color.WHITE);
        ta.recycle();
        // Three equal stops, so the fill is one flat color until setShadeColors supplies others.
        shadeColors = new int[]{Color.parseColor("#E0F7FF"), Color.parseColor("#E0F7FF"), Color.parseColor("#E0F7FF")};
        data = new ArrayList<>();
        padding = ScreenUtils.dpToPx(0f);
        initPaints();
    }

    public int[] getShadeColors() {
        return shadeColors;
    }

    public void setShadeColors(int[] shadeColors) {
        this.shadeColors = shadeColors;
    }

    public int getMax() {
        return maxValue;
    }

    public void setMax(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMin() {
        return minValue;
    }

    public void setMin(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Scans from each end for the first non-null entry, so leading and trailing nulls are excluded
     * from the shaded span.
     */
    public void setData(List<Float> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                firstIndex = i;
                break;
            }
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i) != null) {
                lastIndex = i;
                break;
            }
        }
        // postInvalidate lets the data be set from a non-UI thread.
        postInvalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    private void initPaints() {
        // Initialize Line Paint
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);

        shadePaint = new Paint();
        shadePaint.setAntiAlias(true);
        shadePaint.setStrokeWidth(2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size, baseline and background are taken only on a layout with a size or position change,
        // so bgColor applies from that point.
        if (changed) {
            width = getWidth();
            height = getHeight();
            offsetX = padding;
            baseY = height - padding;
            setBackgroundColor(bgColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: max 100, min 0, height 200, padding 0 gives yScale 0.5. A value of 40 then
        // draws at y = 200 - 40/0.5 = 120.
        yScale = (float) (maxValue - minValue) / (baseY - baseOffset);
        // Points sit at equal spacing, with the first at offsetX and the last at the right edge.
        // For example, 5 points on a width of 400 are 100 px apart.
        xStep = (width - offsetX) / (data.size() - 1);
        drawChart(canvas);
    }

    private void drawChart(Canvas canvas) {
        Path fillPath = new Path();
        Path linePath = new Path();
        segmentPaths.clear();
        // Start at first data point's x on the baseline
        float startX = firstIndex * xStep + offsetX;
        float startY = baseY - baseOffset;
        fillPath.moveTo(startX, startY);
        boolean isBroken = false;
        for (int i = 0; i < data.size(); i++) {
            // Any null other than at firstIndex ends the current segment and starts a new one. A
            // run of nulls therefore stores empty paths, which draw nothing.
            if (data.get(i) == null) {
                if (firstIndex != i) {
                    isBroken = true;
                    segmentPaths.add(linePath);
                    linePath = new Path();
                }
            } else {
                float x = i * xStep + offsetX;
                float y = baseY - baseOffset - ((data.get(i) - minValue) / yScale);
                // The fill path does not stop at nulls, so the shaded area bridges gaps with a
                // straight edge while the line shows a gap.
                fillPath.lineTo(x, y);
                // The first point and the first point after a gap use moveTo, so that no line
                // joins across the gap.
                if (firstIndex == i || isBroken) {
                    linePath.moveTo(x, y);
                    isBroken = false;
                } else {
                    linePath.lineTo(x, y);
                }
                // At the last non-null point the fill drops straight to the baseline and closes.
                // The open line segment is stored for drawing.
                if (i == lastIndex) {
                    fillPath.lineTo(x, baseY - baseOffset);
                    fillPath.close();
                    segmentPaths.add(linePath);
                }
            }
        }
        // Vertical gradient over the full view height. Null positions spread the colors evenly
        // from top to bottom.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), shadeColors, null,
                Shader.TileMode.CLAMP);
        shadePaint.setShader(linearGradient);
        canvas.drawPath(fillPath, shadePaint);
        for (int i = 0; i < segmentPaths.size(); i++) {
            canvas.drawPath(segmentPaths.get(i), linePaint);
        }

    }


    /**
     * Plain holder pairing a timestamp with an integer value.
     */
    public static class ItemBean {

        public ItemBean() {
        }

        public ItemBean(long timestamp, int value) {
            this.timestamp = timestamp;
            this.value = value;
        }

        private long timestamp;
        private int value;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

}
