package com.taldelia.shihuatong.model;

/**
 * Event asking the variety data page to switch to the named tab ("demand", "customs",
 * "priceCenter", "stock", "supply", "costAndProfit").
 */
public class EBVarietyDataChangeTab {
    /**
     * Holds one of the six tab names above as exact text; nothing here validates it.
     */
    private String tab;

    public EBVarietyDataChangeTab(String tab) {
        this.tab = tab;
    }

    public String getTab() {
        return tab;
    }
}
