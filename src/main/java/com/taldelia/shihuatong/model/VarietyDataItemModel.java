package com.taldelia.shihuatong.model;

/**
 * A name-value point of a variety data series. Ordered by name (the category, e.g. a date), so
 * a TreeSet sorts the points and drops repeated names.
 */
public class VarietyDataItemModel implements Comparable<VarietyDataItemModel> {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(VarietyDataItemModel o) {
        // String.valueOf turns a null name into "null", so a null name sorts as that text instead
        // of throwing.
        return String.valueOf(name).compareTo(String.valueOf(o.name));
    }
}
