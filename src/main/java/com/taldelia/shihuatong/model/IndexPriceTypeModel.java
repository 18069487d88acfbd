package com.taldelia.shihuatong.model;

/**
 * A price type of an index; selected is set on the client.
 */
public class IndexPriceTypeModel {
    private String name;
    /**
     * Not received; starts false and only setSelected changes it.
     */
    private boolean selected;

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
