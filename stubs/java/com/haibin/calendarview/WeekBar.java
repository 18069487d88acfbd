/* Stand-in for CalendarView (com.haibin.calendarview): the row of weekday names above the month
 * grid. A subclass named by week_bar_view fills itself; the plain WeekBar makes seven labels. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WeekBar extends LinearLayout {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getClass() == WeekBar.class) {
            for (int i = 0; i < 7; i++) {
                TextView label = new TextView(context);
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    protected void setTextColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    protected void setTextSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /** @param weekStart 1 = Sunday, 2 = Monday, 7 = Saturday first */
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(NAMES[(i + weekStart - 1) % 7]);
        }
    }
}
