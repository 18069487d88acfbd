/*
 * Carries a current date plus either an average-price model or a newest-price model, along with an
 * int inConnectNull. Each constructor fills a different subset of fields and leaves the rest null
 * or 0. inConnectNull has no setter, so a constructor is the only place its value is chosen.
 */
package com.taldelia.shihuatong.model;

public class EBPriceDetailShare {

    private String currentDate;

    private PriceDetailAverageModel priceDetailShareModel;
    private PriceDetailIndexNewestPriceModel newestPriceModel;

    /**
     * Starts at 0 explicitly, and both the no-arg constructor and the newest-price constructor
     * keep that value.
     */
    private int inConnectNull = 0;

    public EBPriceDetailShare() {
    }

    public EBPriceDetailShare(String currentDate, int inConnectNull) {
        this.currentDate = currentDate;
        this.inConnectNull = inConnectNull;
    }

    public EBPriceDetailShare(String currentDate, PriceDetailAverageModel priceDetailShareModel, int inConnectNull) {
        this.currentDate = currentDate;
        this.priceDetailShareModel = priceDetailShareModel;
        this.inConnectNull = inConnectNull;
    }

    /**
     * This constructor leaves inConnectNull at 0 and priceDetailShareModel null. For example, new
     * EBPriceDetailShare(d, m) yields getInConnectNull() == 0 and getPriceDetailShareModel() ==
     * null.
     */
    public EBPriceDetailShare(String currentDate, PriceDetailIndexNewestPriceModel newestPriceModel) {
        this.newestPriceModel = newestPriceModel;
        this.currentDate = currentDate;
    }

    public PriceDetailAverageModel getPriceDetailShareModel() {
        return priceDetailShareModel;
    }


    public void setPriceDetailShareModel(PriceDetailAverageModel priceDetailShareModel) {
        this.priceDetailShareModel = priceDetailShareModel;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public PriceDetailIndexNewestPriceModel getNewestPriceModel() {
        return newestPriceModel;
    }

    public void setNewestPriceModel(PriceDetailIndexNewestPriceModel newestPriceModel) {
        this.newestPriceModel = newestPriceModel;
    }

    public int getInConnectNull() {
        return inConnectNull;
    }
}
