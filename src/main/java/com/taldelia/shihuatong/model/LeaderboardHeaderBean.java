package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * A column of a leaderboard: its name, the field it shows, whether its values are coloured by
 * sign (changeColor), and its filters.
 */
public class LeaderboardHeaderBean {
    private String name;
    private String field;
    /**
     * Boxed, so it can be null; check for null before unboxing, which otherwise throws
     * NullPointerException.
     */
    private Integer changeColor;
    private List<FilterBean> filter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public Integer getChangeColor() {
        return changeColor;
    }

    public List<FilterBean> getFilter() {
        return filter;
    }

    /**
     * isSelected is set on the client.
     */
    public static class FilterBean {
        /**
         * The constructor takes a plain int, so filters built there always have an id; only
         * otherwise filled ones can hold null.
         */
        private Integer id;
        private String name;
        public boolean isSelected;

        public FilterBean(int id, String name, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.isSelected = isSelected;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
