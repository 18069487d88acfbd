/*
 * Builds one display row of the price center list: title and subtitle, flags for price permission
 * and pinning, the cells, and the source item. The caller sets every value through setters, and
 * the bean converts nothing. The row and each cell carry separate hasPricePower flags.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * A row of the price center list style: title and subtitle, the cells, and the item it was
 * built from.
 */
public class PriceListBean {
    private String title;
    private String subTitle;
    /**
     * Row-level flag; nothing here keeps it in step with the flags in the DataBean cells.
     */
    private boolean hasPricePower;
    private boolean top;
    /**
     * Stored by reference, so later changes to the caller's list show up in the row.
     */
    private List<DataBean> dataList;
    /**
     * Held by reference to the source item, so edits made through either side are seen by both.
     */
    private PriceCenterListModel.DataListBean dataModel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isHasPricePower() {
        return hasPricePower;
    }

    public void setHasPricePower(boolean hasPricePower) {
        this.hasPricePower = hasPricePower;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public List<DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataBean> dataList) {
        this.dataList = dataList;
    }

    public PriceCenterListModel.DataListBean getDataModel() {
        return dataModel;
    }

    public void setDataModel(PriceCenterListModel.DataListBean dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * A cell; changeColor holds the value whose sign colours it.
     */
    public static class DataBean {
        private String name;
        private String changeColor;
        private boolean hasPricePower;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChangeColor() {
            return changeColor;
        }

        public void setChangeColor(String changeColor) {
            this.changeColor = changeColor;
        }

        public boolean isHasPricePower() {
            return hasPricePower;
        }

        public void setHasPricePower(boolean hasPricePower) {
            this.hasPricePower = hasPricePower;
        }
    }
}
