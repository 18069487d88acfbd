package com.taldelia.shihuatong.model;

/**
 * Second-level business type of a price search; isSelected is set on the client.
 */
public class BusinessTwoLevelTypeBean {
    public String businessType;
    public String businessTypeName;
    /**
     * Defaults to false, so nothing is selected until the client marks an entry.
     */
    public boolean isSelected;
}
