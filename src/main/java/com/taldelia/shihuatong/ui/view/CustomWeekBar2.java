/*
 * A calendar week header whose day labels come from an inflated layout of TextViews. The calendar
 * library calls the overrides, which set colour, pixel size or label text on each child in turn.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.taldelia.shihuatong.R;

import java.util.Calendar;

public class CustomWeekBar2 extends WeekBar {
    public CustomWeekBar2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_weekbar2, this, true);
    }

    @Override
    protected void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child of calendar_weekbar2 must be a TextView, or this cast fails.
            TextView view = (TextView) getChildAt(i);
            view.setTextColor(textColor);
        }
    }

    @Override
    protected void setTextSize(int textSize) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onWeekStartChange(int firstDayOfWeek) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setText(getWeekLabel(i, firstDayOfWeek));
        }
    }


    /**
     * Maps column i to a label so the row starts on the chosen first day. A Sunday start uses
     * strings[i]. A Monday start shifts by one: column 0 shows strings[1] and column 6 wraps to
     * strings[0]. Any other first day shifts the other way, with column 0 showing strings[6]. The
     * array is loaded again on each call and needs at least seven entries.
     */
    private String getWeekLabel(int i, int firstDayOfWeek) {
        String[] strings = getContext().getResources().getStringArray(R.array.week_string_array2);
        if (firstDayOfWeek == Calendar.SUNDAY) {
            return strings[i];
        } else if (firstDayOfWeek == Calendar.MONDAY) {
            return i == 6 ? strings[0] : strings[i + 1];
        } else {
            return i == 0 ? strings[6] : strings[i - 1];
        }
    }
}
