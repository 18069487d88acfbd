/*
 * Groups the parameters for one price query: varieties id, business type and price type as
 * strings, plus an int price type count, all set together by the constructor.
 */
package com.taldelia.shihuatong.model;

public class PriceCenterContentParameterBean {
    /**
     * The fields are public and also have getters and setters, so both paths read and write the
     * same values.
     */
    public String varietiesId;
    public String businessType;
    public String priceType;
    /**
     * Plain int with no range check here.
     */
    public int priceTypeCount;

    public PriceCenterContentParameterBean(String varietiesId, String businessType, String priceType, int priceTypeCount) {
        this.varietiesId = varietiesId;
        this.businessType = businessType;
        this.priceType = priceType;
        this.priceTypeCount = priceTypeCount;
    }

    public String getVarietiesId() {
        return varietiesId;
    }

    public void setVarietiesId(String varietiesId) {
        this.varietiesId = varietiesId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public int getPriceTypeCount() {
        return priceTypeCount;
    }

    public void setPriceTypeCount(int priceTypeCount) {
        this.priceTypeCount = priceTypeCount;
    }
}
