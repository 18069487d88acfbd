/*
 * Holds what a week-paged calendar needs: the date range as separate year, month and day ints, the
 * week start, and the current day. updateCurrentDay turns a java.util.Date into the library's
 * Calendar and points indexCalendar at that same object. Until updateCurrentDay runs, both
 * getCurrentDay and getIndexCalendar return null.
 */
package com.taldelia.shihuatong.model;

import com.haibin.calendarview.Calendar;

import java.util.Date;

/**
 * Range and settings of the week-paged calendar: first and last day (months 1-based), first
 * day of the week (1 Sunday, 2 Monday, else Saturday) and the current day, which is also the
 * index day.
 */
public class CalendarWeekDelegate {
    /**
     * The setters store values unchecked, so callers must keep the min date at or before the max
     * date and months within 1 to 12.
     */
    private int minYear;
    private int minYearMonth;
    private int minYearDay;
    private int maxYear;
    private int maxYearMonth;
    private int maxYearDay;
    private int weekStart;
    private Calendar currentDay;
    private Calendar indexCalendar;

    public int getMinYear() {
        return minYear;
    }

    public void setMinYear(int minYear) {
        this.minYear = minYear;
    }

    public int getMinYearMonth() {
        return minYearMonth;
    }

    public void setMinYearMonth(int minYearMonth) {
        this.minYearMonth = minYearMonth;
    }

    public int getMinYearDay() {
        return minYearDay;
    }

    public void setMinYearDay(int minYearDay) {
        this.minYearDay = minYearDay;
    }

    public int getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
    }

    public int getMaxYearMonth() {
        return maxYearMonth;
    }

    public void setMaxYearMonth(int maxYearMonth) {
        this.maxYearMonth = maxYearMonth;
    }

    public int getMaxYearDay() {
        return maxYearDay;
    }

    public void setMaxYearDay(int maxYearDay) {
        this.maxYearDay = maxYearDay;
    }

    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    public Calendar getCurrentDay() {
        return currentDay;
    }

    public Calendar getIndexCalendar() {
        return indexCalendar;
    }

    public void updateCurrentDay(Date date) {
        // getInstance uses the device's default time zone, so the same Date can give a different
        // day near midnight in different zones.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(date);
        currentDay = new Calendar();
        currentDay.setYear(c.get(java.util.Calendar.YEAR));
        // java.util.Calendar numbers months 0 to 11, so one is added here; a March date gives
        // MONTH 2 and is stored as 3.
        currentDay.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        currentDay.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        // This assigns the same reference, not a copy, so any later change to currentDay's fields
        // also shows through indexCalendar.
        indexCalendar = currentDay;
    }
}
