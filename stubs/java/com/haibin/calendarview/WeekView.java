/* Stand-in for CalendarView (com.haibin.calendarview): base of a one-week row view. This
 * CalendarView only pages whole months (CalendarLayout does not fold it to a week), so it never
 * builds the week_view class; the hooks are kept for the app's subclass. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
