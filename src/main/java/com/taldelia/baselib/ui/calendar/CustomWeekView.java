/*
 * Week row renderer that draws one line of days. onPreviewHook sets the circle radius and switches
 * the scheme paint to outline. Selected days get a filled circle and marked days get a ring of the
 * same radius, both centred at half the item height because there is no row offset. Day numbers
 * are drawn at mTextBaseLine with a paint chosen by selection, today and month.
 */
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
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer arithmetic gives two fifths of the smaller of the item height and width. For example, 100 and 120
        // give 40.
        radius = Math.min(mItemHeight, mItemWidth) * 2 / 5;
        // Stroke style makes onDrawScheme draw a ring of the same radius as the selected circle
        // instead of a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // There is no y offset because a week view draws a single row, so circles are centred at
        // mItemHeight / 2.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Uses mSchemePaint, set to stroke in onPreviewHook, while the selected circle uses
        // mSelectedPaint.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The text baseline is mTextBaseLine alone, with no row offset.
        float top = this.mTextBaseLine;

        // Selection wins over scheme: a selected day always uses the selected text paint. In both
        // the scheme and plain branches, the today, current-month and other-month paints are
        // checked in that order, so the two branches pick the same paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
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
            if (calendar.isCurrentDay()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurDayTextPaint);
            } else if (calendar.isCurrentMonth()) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mCurMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top, this.mOtherMonthTextPaint);
            }
        }

    }
}
