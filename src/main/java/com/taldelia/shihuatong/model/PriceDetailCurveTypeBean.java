/*
 * Pairs a curve name fixed by the constructor with a selected flag that setSelected can change
 * later; there is no name setter.
 */
package com.taldelia.shihuatong.model;

/**
 * A curve type of the price detail chart.
 */
public class PriceDetailCurveTypeBean {
    private String name;
    private boolean selected;

    public PriceDetailCurveTypeBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
