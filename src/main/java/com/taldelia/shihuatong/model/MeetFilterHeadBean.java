/*
 * Selectable filter option pairing an industry chain id and name with an isSelected flag that the
 * only constructor always sets.
 */
package com.taldelia.shihuatong.model;

public class MeetFilterHeadBean {
    public String industryChainId;
    public String industryChainName;
    public boolean isSelected = false;

    public MeetFilterHeadBean(String industryChainId, String industryChainName, boolean isSelected) {
        this.industryChainId = industryChainId;
        this.industryChainName = industryChainName;
        this.isSelected = isSelected;
    }
}
