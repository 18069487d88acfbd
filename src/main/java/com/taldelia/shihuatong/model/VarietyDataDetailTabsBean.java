package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * A tab of a variety data chart with its filters; selected is set on the client.
 */
public class VarietyDataDetailTabsBean {
    /**
     * Only selected is settable; name and interactors are as parsed.
     */
    private String name;
    private List<VarietyDataDetailInteractorsBean> interactors;
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<VarietyDataDetailInteractorsBean> getInteractors() {
        return interactors;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
