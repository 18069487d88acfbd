package com.taldelia.shihuatong.entity;

/**
 * A selected product: its name and its price category code ("1" to "9").
 */
public class SelectedCheckBoxData {

    private String name;
    /**
     * The code is text, so compare it with "1", not with the number 1.
     */
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
