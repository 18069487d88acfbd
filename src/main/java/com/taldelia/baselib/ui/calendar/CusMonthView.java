package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CusMonthView extends MonthView {

    private int radius;

    public CusMonthView(Context context) {
        super(context);

        //关闭硬件加速，使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, o);
    }

    @Override
    protected void e() {
        // Integer arithmetic gives two fifths of the smaller of v and w. For example, 100 and 120
        // give 100 * 2 / 5 = 40.
        radius = Math.min(v, w) * 2 / 5;
        n.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制选中背景
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // When c(calendar) holds, no background is drawn and true is returned.
        if (c(calendar)) {
            return true;
        }else {
            int cx = x + w / 2;
            int cy = y + v / 2;
            RectF rectF = new RectF(x,y,x+w,y+v);
            canvas.drawRect(rectF, o);
        }
        return false;
    }

    /**
     * 绘制标记背景的逻辑
     */
    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits 3 dip above the bottom edge. Its radius is one sixth of radius, so 40 gives
        // about 6.67.
        canvas.drawCircle(x + w / 2, y + v - CalendarUtil.dipToPx(getContext(), 3), radius / 6.0F, o);
    }


    /**
     * 绘制文本的逻辑
     */
    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {


        int cx = x + w / 2;
        float top = y + this.x;
        // When c(calendar) holds, a selected day falls through to the later branches instead of
        // using q.
        if (isSelected && !c(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, q);
        }
        else if(hasScheme){
            if(calendar.isCurrentDay()){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, r);
            }else {
                if (calendar.isCurrentMonth()) {

                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, h);

                }else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.i);
                }
            }
        } else {
            if (c(calendar)) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.i);
            } else if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, r);
            } else if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, h);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.i);
            }
            if (calendar.isCurrentDay()) {
                // The underline is 20 px wide and 2 px high at the cell bottom, given in raw
                // pixels rather than dip, so it does not scale with density.
                RectF rectF = new RectF(x + w / 2-10, y + v-2, x+ w / 2+10, y+v);
                canvas.drawRect(rectF,n);
            }
        }

    }
}
