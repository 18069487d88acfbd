/*
 * Holds a page of price index reports plus the page count. Each ReportList carries its headline
 * figures as text and two lists of ExponentList points, data and history, which share one type so
 * the same formatting code fits both lists.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Price index reports: each report has its current and previous value and the history of its
 * indexes.
 */
public class HomePriceCenterBean {
    private List<ReportList> list;
    private int pages;

    public List<ReportList> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    /**
     * date is epoch milliseconds; value and rate are text.
     */
    public static class ExponentList {
        private String name;
        /**
         * A long here but a String in ReportList, so the two date fields cannot go through the
         * same code without converting one of them.
         */
        private long date;
        private String value;
        private String rate;

        public String getName() {
            return name;
        }

        public long getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }

        public String getRate() {
            return rate;
        }
    }

    /**
     * date is epoch milliseconds as text.
     */
    public static class ReportList {
        private String title;
        private String name;
        /**
         * Must be parsed, for example with Long.parseLong(date), before use as a time; a null or
         * non-numeric value makes parseLong throw NumberFormatException.
         */
        private String date;
        private String value;
        private String rate;
        /**
         * currentValue and previousValue are both text, so a change between them can only be
         * worked out after parsing each to a number.
         */
        private String currentValue;
        private String previousValue;
        private List<ExponentList> data;
        private List<ExponentList> history;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }

        public String getRate() {
            return rate;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public String getPreviousValue() {
            return previousValue;
        }

        public List<ExponentList> getData() {
            return data;
        }

        public List<ExponentList> getHistory() {
            return history;
        }
    }
}
