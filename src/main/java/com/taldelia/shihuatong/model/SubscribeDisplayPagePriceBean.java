/*
 * Holds one breed and business type for the price section of the subscribe page, with a
 * client-side selected flag. It is Serializable and its fields are only int, String or boolean, so
 * it can be passed whole, for example as a Serializable extra in a Bundle.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

/**
 * A breed and business type of the subscribe page's price section; selected is set on the
 * client.
 */
public class SubscribeDisplayPagePriceBean implements Serializable {
    private int varietiesId;
    private String varietiesName;
    /**
     * Text here, while the breed id is an int.
     */
    private String businessType;
    private boolean selected;

    public int getVarietiesId() {
        return varietiesId;
    }

    public void setVarietiesId(int varietiesId) {
        this.varietiesId = varietiesId;
    }

    public String getVarietiesName() {
        return varietiesName;
    }

    public void setVarietiesName(String varietiesName) {
        this.varietiesName = varietiesName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
