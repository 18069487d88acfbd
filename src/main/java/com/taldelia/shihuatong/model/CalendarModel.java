package com.taldelia.shihuatong.model;

/**
 * An event of the economic calendar: time, country (area), event, importance level and the
 * previous, expected and current values.
 */
public class CalendarModel {
    /**
     * Every field is text, time and level included, so any sorting or ranking needs parsing first.
     */
    private String time;
    private String area;
    private String event;
    /**
     * Importance arrives as text, not as a number.
     */
    private String level;
    private String previous;
    private String expect;
    private String current;

    public String getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }

    public String getEvent() {
        return event;
    }

    public String getLevel() {
        return level;
    }

    public String getPrevious() {
        return previous;
    }

    public String getExpect() {
        return expect;
    }

    public String getCurrent() {
        return current;
    }
}
