/*
 * Holds the header values for one breed on one date: four double values, each paired with an int
 * status (mainPrice, ma5, ma10, ma30), plus id, name, date and source strings. Every number is a
 * primitive, so anything unset reads as 0 or 0.0, and a zero value looks the same as a missing
 * one.
 */
package com.taldelia.shihuatong.model;

public class VarietyDataDetailHeaderModel {
    private String breedId;
    private String breedName;
    private String dataDate;
    /**
     * Each double is followed by its own int status field, for example ma10 with ma10Status. The
     * class keeps no rule tying a status to its value, and each setter changes only one field.
     */
    private double ma10;
    /**
     * A status of 0 is also what an unset int reads as.
     */
    private int ma10Status;
    private double ma30;
    private int ma30Status;
    private double ma5;
    private int ma5Status;
    private double mainPrice;
    private int mainPriceStatus;
    /**
     * A free-form string; the class does not parse or check it.
     */
    private String source;

    public String getBreedId() {
        return breedId;
    }

    public void setBreedId(String breedId) {
        this.breedId = breedId;
    }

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

    public double getMa10() {
        return ma10;
    }

    public void setMa10(double ma10) {
        this.ma10 = ma10;
    }

    public int getMa10Status() {
        return ma10Status;
    }

    public void setMa10Status(int ma10Status) {
        this.ma10Status = ma10Status;
    }

    public double getMa30() {
        return ma30;
    }

    public void setMa30(double ma30) {
        this.ma30 = ma30;
    }

    public int getMa30Status() {
        return ma30Status;
    }

    public void setMa30Status(int ma30Status) {
        this.ma30Status = ma30Status;
    }

    public double getMa5() {
        return ma5;
    }

    public void setMa5(double ma5) {
        this.ma5 = ma5;
    }

    public int getMa5Status() {
        return ma5Status;
    }

    public void setMa5Status(int ma5Status) {
        this.ma5Status = ma5Status;
    }

    public double getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(double mainPrice) {
        this.mainPrice = mainPrice;
    }

    public int getMainPriceStatus() {
        return mainPriceStatus;
    }

    public void setMainPriceStatus(int mainPriceStatus) {
        this.mainPriceStatus = mainPriceStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
