/*
 * Week header that inflates calendar_weekbar into itself, then treats every child as a TextView to
 * set colour, pixel text size and a day label per column. A non-TextView child would make the
 * casts throw. Labels come from week_string_array, rotated by the start mode passed to
 * onWeekStartChange.
 */
package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.taldelia.baselib.R;

public class CustomWeekBar extends WeekBar {


    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_weekbar, this, true);
    }

    @Override
    protected void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    @Override
    protected void setTextSize(int textSize) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)textSize);
        }
    }

    @Override
    protected void onWeekStartChange(int mode) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekLabel(i,mode));
        }
    }

    // 按周起始方式取第index列的周名称
    private String getWeekLabel(int index,int mode) {
        String[] weekString = getContext().getResources().getStringArray(R.array.week_string_array);
        // Mode 1 reads entry index. Mode 2 shifts forward one, so index 0 reads entry 1 and index
        // 6 wraps to 0. Any other mode shifts back, so index 0 reads entry 6 and index 3 reads
        // entry 2. Each child index needs an entry in the array.
        if(mode==1){
            return weekString[index];
        }else if(mode==2){
            return weekString[index==6?0:index+1];
        }else {
            return weekString[index!=0?index-1:6];
        }
    }
}
