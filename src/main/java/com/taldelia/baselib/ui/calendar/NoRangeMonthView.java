/*
 * Draws each day cell of the calendar's month grid. A selected day fills its cell with a
 * rectangle, a scheme day gets a circle outline, and the day number is drawn with a paint chosen
 * from selection, scheme, today and month membership. onPreviewHook sizes the circle and switches
 * the scheme paint to stroke before cells are drawn. Today, when neither selected nor marked, also
 * gets a short bar at the bottom of its cell.
 */
package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图
 **/
public class NoRangeMonthView extends MonthView {

    private int circleRadius;

    public NoRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected void onPreviewHook() {
        // Divides before multiplying, so the integer result is truncated. For example, cells 104
        // by 120 give 104 / 5 = 20, then 20 * 2 = 40, not 41.6.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;//绘制圆形的半径
        // Stroke style makes the scheme circle an outline. It also makes today's underline bar
        // below an outlined rectangle, since that bar uses the same paint.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        RectF defaultRect = new RectF(x, y, x + mItemWidth, y + mItemHeight);
        //绘制矩形块
        canvas.drawRect(defaultRect, mSelectedPaint);
        // Returning false makes MonthView draw the selection circle through onDrawScheme as well.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制边框
        int cx = x + mItemWidth / 2;
        // The circle is centred in the cell and uses the radius computed in onPreviewHook.
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, circleRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // mTextBaseLine is the text baseline offset inside a cell, not the x parameter.
        float baselineY = this.mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        // Selection takes priority over scheme, and scheme over the plain today, current month and
        // other month cases.
        if (isSelected) {
            //选中日期的文字样式
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            //有标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            if (calendar.isCurrentDay()) {
                //绘制当前日期的文字样式
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurDayTextPaint);
            } else if (calendar.isCurrentMonth()) {
                //本月日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mCurMonthTextPaint);
            } else {
                //非本月日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        mOtherMonthTextPaint);
            }
            // This block is reached only in the plain branch, so a selected or marked today gets
            // no bar. The bar is 20 px wide (10 each side of centre) and 2 px tall, and sits on
            // the bottom edge of the cell.
            if (calendar.isCurrentDay()) {
                //绘制今天日期底部的线条
                int w1 = 10;
                int x1 = x + mItemWidth / 2 - w1;
                int y1 = y + mItemHeight - 2;
                int x2 = x + mItemWidth / 2 + w1;
                int y2 = y + mItemHeight;
                RectF line2 = new RectF(x1, y1, x2, y2);
                canvas.drawRect(line2, mSchemePaint);
            }
        }
    }
}
