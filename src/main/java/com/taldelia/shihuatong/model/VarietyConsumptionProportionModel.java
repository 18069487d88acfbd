/*
 * Holds one row of consumption-proportion data: a breed id and name, a year kept as a String, a
 * sign string and a double proportion. The fields are set one by one and nothing checks them.
 */
package com.taldelia.shihuatong.model;

/**
 * 消费落实占比 原始数据参数 model
 */
public class VarietyConsumptionProportionModel {
    private String dowBreedId;
    private String dowBreedName;
    /**
     * Primitive double, so an unset value reads as 0.0 and cannot be told apart from a real zero.
     */
    private double consumeProp;
    private String dataYear;
    private String sign;

    public double getConsumeProp() {
        return consumeProp;
    }

    public void setConsumeProp(double consumeProp) {
        this.consumeProp = consumeProp;
    }

    public String getDataYear() {
        return dataYear;
    }

    public void setDataYear(String dataYear) {
        this.dataYear = dataYear;
    }

    public String getDowBreedId() {
        return dowBreedId;
    }

    public void setDowBreedId(String dowBreedId) {
        this.dowBreedId = dowBreedId;
    }

    public String getDowBreedName() {
        return dowBreedName;
    }

    public void setDowBreedName(String dowBreedName) {
        this.dowBreedName = dowBreedName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
