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
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer arithmetic gives two fifths of the smaller of the item height and width. For example, 100 and 120
        // give 100 * 2 / 5 = 40.
        radius = Math.min(mItemHeight, mItemWidth) * 2 / 5;
        mSchemePaint.setStyle(Paint.Style.STROKE);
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
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // When the day is intercepted (onCalendarIntercept), no background is drawn and true is
        // returned.
        if (onCalendarIntercept(calendar)) {
            return true;
        }else {
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            RectF rectF = new RectF(x,y,x+mItemWidth,y+mItemHeight);
            canvas.drawRect(rectF, mSelectedPaint);
        }
        return false;
    }

    /**
     * 绘制标记背景的逻辑
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits 3 dip above the bottom edge. Its radius is one sixth of radius, so 40 gives
        // about 6.67.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - CalendarUtil.dipToPx(getContext(), 3), radius / 6.0F, mSelectedPaint);
    }


    /**
     * 绘制文本的逻辑
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {


        int cx = x + mItemWidth / 2;
        float top = y + this.mTextBaseLine;
        // When the day is intercepted (onCalendarIntercept), a selected day falls through to the
        // later branches instead of using mSelectTextPaint.
        if (isSelected && !onCalendarIntercept(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        }
        else if(hasScheme){
            if(calendar.isCurrentDay()){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurDayTextPaint);
            }else {
                if (calendar.isCurrentMonth()) {

                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);

                }else {
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.mOtherMonthTextPaint);
                }
            }
        } else {
            if (onCalendarIntercept(calendar)) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.mOtherMonthTextPaint);
            } else if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurDayTextPaint);
            } else if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.mOtherMonthTextPaint);
            }
            if (calendar.isCurrentDay()) {
                // The underline is 20 px wide and 2 px high at the cell bottom, given in raw
                // pixels rather than dip, so it does not scale with density.
                RectF rectF = new RectF(x + mItemWidth / 2-10, y + mItemHeight-2, x+ mItemWidth / 2+10, y+mItemHeight);
                canvas.drawRect(rectF,mSchemePaint);
            }
        }

    }
}
