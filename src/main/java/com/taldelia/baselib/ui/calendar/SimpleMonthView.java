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
public class SimpleMonthView extends MonthView {

    private int circleRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void b(int w, int h) {
    }

    @Override
    protected void e() {
        // The radius is 2/5 of the shorter cell side, using integer math. For example, 100x80
        // gives a radius of 32.
        circleRadius = Math.min(w, v) / 5 * 2;//绘制圆形的半径
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + w / 2;
        int cy = y + v / 2;
        RectF defaultRect = new RectF(x, y, x + w, y + v);
        //绘制矩形块
        canvas.drawRect(defaultRect, o);
        // Returning false lets the circle outline from the four-argument a also be drawn for the
        // selected day.
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制边框
        int cx = x + w / 2;
        int cy = y + v / 2;
        canvas.drawCircle(cx, cy, circleRadius, n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y,
                               boolean hasScheme, boolean isSelected) {

        // this.x is the text baseline offset inside a cell, while the parameter x is the cell's
        // left edge.
        float baselineY = this.x + y;
        int cx = x + w / 2;

        if (isSelected) {
            //选中日期的文字样式
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, q);
        } else if (hasScheme) {
            //有标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? r : calendar.isCurrentMonth() ? p : i);
        } else {
            if (calendar.isCurrentDay()) {
                //绘制当前日期的文字样式
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, r);
            } else if (calendar.isCurrentMonth()) {
                //本月日期，今天之后的日期使用非本月的画笔
                java.util.Calendar current = java.util.Calendar.getInstance();

                // Future days of the current month use the other-month paint so they look
                // unavailable. Months after the current one are not greyed here.
                if (calendar.getYear() == current.get(java.util.Calendar.YEAR) && calendar.getMonth() == (current.get(java.util.Calendar.MONTH) + 1) && current.get(java.util.Calendar.DAY_OF_MONTH) < calendar.getDay()) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, i);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, h);
                }
            } else {
                //非本月日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        i);
            }
            if (calendar.isCurrentDay()) {
                //绘制今天日期底部的线条
                int w1 = 10;
                // This draws a 20px wide, 2px tall underline at the bottom of today's cell.
                int x1 = x + w / 2 - w1;
                int y1 = y + v - 2;
                int x2 = x + w / 2 + w1;
                int y2 = y + v;
                RectF line2 = new RectF(x1, y1, x2, y2);
                canvas.drawRect(line2, n);
            }
        }
    }
}
