/* Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with one wheel per shown field (year..second). */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context context;
    private final boolean[] type;
    private final Calendar date;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, boolean[] type, Calendar date, OnTimeSelectListener listener) {
        this.context = context;
        this.type = type;
        this.date = (Calendar) date.clone();
        this.listener = listener;
    }

    /**
     * Unlike the library's own wheel layout, this stub shows a plain AlertDialog of NumberPickers.
     * The day wheel always runs 1..31 whatever the month, so on confirm a day past the month's end
     * is clamped (31 in a 30-day month gives 30).
     */
    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            // Calendar months count from 0; the wheel shows 1..12.
            wheel.setValue(date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = (Calendar) date.clone();
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                                picked.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                            }
                        }
                        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        listener.onTimeSelect(picked.getTime(), ((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }
}
