/*
 * Holds a single isFocused value, kept as a String rather than a boolean.
 */
package com.taldelia.shihuatong.model;

public class CurrentPriceSubBean {

    private String isFocused;

    public String getIsFocused() {
        return isFocused;
    }

    public void setIsFocused(String isFocused) {
        this.isFocused = isFocused;
    }
}
