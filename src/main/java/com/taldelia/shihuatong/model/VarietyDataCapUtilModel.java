/*
 * Holds one dated capacity-factor value for a breed. The class implements Comparable so lists of
 * these can be sorted by their dataDate string.
 */
package com.taldelia.shihuatong.model;

public class VarietyDataCapUtilModel implements Comparable<VarietyDataCapUtilModel>  {
    private String breedId;
    private String breedName;
    private double capacityFactor;
    private String dataDate;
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

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getCapacityFactor() {
        return capacityFactor;
    }

    public void setCapacityFactor(double capacityFactor) {
        this.capacityFactor = capacityFactor;
    }

    @Override
    public int compareTo(VarietyDataCapUtilModel o) {
        // Plain String ordering, character by character, not date ordering. For example "9" sorts
        // after "10" because '9' is greater than '1'. A null dataDate on either side throws
        // NullPointerException.
        return this.dataDate.compareTo(o.getDataDate());
    }
}
