/* Stand-in for CalendarView (com.haibin.calendarview): one month page, a 6 x 7 grid whose cells the
 * app's subclass draws through onDrawSelected / onDrawScheme / onDrawText; a tap selects a day. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Always lays out six rows and selects a day on a tap; month show modes and the library's
 * long-press listener have no counterpart here.
 */
public abstract class MonthView extends BaseView {
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
    }

    void setup(CalendarViewDelegate delegate, int year, int month) {
        setup(delegate);
        mItems = delegate.monthDays(year, month);
        invalidate();
    }

    /** Draws the selected background; true lets onDrawScheme draw the day's mark as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Called for each cell before it is drawn. */
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItems.isEmpty()) {
            return;
        }
        prepareItems(6);
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean selected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                if (!selected || onDrawSelected(canvas, calendar, x, y, true)) {
                    prepareScheme(calendar);
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                int column = (int) (event.getX() - getPaddingLeft()) / mItemWidth;
                int row = (int) event.getY() / mItemHeight;
                int index = row * 7 + column;
                if (column >= 0 && column < 7 && index >= 0 && index < mItems.size()) {
                    performClick();
                    mDelegate.calendarView.onDayClick(mItems.get(index));
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
