/*
 * Holds one ranking row in private fields, each reached only through its own getter and setter.
 * The row has one int breed id and strings for prices, units, outputs, capacities, import and
 * export volumes, growth rates, dates, cr10, cr5 and hhi. No constructor is declared, so a new
 * instance has breedId at 0 and every string null until setters run. No method reads a second
 * field or converts a value, so every getter and setter pair stands apart from the others.
 */
package com.taldelia.shihuatong.model;

public class DataRankingListModel {

    /**
     * This is the only numeric field. As an int it cannot be null and reads 0 until set, while the
     * string id below reads null in the same state.
     */
    private int breedId;
    /**
     * Amounts such as consumption, volumes, outputs and rates are held as text. Nothing here
     * parses, rounds or range-checks them, so null, an empty string or a non-numeric value is
     * stored and returned exactly as given.
     */
    private String appConsump;
    /**
     * Each unit string is a separate field with no link to the value beside it. Setting appConsump
     * leaves appConsumpUnit untouched, so a caller that changes one must set the other too.
     */
    private String appConsumpUnit;
    private String appConsumpYy;
    private String beforeLastyearExVolume;
    private String beforeLastyearImVolume;
    private String breedName;
    private String chgPercent;
    /**
     * cr10 and cr5 are plain strings like the rest, and no code here relates one to the other or
     * to hhi.
     */
    private String cr10;
    private String cr5;
    /**
     * Dates are free text. String.compareTo orders them by character, which follows time order for
     * a fixed-width, year-first layout but not in general.
     */
    private String dataDate;
    private String exGrowthRate;
    private String exhDate;
    /**
     * Rates keep whatever text they were given, sign or percent mark included, so "-3.2%" comes
     * back as "-3.2%". Sorting such strings puts "10%" before "9%", because '1' precedes '9'.
     */
    private String growthRate;
    private String hhi;
    /**
     * Because id is a String, compare ids with equals. The == operator tests reference identity
     * and can be false for two ids with the same text.
     */
    private String id;
    private String imGrowthRate;
    private String lastYearExDependDegree;
    private String lastYearExUnit;
    private String lastYearImDependDegree;
    private String lastYearImUnit;
    private String lastYearMonthExVolume;
    private String lastYearMonthImVolume;
    private String lastYearMonthOutput;
    private String lastYearOutput;
    private String lastYearTotalCapacity;
    private String mainPrice;
    private String monthExVolume;
    private String monthGrowthRate;
    private String monthImVolume;
    private String priceUnit;
    private String productionCapacity;
    private String productionCapacityUnit;
    private String theYearBeforeLastTotalCapacity;
    private String theYearBeforeLastYearOutput;
    private String thisYearMonthOutput;
    private String unit;
    private String weekProfit;
    private String weekProfitUnit;
    private String weekRate;
    private String yearGrowthRate;

    /**
     * Returns the primitive directly, so callers need no null check.
     */
    public int getBreedId() {
        return breedId;
    }

    /**
     * Accepts any int, including zero or a negative value; nothing validates it.
     */
    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getChgPercent() {
        return chgPercent;
    }

