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
    protected void b(int w, int h) {
    }

    @Override
    protected void e() {
        // The radius is 2/5 of the shorter side. For example, a 100x80 cell gives 80/5*2 = 32.
        // Integer division truncates before the multiplication.
        circleRadius = Math.min(w, v) / 5 * 2;//绘制圆形的半径
        // Stroke style makes the selection circle in the method below draw as an outline.
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + w / 2;
        int cy = y + v / 2;
        RectF defaultRect = new RectF(x, y, x + w, y + v);
        //绘制矩形块
        canvas.drawRect(defaultRect, o);
        // Returning false makes MonthView draw the selection circle through the four-argument a as
        // well.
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
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The field x is the text baseline offset inside a cell and must not be confused with the
        // x parameter.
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
                //本月日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, h);
            } else {
                //非本月日期
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        i);
            }
            // The marker is a 20px wide, 2px high bar on the bottom edge of today's cell, drawn
            // with the stroke paint.
            if (calendar.isCurrentDay()) {
                //绘制今天日期底部的线条
                int w1 = 10;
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
