/*
 * Holds one process row: a capacity number, its unit string, a process name and a sign string.
 */
package com.taldelia.shihuatong.model;

/**
 * 工艺路线model
 */
public class VarietyProductProcessModel {
    /**
     * Primitive double, so an unset capacity reads 0.0. Its unit is kept separately in prdCapUnit.
     */
    private double capacity;
    private String prdCapUnit;
    private String process;
    private String sign;

    public double getCapacity() {
        return capacity;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public String getPrdCapUnit() {
        return prdCapUnit;
    }

    public void setPrdCapUnit(String prdCapUnit) {
        this.prdCapUnit = prdCapUnit;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
