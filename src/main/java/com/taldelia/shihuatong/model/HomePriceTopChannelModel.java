package com.taldelia.shihuatong.model;

import java.io.Serializable;

/**
 * A price channel or breed (id and name); selected is set on the client. Serializable as the
 * search page gets the whole list.
 */
public class HomePriceTopChannelModel implements Serializable {
    private String id;
    private String name;
    /**
     * A plain field, so it is serialized with the rest and the selection state travels with the
     * list.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
