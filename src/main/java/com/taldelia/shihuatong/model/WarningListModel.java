/*
 * Describes one row of a warning list: names for brand, variety, region, market, specification and
 * unit, the rule id and warning time, price and change values, type codes, and two boolean flags.
 * All fields are private and exposed through plain accessors that store and return values
 * unchanged, with no validation.
 */
package com.taldelia.shihuatong.model;

public class WarningListModel {
    private String brandName;
    private String dataDate;
    private String varietiesName;
    private String regionName;
    private String unitValuationName;
    /**
     * A long that stays 0 until setWarnRuleId is called, so 0 cannot be told apart from an unset
     * id.
     */
    private long warnRuleId;
    /**
     * Price is kept as text, matching priceValue in WarningInfoModel, and is never parsed here.
     */
    private String priceValue;
    private String twoLevelBusinessTypeName;
    private String memberAbbreviation;
    private String priceConditionName;
    private String marketName;
    private String businessTypeName;
    private String specificationsName;
    /**
     * Held as a long and 0 until set; this class does not format or convert it.
     */
    private long warnTime;
    //操作者是否拥有价格权益
    private boolean hasPricePower;
    private String businessType;
    private String businessId;
    /**
     * Both type codes are Strings here, whereas WarningInfoModel holds twoLevelBusinessType and
     * indexPriceType as ints, so copying between the models means parsing, which fails on null or
     * non-numeric text.
     */
    private String twoLevelBusinessType;
    private String indexPriceType;
    private String standard;
    private String reason;
    /**
     * Rise-or-fall and rate mirror the same-named String fields in WarningInfoModel and are stored
     * unparsed.
     */
    private String dataRiseOrFall;
    private String dataRate;
    /**
     * The accessors for this field are isShowDelete and setShowDelete, so any accessor-based
     * JavaBeans introspection sees a property named showDelete; renaming the field or the methods
     * changes that mapping.
     */
    private boolean isShowDelete;

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * The parameter is named showDelete, so the assignment needs no this qualifier because it
     * cannot shadow the field isShowDelete.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public String getDataRate() {
        return dataRate;
    }

    public void setDataRate(String dataRate) {
        this.dataRate = dataRate;
    }

    public String getDataRiseOrFall() {
        return dataRiseOrFall;
    }

    public void setDataRiseOrFall(String dataRiseOrFall) {
        this.dataRiseOrFall = dataRiseOrFall;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }

    public String getVarietiesName() {
        return varietiesName;
    }

    public void setVarietiesName(String varietiesName) {
        this.varietiesName = varietiesName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getUnitValuationName() {
        return unitValuationName;
    }

    public void setUnitValuationName(String unitValuationName) {
        this.unitValuationName = unitValuationName;
    }

    public long getWarnRuleId() {
        return warnRuleId;
    }

    public void setWarnRuleId(long warnRuleId) {
        this.warnRuleId = warnRuleId;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public String getTwoLevelBusinessTypeName() {
        return twoLevelBusinessTypeName;
    }

    public void setTwoLevelBusinessTypeName(String twoLevelBusinessTypeName) {
        this.twoLevelBusinessTypeName = twoLevelBusinessTypeName;
    }

    public String getMemberAbbreviation() {
        return memberAbbreviation;
    }

    public void setMemberAbbreviation(String memberAbbreviation) {
        this.memberAbbreviation = memberAbbreviation;
    }

    public String getPriceConditionName() {
        return priceConditionName;
    }

    public void setPriceConditionName(String priceConditionName) {
        this.priceConditionName = priceConditionName;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getSpecificationsName() {
        return specificationsName;
    }

    public void setSpecificationsName(String specificationsName) {
        this.specificationsName = specificationsName;
    }

    public long getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(long warnTime) {
        this.warnTime = warnTime;
    }

    /**
     * Following the boolean getter convention, this accessor exposes a property named
     * hasPricePower; renaming it alters the property name seen by bean tooling.
     */
    public boolean isHasPricePower() {
        return hasPricePower;
    }

    public void setHasPricePower(boolean hasPricePower) {
        this.hasPricePower = hasPricePower;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTwoLevelBusinessType() {
        return twoLevelBusinessType;
    }

    public void setTwoLevelBusinessType(String twoLevelBusinessType) {
        this.twoLevelBusinessType = twoLevelBusinessType;
    }

    public String getIndexPriceType() {
        return indexPriceType;
    }

    public void setIndexPriceType(String indexPriceType) {
        this.indexPriceType = indexPriceType;
    }
}
