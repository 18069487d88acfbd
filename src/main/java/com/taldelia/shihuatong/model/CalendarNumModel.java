package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Number of data items for each day of a month.
 */
public class CalendarNumModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * date is epoch milliseconds.
     */
    public static class ListBean {
        /**
         * Epoch milliseconds; turning this into a calendar day depends on the time zone used.
         */
        private long date;
        /**
         * The count for the day at date, as given by the server.
         */
        private int dataNum;

        public long getDate() {
            return date;
        }

        public int getDataNum() {
            return dataNum;
        }
    }
}
