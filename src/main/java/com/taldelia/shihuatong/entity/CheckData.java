package com.taldelia.shihuatong.entity;

/**
 * One filter option with its checked state.
 */
public class CheckData {

    /**
     * There are no setters, so name and check stay null and false unless written by reflection.
     */
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
