/*
 * Holds a tree of business types: the top-level list contains beans that may each carry a child
 * list of the same type, plus a selection flag kept on each node.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * the model of price center business type
 */

public class PriceCenterBusinessTypeModel {

    private List<BusinessTypeBean> businessList;

    public List<BusinessTypeBean> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BusinessTypeBean> businessList) {
        this.businessList = businessList;
    }

    public static class BusinessTypeBean {

        private String businessTypeName;
        private String businessType;
        /**
         * Null when unset, so walking the tree needs a null check at each level.
         */
        private List<BusinessTypeBean> childList;
        /**
         * No constructor sets it, so it starts false; the accessors follow the boolean bean
         * pattern of isSelected and setSelected.
         */
        private boolean isSelected;

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public List<BusinessTypeBean> getChildList() {
            return childList;
        }

        public void setChildList(List<BusinessTypeBean> childList) {
            this.childList = childList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
