/*
 * Holds one price point for a breed: a boxed price, a unit, a key and two date strings. It
 * implements Comparable so lists can be sorted by exhDate.
 */
package com.taldelia.shihuatong.model;

public class VarietyDataPriceCompareModel implements Comparable<VarietyDataPriceCompareModel> {
    private String breedName;
    private String dataDate;
    /**
     * Boxed Double, so the getter can return null; unboxing into a double would throw.
     */
    private Double mainPrice;
    private String breedId;
    private String exhDate;
    private String dataUnit;
    private String key;

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public Double getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(Double mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public String getExhDate() {
        return exhDate;
    }

    public void setExhDate(String exhDate) {
        this.exhDate = exhDate;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int compareTo(VarietyDataPriceCompareModel o) {
        // Sorts by exhDate, not dataDate, using plain String order, so "9" comes after "10". A
        // null exhDate on either side throws NullPointerException.
        return this.exhDate.compareTo(o.getExhDate());
    }
}
