/* Stand-in for CalendarView (com.haibin.calendarview): a week bar over a pager of month grids drawn
 * by the app's MonthView (XML attribute month_view). Single selection: a tap or scrollToCalendar
 * selects a day; paging changes the month only. Options are read as CalendarViewDelegate says. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

/**
 * Holds only a week bar over a month pager, with single selection; the library's CalendarView also
 * has a week pager and a year view, so folding to one week and paging by year do not happen here.
 */
public class CalendarView extends FrameLayout {
    private final CalendarViewDelegate mDelegate;
    private final MonthViewPager mMonthPager;
    private int mShownYear;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CalendarViewDelegate(context, attrs);
        mDelegate.calendarView = this;

        WeekBar weekBar;
        try {
            weekBar = mDelegate.weekBarClass == null ? new WeekBar(context)
                    : (WeekBar) Class.forName(mDelegate.weekBarClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("week_bar_view " + mDelegate.weekBarClass, e);
        }
        weekBar.setBackgroundColor(mDelegate.weekBackground);
        weekBar.setTextColor(mDelegate.weekTextColor);
        weekBar.setTextSize(mDelegate.weekTextSize);
        weekBar.onWeekStartChange(mDelegate.weekStart);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.weekBarHeight));

        mMonthPager = new MonthViewPager(context, mDelegate);
        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pagerParams.topMargin = mDelegate.weekBarHeight;
        addView(mMonthPager, pagerParams);
        mShownYear = mDelegate.currentDay.getYear();
        mMonthPager.setCurrentItem(mDelegate.position(mShownYear, mDelegate.currentDay.getMonth()), false);
        mShownYear = mDelegate.yearMonth(mMonthPager.getCurrentItem())[0];
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int[] yearMonth = mDelegate.yearMonth(position);
                if (yearMonth[0] != mShownYear && mDelegate.yearChangeListener != null) {
                    mDelegate.yearChangeListener.onYearChange(yearMonth[0]);
                }
                mShownYear = yearMonth[0];
                if (mDelegate.monthChangeListener != null) {
                    mDelegate.monthChangeListener.onMonthChange(yearMonth[0], yearMonth[1]);
                }
            }
        });
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    /** Today's year. */
    public int getCurYear() {
        return mDelegate.currentDay.getYear();
    }

    public int getCurMonth() {
        return mDelegate.currentDay.getMonth();
    }

    public int getCurDay() {
        return mDelegate.currentDay.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selectedCalendar;
    }

    /** Selects the day and shows its month; days out of range or intercepted are left alone. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = mDelegate.createDay(year, month, day, true);
        if (!mDelegate.isInRange(calendar)) {
            return;
        }
        if (mDelegate.interceptListener != null && mDelegate.interceptListener.onCalendarIntercept(calendar)) {
            mDelegate.interceptListener.onCalendarInterceptClick(calendar, false);
            return;
        }
        mDelegate.selectedCalendar = calendar;
        mMonthPager.setCurrentItem(mDelegate.position(calendar.getYear(), calendar.getMonth()), false);
        mMonthPager.refresh(false);
        if (mDelegate.selectListener != null) {
            mDelegate.selectListener.onCalendarSelect(calendar, false);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    /**
     * Pages only the month pager; the library's pages the week or year view instead when one of
     * those is shown.
     */
    public void scrollToNext(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, smoothScroll);
    }

    public void scrollToPre(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, smoothScroll);
    }

    /** Limits the selectable days and the months paged through (months are 1..12). */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        int[] shown = mDelegate.yearMonth(mMonthPager.getCurrentItem());
        mDelegate.minYear = minYear;
        mDelegate.minYearMonth = minYearMonth;
        mDelegate.minYearDay = minYearDay;
        mDelegate.maxYear = maxYear;
        mDelegate.maxYearMonth = maxYearMonth;
        mDelegate.maxYearDay = maxYearDay;
        if (mDelegate.selectedCalendar != null && !mDelegate.isInRange(mDelegate.selectedCalendar)) {
            mDelegate.selectedCalendar = null;
        }
        mMonthPager.getAdapter().notifyDataSetChanged();
        mMonthPager.setCurrentItem(mDelegate.position(shown[0], shown[1]), false);
        mShownYear = mDelegate.yearMonth(mMonthPager.getCurrentItem())[0];
    }

    /** Marks days; the map is keyed by Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mDelegate.schemeDates = schemeDates;
        if (mDelegate.selectedCalendar != null) {
            mDelegate.mergeScheme(mDelegate.selectedCalendar);
        }
        mMonthPager.refresh(true);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mDelegate.interceptListener = listener;
        mMonthPager.refresh(false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mDelegate.yearChangeListener = listener;
    }

    /** A tap on a day of a month page. */
    void onDayClick(Calendar calendar) {
        if (!mDelegate.isInRange(calendar)) {
            if (mDelegate.selectListener != null) {
                mDelegate.selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (mDelegate.interceptListener != null && mDelegate.interceptListener.onCalendarIntercept(calendar)) {
            mDelegate.interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        mDelegate.selectedCalendar = calendar;
        if (!calendar.isCurrentMonth()) {
            mMonthPager.setCurrentItem(mDelegate.position(calendar.getYear(), calendar.getMonth()), true);
        }
        mMonthPager.refresh(false);
        if (mDelegate.selectListener != null) {
            mDelegate.selectListener.onCalendarSelect(calendar, true);
        }
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** @return true when the day may not be selected */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
