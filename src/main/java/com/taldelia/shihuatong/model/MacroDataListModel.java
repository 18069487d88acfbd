/*
 * Holds a category's macro data in three levels: each MacroList is a named group, each
 * MacroListChild is one indicator with its latest currentValue, rate, moM and yoY, and each
 * MacroListChildData is one dated point of that indicator. Values and rates are text throughout,
 * and times are longs that stay 0 when absent.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The macro data of a category: groups of indicators, each with its values over time.
 */
public class MacroDataListModel {
    private List<MacroList> list;

    public List<MacroList> getList() {
        return list;
    }

    public static class MacroList {
        private String name;
        private List<MacroListChild> childList;

        public String getName() {
            return name;
        }

        public List<MacroListChild> getChildList() {
            return childList;
        }
    }

    /**
     * time is epoch milliseconds; rate, moM and yoY are text.
     */
    public static class MacroListChild {
        private String indexName;
        private String rate;
        /**
         * A long that stays 0 when the response lacks it, unlike the text fields, which stay null.
         */
        private long time;
        private String currentValue;
        private String moM;
        private String yoY;
        /**
         * The indicator's points; unit is held on each point rather than on the indicator, so a
         * display needing one unit takes it from a point, and an empty list yields none.
         */
        private List<MacroListChildData> detailLists;

        public String getIndexName() {
            return indexName;
        }

        public String getRate() {
            return rate;
        }

        public long getTime() {
            return time;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public String getMoM() {
            return moM;
        }

        public String getYoY() {
            return yoY;
        }

        public List<MacroListChildData> getDetailLists() {
            return detailLists;
        }
    }

    /**
     * dataDate is epoch milliseconds.
     */
    public static class MacroListChildData {
        private String currentValue;
        private long dataDate;
        private String unit;

        public String getCurrentValue() {
            return currentValue;
        }

        public long getDataDate() {
            return dataDate;
        }

        public String getUnit() {
            return unit;
        }
    }
}
