/*
 * Wraps one DataCalendarModel under data, which stays null until setData is called.
 */
package com.taldelia.shihuatong.model;

public class DataCalendarDetailModel {

    private DataCalendarModel data;

    public DataCalendarModel getData() {
        return data;
    }

    public void setData(DataCalendarModel data) {
        this.data = data;
    }
}
