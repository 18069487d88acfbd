/* Stand-in for CalendarView (com.haibin.calendarview): the vertical container of a CalendarView and
 * the content below it. The real one can fold the month to one week by dragging; this one keeps
 * the month open. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
