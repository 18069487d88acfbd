/* Stand-in for CalendarView (com.haibin.calendarview): the state one CalendarView shares with its
 * month pages: XML options, range, today, the selected day, marks and listeners. The options are
 * read from the CalendarView's XML attributes by name (month_view, week_bar_view, week_start_with,
 * calendar_height, week_bar_height, day_text_size, week_text_size, the *_color attributes and
 * min_year/max_year...), so no styleable of this library is needed, only the attrs declared. */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one CalendarView; options are read by attribute name from the tag's AttributeSet
 * rather than through the library's R.styleable.CalendarView.
 */
final class CalendarViewDelegate {
    /** 1 = Sunday, 2 = Monday, 7 = Saturday, as java.util.Calendar numbers them. */
    final int weekStart;
    final String monthViewClass;
    final String weekBarClass;
    final int calendarItemHeight;
    final int weekBarHeight;
    final int dayTextSize;
    final int weekTextSize;
    final int weekTextColor;
    final int weekBackground;
    final int selectedThemeColor;
    final int selectedTextColor;
    final int currentDayTextColor;
    final int currentMonthTextColor;
    final int otherMonthTextColor;
    final int schemeTextColor;
    final int schemeThemeColor;

    int minYear;
    int minYearMonth;
    int minYearDay = 1;
    int maxYear;
    int maxYearMonth;
    int maxYearDay = 31;

    final Calendar currentDay;
    Calendar selectedCalendar;
    Map<String, Calendar> schemeDates;
    CalendarView calendarView;
    CalendarView.OnCalendarSelectListener selectListener;
    CalendarView.OnCalendarInterceptListener interceptListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnYearChangeListener yearChangeListener;

    private final Context context;
    private final AttributeSet attrs;
    private final Map<String, Integer> attrIds = new HashMap<>();

    CalendarViewDelegate(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        // An option set only in a style or theme, not on the tag itself, is never looked up here
        // and keeps its default; the library's reading through its styleable picks such values up.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            attrIds.put(attrs.getAttributeName(i), attrs.getAttributeNameResource(i));
        }
        String start = string("week_start_with");
        weekStart = "mon".equals(start) || "2".equals(start) ? 2 : "sat".equals(start) || "7".equals(start) ? 7 : 1;
        monthViewClass = string("month_view");
        weekBarClass = string("week_bar_view");
        calendarItemHeight = dimension("calendar_height", dp(56));
        weekBarHeight = dimension("week_bar_height", dp(40));
        dayTextSize = dimension("day_text_size", sp(16));
        weekTextSize = dimension("week_text_size", sp(12));
        weekTextColor = color("week_text_color", 0xFF333333);
        weekBackground = color("week_background", 0xFFFFFFFF);
        selectedThemeColor = color("selected_theme_color", 0x50CFCFCF);
        selectedTextColor = color("selected_text_color", 0xFF111111);
        currentDayTextColor = color("current_day_text_color", 0xFFFF0000);
        currentMonthTextColor = color("current_month_text_color", 0xFF111111);
        otherMonthTextColor = color("other_month_text_color", 0xFFE1E1E1);
        schemeTextColor = color("scheme_text_color", 0xFF111111);
        schemeThemeColor = color("scheme_theme_color", 0x50CFCFCF);
        minYear = integer("min_year", 1971);
        maxYear = integer("max_year", 2055);
        minYearMonth = integer("min_year_month", 1);
        maxYearMonth = integer("max_year_month", 12);

        java.util.Calendar now = java.util.Calendar.getInstance();
        currentDay = new Calendar();
        currentDay.setYear(now.get(java.util.Calendar.YEAR));
        currentDay.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        currentDay.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        currentDay.setWeek(now.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        currentDay.setCurrentDay(true);
        currentDay.setCurrentMonth(true);
        selectedCalendar = isInRange(currentDay) ? currentDay : null;
    }

    private TypedArray obtain(String name) {
        Integer id = attrIds.get(name);
        return id == null || id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private String string(String name) {
        TypedArray a = obtain(name);
        if (a == null) {
            return null;
        }
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private int color(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) {
            return def;
        }
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    private int dimension(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) {
            return def;
        }
        int value = a.getDimensionPixelSize(0, def);
        a.recycle();
        return value;
    }

    private int integer(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) {
            return def;
        }
        int value = a.getInt(0, def);
        a.recycle();
        return value;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private int sp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics());
    }

    private static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    boolean isInRange(Calendar calendar) {
        int key = key(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        return key >= key(minYear, minYearMonth, minYearDay) && key <= key(maxYear, maxYearMonth, maxYearDay);
    }

    int monthCount() {
        return (maxYear - minYear) * 12 + maxYearMonth - minYearMonth + 1;
    }

    /** Pager position of a month, clamped to the range. */
    int position(int year, int month) {
        int position = (year - minYear) * 12 + month - minYearMonth;
        return Math.max(0, Math.min(position, monthCount() - 1));
    }

    /** The [year, month] shown at a pager position. */
    int[] yearMonth(int position) {
        int months = minYear * 12 + minYearMonth - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    /** A day with its weekday, today flag and marks filled in. */
    Calendar createDay(int year, int month, int day, boolean inShownMonth) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setCurrentMonth(inShownMonth);
        calendar.setCurrentDay(calendar.equals(currentDay));
        mergeScheme(calendar);
        return calendar;
    }

    void mergeScheme(Calendar calendar) {
        Calendar marked = schemeDates == null ? null : schemeDates.get(calendar.toString());
        calendar.setScheme(marked == null ? null : marked.getScheme());
        calendar.setSchemeColor(marked == null ? 0 : marked.getSchemeColor());
        calendar.setSchemes(marked == null ? null : marked.getSchemes());
    }

    /** The 6 x 7 days of a month page, starting on the configured first weekday. */
    List<Calendar> monthDays(int year, int month) {
        // Always builds 42 cells; month_view_show_mode is not read, while the library can also
        // hide other months' days or fit the rows to the month.
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = (first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = createDay(year, month, 1 - offset + i, false);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            days.add(day);
        }
        return days;
    }
}
