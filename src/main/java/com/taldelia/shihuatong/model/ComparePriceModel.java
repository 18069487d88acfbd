/*
 * Holds the data for a price comparison: table rows (priceDataList) with column headers
 * (headList), a list of curves (curveDataList), a shared xList of String labels, a follow value
 * and a permission block (PricePowerBOBean). Prices, rates, dates and flags are all stored as
 * Strings, so any arithmetic, comparison or date handling needs parsing by the caller.
 * CurveDataListBean declares its own HeadListBean and PriceDataListBean, and inside it those names
 * shadow the outer classes; its rows use marketName where the outer rows use internalMarketName.
 * Each getter returns the stored reference, and each list is null until set.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ComparePriceModel {


    /**
     * Kept as a String, not a boolean; nothing here reads or checks its value.
     */
    private String isFollow;
    /**
     * Holds the outer PriceDataListBean type. A list of CurveDataListBean.PriceDataListBean is a
     * different type and cannot be assigned here, even though most fields match.
     */
    private List<PriceDataListBean> priceDataList;
    private List<CurveDataListBean> curveDataList;
    /**
     * Outer HeadListBean; CurveDataListBean.HeadListBean has the same two fields but is a separate
     * class.
     */
    private List<HeadListBean> headList;
    /**
     * One list of String labels for the whole model, while each curve carries its own yList.
     */
    private List<String> xList;
    private PricePowerBOBean pricePowerBO;

    /**
     * Returns the stored list itself, so adding or removing through it changes this model.
     */
    public List<CurveDataListBean> getCurveDataList() {
        return curveDataList;
    }

    public void setCurveDataList(List<CurveDataListBean> curveDataList) {
        this.curveDataList = curveDataList;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public List<HeadListBean> getHeadList() {
        return headList;
    }

    public void setHeadList(List<HeadListBean> headList) {
        this.headList = headList;
    }

    public List<PriceDataListBean> getPriceDataList() {
        return priceDataList;
    }

    public void setPriceDataList(List<PriceDataListBean> priceDataList) {
        this.priceDataList = priceDataList;
    }

    /**
     * Named getxList/setxList with a lowercase x. Under JavaBeans naming, getXList would map to a
     * property XList, while getxList maps to xList, which matches the field.
     */
    public List<String> getxList() {
        return xList;
    }

    public void setxList(List<String> xList) {
        this.xList = xList;
    }

    public PricePowerBOBean getPricePowerBO() {
        return pricePowerBO;
    }

    public void setPricePowerBO(PricePowerBOBean pricePowerBO) {
        this.pricePowerBO = pricePowerBO;
    }

    /**
     * One table row. Every field here, including middlePrice, dataRate and dataRiseOrFall, is a
     * String that may be null.
     */
    public static class PriceDataListBean {

        private String varietiesName;
        private String standard;
        private String dataRate;
        private String specificationsName;
        private String productInfo;
        /**
         * The curve-level row class has marketName in this position instead of internalMarketName.
         */
        private String internalMarketName;
        private String dataDate;
        private String middlePrice;
        private String priceTypeName;
        private String unitValuationName;
        private String dataRiseOrFall;
        private String remark;
        private String businessType;

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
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

        public String getPriceTypeName() {
            return priceTypeName;
        }

        public void setPriceTypeName(String priceTypeName) {
            this.priceTypeName = priceTypeName;
        }

        public String getUnitValuationName() {
            return unitValuationName;
        }

        public void setUnitValuationName(String unitValuationName) {
            this.unitValuationName = unitValuationName;
        }

        /**
         * A String, not a number or enum; its values are not checked here.
         */
        public String getDataRiseOrFall() {
            return dataRiseOrFall;
        }

        public void setDataRiseOrFall(String dataRiseOrFall) {
            this.dataRiseOrFall = dataRiseOrFall;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDataRate() {
            return dataRate;
        }

        public void setDataRate(String dataRate) {
            this.dataRate = dataRate;
        }


        public String getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(String productInfo) {
            this.productInfo = productInfo;
        }

        /**
         * Returned as stored. Double.parseDouble on it throws NullPointerException for null and
         * NumberFormatException for non-numeric text.
         */
        public String getMiddlePrice() {
            return middlePrice;
        }

        public void setMiddlePrice(String middlePrice) {
            this.middlePrice = middlePrice;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public String getInternalMarketName() {
            return internalMarketName;
        }

        public void setInternalMarketName(String internalMarketName) {
            this.internalMarketName = internalMarketName;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }

    /**
     * Column header holding cnField and enFiled as Strings; the enFiled spelling carries through
     * getEnFiled and setEnFiled.
     */
    public static class HeadListBean {

        private String cnField;
        private String enFiled;

        public String getCnField() {
            return cnField;
        }

        public void setCnField(String cnField) {
            this.cnField = cnField;
        }

        public String getEnFiled() {
            return enFiled;
        }

        public void setEnFiled(String enFiled) {
            this.enFiled = enFiled;
        }
    }

    /**
     * One curve: names for its business type, curve and variety, a unit, its own header list and
     * rows, and a yList of String values.
     */
    public static class CurveDataListBean {

        private String businessTypeName;
        private String curveName;
        private String varietiesName;

        /**
         * Inside this class, HeadListBean resolves to the nested CurveDataListBean.HeadListBean
         * declared below, not to ComparePriceModel.HeadListBean.
         */
        private List<HeadListBean> headList;
        private String unitValuationName;
        private String twoLevelBusinessTypeName;
        /**
         * Resolves to CurveDataListBean.PriceDataListBean, which has marketName instead of
         * internalMarketName.
         */
        private List<PriceDataListBean> priceDataList;
        /**
         * String values; each one needs parsing before any numeric use, and the list is null until
         * setyList runs.
         */
        private List<String> yList;

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }


        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }


        public List<HeadListBean> getHeadList() {
            return headList;
        }

        public void setHeadList(List<HeadListBean> headList) {
            this.headList = headList;
        }

        public String getUnitValuationName() {
            return unitValuationName;
        }

        public void setUnitValuationName(String unitValuationName) {
            this.unitValuationName = unitValuationName;
        }

        public String getTwoLevelBusinessTypeName() {
            return twoLevelBusinessTypeName;
        }

        public void setTwoLevelBusinessTypeName(String twoLevelBusinessTypeName) {
            this.twoLevelBusinessTypeName = twoLevelBusinessTypeName;
        }

        public List<PriceDataListBean> getPriceDataList() {
            return priceDataList;
        }

        public void setPriceDataList(List<PriceDataListBean> priceDataList) {
            this.priceDataList = priceDataList;
        }

        public String getCurveName() {
            return curveName;
        }

        public void setCurveName(String curveName) {
            this.curveName = curveName;
        }

        /**
         * Lowercase y, so under JavaBeans naming this accessor maps to the property yList,
         * matching the field.
         */
        public List<String> getyList() {
            return yList;
        }

        public void setyList(List<String> yList) {
            this.yList = yList;
        }

        /**
         * Same fields as ComparePriceModel.HeadListBean but an unrelated type; moving data between
         * them means copying cnField and enFiled one by one.
         */
        public static class HeadListBean {

            private String cnField;
            private String enFiled;

            public String getCnField() {
                return cnField;
            }

            public void setCnField(String cnField) {
                this.cnField = cnField;
            }

            public String getEnFiled() {
                return enFiled;
            }

            public void setEnFiled(String enFiled) {
                this.enFiled = enFiled;
            }
        }

        /**
         * Same field set as the outer PriceDataListBean except that marketName replaces
         * internalMarketName; neither class extends the other.
         */
        public static class PriceDataListBean {

            private String varietiesName;
            private String standard;
            private String dataRate;
            private String specificationsName;
            private String productInfo;
            private String marketName;
            private String dataDate;
            private String middlePrice;
            private String priceTypeName;
            private String unitValuationName;
            private String dataRiseOrFall;
            private String remark;
            private String businessType;

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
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

            public String getPriceTypeName() {
                return priceTypeName;
            }

            public void setPriceTypeName(String priceTypeName) {
                this.priceTypeName = priceTypeName;
            }

            public String getUnitValuationName() {
                return unitValuationName;
            }

            public void setUnitValuationName(String unitValuationName) {
                this.unitValuationName = unitValuationName;
            }

            public String getDataRiseOrFall() {
                return dataRiseOrFall;
            }

            public void setDataRiseOrFall(String dataRiseOrFall) {
                this.dataRiseOrFall = dataRiseOrFall;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDataRate() {
                return dataRate;
            }

            public void setDataRate(String dataRate) {
                this.dataRate = dataRate;
            }

            public String getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(String productInfo) {
                this.productInfo = productInfo;
            }


            public String getMarketName() {
                return marketName;
            }

            public void setMarketName(String marketName) {
                this.marketName = marketName;
            }

            public String getMiddlePrice() {
                return middlePrice;
            }

            public void setMiddlePrice(String middlePrice) {
                this.middlePrice = middlePrice;
            }

            public String getSpecificationsName() {
                return specificationsName;
            }

            public void setSpecificationsName(String specificationsName) {
                this.specificationsName = specificationsName;
            }

            public String getBusinessType() {
                return businessType;
            }

            public void setBusinessType(String businessType) {
                this.businessType = businessType;
            }
        }
    }

    /**
     * Permission block with five String fields: see, download, a start time, an end time and
     * status. The times are Strings, so checking whether a moment falls between them requires
     * parsing first.
     */
    public static class PricePowerBOBean {
        private String see;
        private String download;
        private String powerEndTime;
        private String powerStartTime;
        private String status;

        public String getSee() {
            return see;
        }

        public void setSee(String see) {
            this.see = see;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getPowerEndTime() {
            return powerEndTime;
        }

        public void setPowerEndTime(String powerEndTime) {
            this.powerEndTime = powerEndTime;
        }

        public String getPowerStartTime() {
            return powerStartTime;
        }

        public void setPowerStartTime(String powerStartTime) {
            this.powerStartTime = powerStartTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
