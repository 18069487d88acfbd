package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CustomMonthView extends MonthView {

    private Paint paint=new Paint();
    private int radius;
    private int textSize = 14;


    public CustomMonthView(Context context) {
        super(context);

        //关闭硬件加速，使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);

        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // The colour is ARGB: alpha 0x99 (about 60%) with a grey of 0x99 in each channel.
        paint.setColor(0x99999999);
    paint.setFakeBoldText(true);
        // The size is converted once in the constructor using the density of this context.
        paint.setTextSize(CalendarUtil.dipToPx(context, textSize));
    }

    @Override
    protected void onPreviewHook() {
        // Integer arithmetic gives two fifths of the smaller of the item height and width. For example, 100 and 120
        // give 40.
        radius = Math.min(mItemHeight, mItemWidth) * 2 / 5;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制选中背景
     * @param canvas canvas
     * @param calendar 日历calendar
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        // When the day is intercepted (onCalendarIntercept), no circle is drawn and true is
        // returned.
        if (onCalendarIntercept(calendar)) {

            return true;
        } else {

            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    /**
     * 绘制标记背景的逻辑
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits 3 dip above the bottom edge, with one sixth of radius as its size.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - CalendarUtil.dipToPx(getContext(), 3), radius / 6.0F, mSelectedPaint);
    }


    /**
     * 绘制文本的逻辑
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected,boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        float top = y + this.mTextBaseLine;
        // The parameter names here are in the reverse order of those in CusMonthView, so the
        // branches follow these names as given.
        if (hasScheme && !onCalendarIntercept(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        }
        else if (isSelected) {
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurDayTextPaint);
            } else {
                if (calendar.isCurrentMonth()) {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
                } else {

                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.mOtherMonthTextPaint);

                }
            }
        } else {
            // The paint field, a fixed grey bold text, is used only for intercepted days.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, onCalendarIntercept(calendar)?paint:this.mOtherMonthTextPaint);
        }

    }
}
