/*
 * Carries one page of a price listing: a snapshot id, filter condition groups with their
 * selectable options, column header descriptors, data rows with nested price entries, and paging
 * counters. Every class here is a plain holder, so values go in through setters or construction
 * and come back out unchanged. Nothing is validated and no state is derived. The members that
 * shape behaviour elsewhere are the UI flags (group selection, checked content, option selection).
 * So are the itemType each FilterListBean reports to a multi-type RecyclerView adapter through
 * MultiItemEntity, and the viewType each DataListBean row must be built with.
 */
package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * desc   : 物价
 */
public class PriceCenterListModel {
    /**
     * Opaque identifier returned with the page; it is stored and handed back as is, never parsed
     * or built here.
     */
    private String snapshotId;
    /**
     * Filter groups, each owning its own option list and selection flags; no field in this class
     * is initialised, so this stays null until set.
     */
    private List<ConditionListBean> conditionList;
    /**
     * Rows of the page, each a DataListBean whose viewType was fixed when it was constructed.
     */
    private List<DataListBean> dataList;
    /**
     * Column descriptors; the setter keeps the caller's list reference rather than a copy, so
     * later changes to that list show through here.
     */
    private List<HeadListBean> headList;
    /**
     * Paging values are stored as given, and no relationship among pageNum, pageSize, pages and
     * total is computed or checked here. Any caller deciding whether more pages remain must
     * compare them itself.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;

    public String getSnapshotId() {
        return snapshotId;
    }

    public void setSnapshotId(String snapshotId) {
        this.snapshotId = snapshotId;
    }

    public List<ConditionListBean> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ConditionListBean> conditionList) {
        this.conditionList = conditionList;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public List<HeadListBean> getHeadList() {
        return headList;
    }

    public void setHeadList(List<HeadListBean> headList) {
        this.headList = headList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One filter group: three strings as received, its list of options, and two UI state flags.
     */
    public static class ConditionListBean {
        private String cnField;
        private String enField;
        private String searchFiled;
        private List<FilterListBean> filterList;
        /**
         * Selection state of the group itself, separate from each option's own flag; starts false.
         */
        private boolean isSelected;
        /**
         * Kept apart from filterList, and nothing here recomputes it when an option's selection
         * changes. Code that toggles options must also update this flag to keep the two
         * consistent.
         */
        private boolean hasCheckedContent;

        public boolean isHasCheckedContent() {
            return hasCheckedContent;
        }

