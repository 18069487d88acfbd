/*
 * Draws one dashed line through the middle of the view, either across it or down it. Dash length,
 * gap, stroke width, colour and orientation are read from the DividerView attributes once, in the
 * constructor.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taldelia.shihuatong.R;

/**
 * @description 虚线分割线
 */
public class OilReportDividerView extends View {
    private int orientation;
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    private Paint paint;

    public OilReportDividerView(Context context) {
        this(context, null);

    }

    public OilReportDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in styleable order; missing ones default to 5 px dashes, 5
        // px gaps, a 3 px stroke, black and horizontal.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        int dashWidth;
        int dashGap;
        int lineWidth;
        int lineColor;
        try {
            //虚线的宽度
            dashWidth = a.getDimensionPixelSize(0, 5);
            //虚线的间隔
            dashGap = a.getDimensionPixelSize(1, 5);
            //线条的粗细
            lineWidth = a.getDimensionPixelSize(2, 3);
            //虚线的颜色
            lineColor = a.getColor(3, Color.BLACK);
            //虚线的方向
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            a.recycle();
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        // The pattern is one dash of dashWidth followed by one gap of dashGap, starting with a
        // dash at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
    }

    // 设置分割线颜色
    public void setBgColor(int color) {
        if (paint == null) {
            return;
        }
        paint.setColor(color);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation other than 0 draws vertically. The line spans the full width at half
        // height, or the full height at half width.
        if (orientation == ORIENTATION_HORIZONTAL) {
            float centerVertical = this.getHeight() * 0.5f;
            canvas.drawLine(0, centerVertical, this.getWidth(), centerVertical, paint);
        } else {
            float centerHorizontal = this.getWidth() * 0.5f;
            canvas.drawLine(centerHorizontal, 0, centerHorizontal, this.getHeight(), paint);
        }
    }
}
