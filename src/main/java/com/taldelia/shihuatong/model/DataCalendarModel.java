package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * A data calendar entry: an indicator with its current and previous values, rate of change
 * (text, percent), star rating ("0.5" to "5.0") and history. hasRight is "1" when the user may
 * open it. publishTime is epoch milliseconds.
 */
public class DataCalendarModel {
    private String id;
    private String quotaName;
    private String varietiesName;
    private long publishTime;
    private String frequency;
    private String unitName;
    private String currentValue;
    private String previousValue;
    /**
     * Text such as a percentage; it is not a number to compute with.
     */
    private String rate;
    /**
     * Text, so it must be parsed before use; for example "3.5" gives three full stars and one half
     * star.
     */
    private String starNum;
    /**
     * Text; "1".equals(hasRight) treats null and any other value as having no right.
     */
    private String hasRight;
    private List<HistoryBean> history;

    public String getId() {
        return id;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public String getVarietiesName() {
        return varietiesName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public String getPreviousValue() {
        return previousValue;
    }

    public String getRate() {
        return rate;
    }

    public String getStarNum() {
        return starNum;
    }

    public String getHasRight() {
        return hasRight;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * date is epoch milliseconds; value may be empty.
     */
    public static class HistoryBean {
        private long date;
        /**
         * Empty means no figure for that date; Float.parseFloat on an empty string throws
         * NumberFormatException.
         */
        private String value;

        public long getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }
    }
}
