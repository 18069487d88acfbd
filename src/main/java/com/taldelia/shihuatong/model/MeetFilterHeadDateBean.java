/*
 * Date filter option holding a display name, a query start date, a query end date and a history
 * date, all strings, plus a selection flag.
 */
package com.taldelia.shihuatong.model;

public class MeetFilterHeadDateBean {
    public String name;
    public boolean isSelected = false;
    public String queryStartDate;
    public String queryEndDate;
    public String historyDate;

    /**
     * Leaves isSelected at its initializer value false; use the five-argument constructor to
     * create an option that is already selected.
     */
    public MeetFilterHeadDateBean(String name, String queryStartDate, String queryEndDate, String historyDate) {
        this.name = name;
        this.queryStartDate = queryStartDate;
        this.queryEndDate = queryEndDate;
        this.historyDate = historyDate;
    }

    public MeetFilterHeadDateBean(String name, boolean isSelected, String queryStartDate, String queryEndDate, String historyDate) {
        this.name = name;
        this.isSelected = isSelected;
        this.queryStartDate = queryStartDate;
        this.queryEndDate = queryEndDate;
        this.historyDate = historyDate;
    }

}
