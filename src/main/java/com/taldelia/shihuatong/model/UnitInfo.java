package com.taldelia.shihuatong.model;

/**
 * An information unit; hasSub is 1 when the user follows it.
 */
public class UnitInfo {
    private String unitName;
    /**
     * An int flag; test it with == 1, not as a boolean.
     */
    private int hasSub;

    public String getUnitName() {
        return unitName;
    }

    public int getHasSub() {
        return hasSub;
    }
}
