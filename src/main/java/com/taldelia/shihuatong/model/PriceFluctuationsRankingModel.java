/*
 * Serializable ranking entries for four periods: week, month, quarter and half year. Each is a
 * single ListBean holding a variety name, a value and a rate as strings.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class PriceFluctuationsRankingModel implements Serializable {

    private ListBean week;
    private ListBean month;
    private ListBean quarter;
    private ListBean halfYear;

    public ListBean getWeek() {
        return week;
    }

    public void setWeek(ListBean week) {
        this.week = week;
    }

    public ListBean getMonth() {
        return month;
    }

    public void setMonth(ListBean month) {
        this.month = month;
    }

    public ListBean getQuarter() {
        return quarter;
    }

    public void setQuarter(ListBean quarter) {
        this.quarter = quarter;
    }

    public ListBean getHalfYear() {
        return halfYear;
    }

    public void setHalfYear(ListBean halfYear) {
        this.halfYear = halfYear;
    }

    /**
     * Must itself stay Serializable: the outer class serializes these four fields, and a non-null
     * value of a non-serializable type would make serialization fail with
     * NotSerializableException.
     */
    public static class ListBean implements Serializable{

        private String varietiesName;

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }

        /**
         * Value and rate are held as text, so callers parse them before comparing.
         */
        private String dataValue;
        private String dataRate;

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String dataValue) {
            this.dataValue = dataValue;
        }

        public String getDataRate() {
            return dataRate;
        }

        public void setDataRate(String dataRate) {
            this.dataRate = dataRate;
        }
    }
}
