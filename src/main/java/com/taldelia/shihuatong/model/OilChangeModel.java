/*
 * Holds a list of string rows of name, value, needRed and colorType, read through getters; setters
 * store values unchanged and any conversion happens at read time.
 */
package com.taldelia.shihuatong.model;

import com.taldelia.baselib.utils.StringUtils;

import java.util.List;

/**
 * the model of oilchange
 */

public class OilChangeModel {


    /**
     * Null until setRows is called, so callers should check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * needRed and colorType are kept as strings, and nothing here interprets their values.
     */
    public static class RowsBean {

        private String name;
        private String value;
        private String needRed;
        private String colorType;

        /**
         * These getters pass the raw field through StringUtils.objectToString; colorType does not.
         */
        public String getName() {
            return StringUtils.objectToString(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return StringUtils.objectToString(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNeedRed() {
            return StringUtils.objectToString(needRed);
        }

        public void setNeedRed(String needRed) {
            this.needRed = needRed;
        }

        /**
         * Returns the stored reference as is, so it may be null.
         */
        public String getColorType() {
            return colorType;
        }

        public void setColorType(String colorType) {
            this.colorType = colorType;
        }
    }
}
