package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Business type of a price search with its second-level types; isSelected is set on the
 * client.
 */
public class BusinessTypeBean {
    public String businessType;
    public String businessTypeName;
    /**
     * Parent and children each carry their own isSelected; nothing here keeps the two in
     * agreement.
     */
    public List<BusinessTwoLevelTypeBean> childList;
    public boolean isSelected;
}
