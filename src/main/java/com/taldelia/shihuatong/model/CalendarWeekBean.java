package com.taldelia.shihuatong.model;

/**
 * A day cell of the week strip: weekday title, day of month, and the date (yyyy-MM-dd).
 */
public class CalendarWeekBean {
    /**
     * title and content are display text only; date is the value to use for lookups.
     */
    private String title;
    private String content;
    /**
     * Zero-padded yyyy-MM-dd text sorts as strings in the same order as the dates.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