        public void setHasCheckedContent(boolean hasCheckedContent) {
            this.hasCheckedContent = hasCheckedContent;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * The bean property formed by isSelected/setSelected is named selected, while the backing
         * field is named isSelected.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getCnField() {
            return cnField;
        }

        public void setCnField(String cnField) {
            this.cnField = cnField;
        }

        public String getEnField() {
            return enField;
        }

        public void setEnField(String enField) {
            this.enField = enField;
        }

        public List<FilterListBean> getFilterList() {
            return filterList;
        }

        public void setFilterList(List<FilterListBean> filterList) {
            this.filterList = filterList;
        }

        public String getSearchFiled() {
            return searchFiled;
        }

        public void setSearchFiled(String searchFiled) {
            this.searchFiled = searchFiled;
        }

        /**
         * One selectable option within a group. Implementing MultiItemEntity lets a
         * BaseRecyclerViewAdapterHelper multi-type adapter choose a layout per option from
         * getItemType.
         */
        public static class FilterListBean implements MultiItemEntity{
            private String label;
            private String value;
            private boolean isSelected;

            /**
             * Item type codes an adapter can map to layouts; only these two are defined, but
             * setItemType accepts any int.
             */
            public static final int TYPE_SINGLE_CHECK = 1;
            public static final int TYPE_MULTIPLE_CHECK = 2;

            /**
             * New options default to multiple-choice (2). Single-choice rendering needs
             * TYPE_SINGLE_CHECK set on every option of the group, one by one.
             */
            private int itemType = TYPE_MULTIPLE_CHECK;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            /**
             * Returns the stored code unchanged; the multi-type adapter uses it as the view-type
             * key for this option.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }

    /**
     * One column header: three strings held as received, with no logic.
     */
    public static class HeadListBean {
        private String cnField;
        private String enField;
        private String enField2;

        public String getCnField() {
            return cnField;
        }

        public void setCnField(String cnField) {
            this.cnField = cnField;
        }

        public String getEnField() {
            return enField;
        }

        public void setEnField(String enField) {
            this.enField = enField;
        }

        public String getEnField2() {
            return enField2;
        }

        public void setEnField2(String enField2) {
            this.enField2 = enField2;
        }
    }

    /**
     * One row of the listing: descriptive strings, numeric business codes, status flags, a list of
     * price entries and a separate RMB price entry. Dates and rise-or-fall markers are strings,
     * passed through exactly as received.
     */
    public static class DataListBean {
        private String brandName;
        private int businessId;
        private int businessType;
        private String dataDate;
        private String dataRiseOrFall;
        private String esDataDate;
        private boolean hasPricePower;

        private String memberAbbreviation;
        private String priceConditionName;
        private String provinceName;
        private String regionName;
        private String remark;
        private String specificationsName;
        private String standard;
        private String subTitleName;
        private String technologyName;
        private String title;
        private int twoLevelBusinessType;
        private String twoLevelBusinessTypeName;
        private String unitValuationName;
        private String varietiesName;
        /**
         * Per-row status flags stored as given; the setters change only this object.
         */
        private boolean hasTop;
        private boolean hasFollow;
        private boolean hasCompare;
        /**
         * Price entries for this row, each carrying its own index type, date and value; null until
         * set.
         */
        private List<PriceListBean> priceList;
        /**
         * A single PriceListBean held apart from priceList; nothing here ties it to any entry of
         * that list.
         */
        private PriceListBean rmbPrice;
        private String businessTypeName;
        /**
         * Each PriceListBean has a field of the same name; this row-level value is stored on its
         * own and is not derived from the entries.
         */
        private int indexPriceType;


        /**
         * Display code that is not part of the price data. The constructor sets it, and
         * setViewType can change it later.
         */
        private int viewType;


        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * The only constructor, so any row built in code must pick a view type up front, e.g. new
         * DataListBean(1). Every other field starts at null, 0 or false.
         */
        public DataListBean(int viewType) {
            this.viewType = viewType;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public String getDataRiseOrFall() {
            return dataRiseOrFall;
        }

        public void setDataRiseOrFall(String dataRiseOrFall) {
            this.dataRiseOrFall = dataRiseOrFall;
        }

        public String getEsDataDate() {
            return esDataDate;
        }

        public void setEsDataDate(String esDataDate) {
            this.esDataDate = esDataDate;
        }

        public boolean isHasPricePower() {
            return hasPricePower;
        }

        public void setHasPricePower(boolean hasPricePower) {
            this.hasPricePower = hasPricePower;
        }

        public int getIndexPriceType() {
            return indexPriceType;
        }

        public void setIndexPriceType(int indexPriceType) {
            this.indexPriceType = indexPriceType;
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

        public List<PriceListBean> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceListBean> priceList) {
            this.priceList = priceList;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public PriceListBean getRmbPrice() {
            return rmbPrice;
        }

        public void setRmbPrice(PriceListBean rmbPrice) {
            this.rmbPrice = rmbPrice;
        }

        public String getSpecificationsName() {
            return specificationsName;
        }

        public void setSpecificationsName(String specificationsName) {
            this.specificationsName = specificationsName;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getSubTitleName() {
            return subTitleName;
        }

        public void setSubTitleName(String subTitleName) {
            this.subTitleName = subTitleName;
        }

        public String getTechnologyName() {
            return technologyName;
        }

        public void setTechnologyName(String technologyName) {
            this.technologyName = technologyName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTwoLevelBusinessType() {
            return twoLevelBusinessType;
        }

        public void setTwoLevelBusinessType(int twoLevelBusinessType) {
            this.twoLevelBusinessType = twoLevelBusinessType;
        }

        public String getTwoLevelBusinessTypeName() {
            return twoLevelBusinessTypeName;
        }

        public void setTwoLevelBusinessTypeName(String twoLevelBusinessTypeName) {
            this.twoLevelBusinessTypeName = twoLevelBusinessTypeName;
        }

        public String getUnitValuationName() {
            return unitValuationName;
        }

        public void setUnitValuationName(String unitValuationName) {
            this.unitValuationName = unitValuationName;
        }

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }

        public boolean isHasTop() {
            return hasTop;
        }

        public void setHasTop(boolean hasTop) {
            this.hasTop = hasTop;
        }

        public boolean isHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(boolean hasFollow) {
            this.hasFollow = hasFollow;
        }

        public boolean isHasCompare() {
            return hasCompare;
        }

        public void setHasCompare(boolean hasCompare) {
            this.hasCompare = hasCompare;
        }

        /**
         * One dated price point: an int index type code, plus its name, date, weekday, value, rate
         * and rise-or-fall marker, all held as strings.
         */
        public static class PriceListBean {
            private int indexPriceType;
            private String dataDate;
            private String dataRate;
            private String dataRiseOrFall;
            private String dayOfWeek;
            private String indexPriceTypeName;
            private String priceValue;

            public int getIndexPriceType() {
                return indexPriceType;
            }

            public void setIndexPriceType(int indexPriceType) {
                this.indexPriceType = indexPriceType;
            }

            public String getDataDate() {
                return dataDate;
            }

            public void setDataDate(String dataDate) {
                this.dataDate = dataDate;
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

            public String getDayOfWeek() {
                return dayOfWeek;
            }

            public void setDayOfWeek(String dayOfWeek) {
                this.dayOfWeek = dayOfWeek;
            }

            public String getIndexPriceTypeName() {
                return indexPriceTypeName;
            }

            public void setIndexPriceTypeName(String indexPriceTypeName) {
                this.indexPriceTypeName = indexPriceTypeName;
            }

            public String getPriceValue() {
                return priceValue;
            }

            public void setPriceValue(String priceValue) {
                this.priceValue = priceValue;
            }
        }

    }
}
