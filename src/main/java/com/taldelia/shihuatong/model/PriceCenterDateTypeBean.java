/*
 * Date range option with a display name, a timeType string and a selection flag, all set by the
 * constructor.
 */
package com.taldelia.shihuatong.model;

public class PriceCenterDateTypeBean {
    public String typeName;
    public boolean isSelected;
    public String timeType;

    public PriceCenterDateTypeBean(String typeName, String timeType, boolean isSelected) {
        this.typeName = typeName;
        this.timeType = timeType;
        this.isSelected = isSelected;
    }


}