    public void setChgPercent(String chgPercent) {
        this.chgPercent = chgPercent;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    /**
     * Replaces the price without touching priceUnit, so set both when the unit changes.
     */
    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the reference as given, so a null id is accepted and later returned by getId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getWeekProfit() {
        return weekProfit;
    }

    public void setWeekProfit(String weekProfit) {
        this.weekProfit = weekProfit;
    }

    public String getWeekProfitUnit() {
        return weekProfitUnit;
    }

    public void setWeekProfitUnit(String weekProfitUnit) {
        this.weekProfitUnit = weekProfitUnit;
    }

    public String getWeekRate() {
        return weekRate;
    }

    public void setWeekRate(String weekRate) {
        this.weekRate = weekRate;
    }

    /**
     * Returns the raw text. A caller that wants a number must parse it and handle null, empty or
     * percent-marked input itself, because Double.parseDouble("5%") throws NumberFormatException.
     */
    public String getGrowthRate() {
        return growthRate;
    }

    public void setGrowthRate(String growthRate) {
        this.growthRate = growthRate;
    }

    public String getLastYearTotalCapacity() {
        return lastYearTotalCapacity;
    }

    public void setLastYearTotalCapacity(String lastYearTotalCapacity) {
        this.lastYearTotalCapacity = lastYearTotalCapacity;
    }

    /**
     * This value and lastYearTotalCapacity form a two-year pair, but no method here computes the
     * change between them; a caller that needs it parses both strings itself.
     */
    public String getTheYearBeforeLastTotalCapacity() {
        return theYearBeforeLastTotalCapacity;
    }

    public void setTheYearBeforeLastTotalCapacity(String theYearBeforeLastTotalCapacity) {
        this.theYearBeforeLastTotalCapacity = theYearBeforeLastTotalCapacity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLastYearMonthOutput() {
        return lastYearMonthOutput;
    }

    public void setLastYearMonthOutput(String lastYearMonthOutput) {
        this.lastYearMonthOutput = lastYearMonthOutput;
    }

    public String getLastYearOutput() {
        return lastYearOutput;
    }

    public void setLastYearOutput(String lastYearOutput) {
        this.lastYearOutput = lastYearOutput;
    }

    public String getMonthGrowthRate() {
        return monthGrowthRate;
    }

    public void setMonthGrowthRate(String monthGrowthRate) {
        this.monthGrowthRate = monthGrowthRate;
    }

    /**
     * Like the capacity pair, this output and lastYearOutput are independent strings, and nothing
     * checks that they share the unit field.
     */
    public String getTheYearBeforeLastYearOutput() {
        return theYearBeforeLastYearOutput;
    }

    public void setTheYearBeforeLastYearOutput(String theYearBeforeLastYearOutput) {
        this.theYearBeforeLastYearOutput = theYearBeforeLastYearOutput;
    }

    public String getThisYearMonthOutput() {
        return thisYearMonthOutput;
    }

    public void setThisYearMonthOutput(String thisYearMonthOutput) {
        this.thisYearMonthOutput = thisYearMonthOutput;
    }

    public String getYearGrowthRate() {
        return yearGrowthRate;
    }

    public void setYearGrowthRate(String yearGrowthRate) {
        this.yearGrowthRate = yearGrowthRate;
    }

    public String getAppConsump() {
        return appConsump;
    }

    public void setAppConsump(String appConsump) {
        this.appConsump = appConsump;
    }

    public String getAppConsumpUnit() {
        return appConsumpUnit;
    }

    public void setAppConsumpUnit(String appConsumpUnit) {
        this.appConsumpUnit = appConsumpUnit;
    }

    public String getAppConsumpYy() {
        return appConsumpYy;
    }

    public void setAppConsumpYy(String appConsumpYy) {
        this.appConsumpYy = appConsumpYy;
    }

    public String getExhDate() {
        return exhDate;
    }

    public void setExhDate(String exhDate) {
        this.exhDate = exhDate;
    }

    public String getCr10() {
        return cr10;
    }

    public void setCr10(String cr10) {
        this.cr10 = cr10;
    }

    public String getCr5() {
        return cr5;
    }

    public void setCr5(String cr5) {
        this.cr5 = cr5;
    }

    public String getHhi() {
        return hhi;
    }

    public void setHhi(String hhi) {
        this.hhi = hhi;
    }

    public String getProductionCapacity() {
        return productionCapacity;
    }

    public void setProductionCapacity(String productionCapacity) {
        this.productionCapacity = productionCapacity;
    }

    public String getProductionCapacityUnit() {
        return productionCapacityUnit;
    }

    public void setProductionCapacityUnit(String productionCapacityUnit) {
        this.productionCapacityUnit = productionCapacityUnit;
    }

    public String getMonthImVolume() {
        return monthImVolume;
    }

    public void setMonthImVolume(String monthImVolume) {
        this.monthImVolume = monthImVolume;
    }

    public String getLastYearMonthImVolume() {
        return lastYearMonthImVolume;
    }

    public void setLastYearMonthImVolume(String lastYearMonthImVolume) {
        this.lastYearMonthImVolume = lastYearMonthImVolume;
    }

    public String getBeforeLastyearImVolume() {
        return beforeLastyearImVolume;
    }

    public void setBeforeLastyearImVolume(String beforeLastyearImVolume) {
        this.beforeLastyearImVolume = beforeLastyearImVolume;
    }

    /**
     * Import and export fields mirror each other, Im and Ex, with separate unit strings
     * lastYearImUnit and lastYearExUnit. An import value and an export value can therefore carry
     * different units.
     */
    public String getLastYearImDependDegree() {
        return lastYearImDependDegree;
    }

    public void setLastYearImDependDegree(String lastYearImDependDegree) {
        this.lastYearImDependDegree = lastYearImDependDegree;
    }

    public String getImGrowthRate() {
        return imGrowthRate;
    }

    public void setImGrowthRate(String imGrowthRate) {
        this.imGrowthRate = imGrowthRate;
    }

    public String getLastYearImUnit() {
        return lastYearImUnit;
    }

    public void setLastYearImUnit(String lastYearImUnit) {
        this.lastYearImUnit = lastYearImUnit;
    }

    public String getMonthExVolume() {
        return monthExVolume;
    }

    public void setMonthExVolume(String monthExVolume) {
        this.monthExVolume = monthExVolume;
    }

    public String getLastYearMonthExVolume() {
        return lastYearMonthExVolume;
    }

    public void setLastYearMonthExVolume(String lastYearMonthExVolume) {
        this.lastYearMonthExVolume = lastYearMonthExVolume;
    }

    public String getBeforeLastyearExVolume() {
        return beforeLastyearExVolume;
    }

    public void setBeforeLastyearExVolume(String beforeLastyearExVolume) {
        this.beforeLastyearExVolume = beforeLastyearExVolume;
    }

    public String getLastYearExDependDegree() {
        return lastYearExDependDegree;
    }

    public void setLastYearExDependDegree(String lastYearExDependDegree) {
        this.lastYearExDependDegree = lastYearExDependDegree;
    }

    public String getExGrowthRate() {
        return exGrowthRate;
    }

    public void setExGrowthRate(String exGrowthRate) {
        this.exGrowthRate = exGrowthRate;
    }

    public String getLastYearExUnit() {
        return lastYearExUnit;
    }

    public void setLastYearExUnit(String lastYearExUnit) {
        this.lastYearExUnit = lastYearExUnit;
    }
}
