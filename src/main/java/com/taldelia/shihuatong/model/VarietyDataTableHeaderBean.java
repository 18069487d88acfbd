package com.taldelia.shihuatong.model;

/**
 * A column header of a variety data table.
 */
public class VarietyDataTableHeaderBean {
    /**
     * Only a name; settable so headers can be built on the client.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
