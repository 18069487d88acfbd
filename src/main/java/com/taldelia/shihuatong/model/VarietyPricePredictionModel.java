/*
 * Holds one price value for a breed, together with its unit, a frequency name and two date
 * strings. Unlike VarietyDataPriceCompareModel, it does not implement Comparable, so sorting a
 * list needs an explicit comparator.
 */
package com.taldelia.shihuatong.model;

public class VarietyPricePredictionModel {
    private String breedName;
    private String dataDate;
    /**
     * Primitive double, so an unset price reads as 0.0, not null.
     */
    private double mainPrice;
    private String breedId;
    /**
     * Kept as a String; nothing here parses it.
     */
    private String exhDate;
    private String frequencyName;
    private String dataUnit;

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

    public double getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(double mainPrice) {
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

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public String getDataUnit() {
        return dataUnit;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }
}
