package com.taldelia.shihuatong.model;

/**
 * A country name and its two-letter abbreviation, read from a bundled JSON file.
 */
public class CountryAbbBean {
    private String name;
    /**
     * No setters, so both values come only from parsing the file.
     */
    private String abbreviation;

    public String getName() {
        return name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
