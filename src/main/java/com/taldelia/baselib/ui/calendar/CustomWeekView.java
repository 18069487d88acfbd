package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CustomWeekView extends WeekView {

    private int radius;

    public CustomWeekView(Context context) {
        super(context);

        //关闭硬件加速，使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
    }

    @Override
    protected void e() {
        // Integer arithmetic gives two fifths of the smaller of v and w. For example, 100 and 120
        // give 40.
        radius = Math.min(v, w) * 2 / 5;
        n.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y offset because a week view draws a single row, so circles are centred at v
        // / 2.
        canvas.drawCircle(x + w / 2, v / 2, radius, o);
        // Returning false here applies to every day, since no condition is checked.
        return false;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + w / 2, v / 2, radius, n);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + w / 2;
        // The text baseline is this.x alone, with no row offset.
        float top = this.x;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, q);
        } else if (hasScheme) {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, r);
            } else {
                if (calendar.isCurrentMonth()) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, h);
                } else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.i);
                }
            }
        } else {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, r);
            } else if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, h);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.i);
            }
        }

    }
}
