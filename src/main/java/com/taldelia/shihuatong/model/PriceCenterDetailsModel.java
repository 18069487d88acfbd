package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Columns of the price center list.
 */
public class PriceCenterDetailsModel {
    /**
     * A column; order is its position in the saved column setting, set on the client. changeColor
     * is non-empty when the values are coloured by sign.
     */
    public static class HeadsBean {
        private String name;
        private String field;
        private String changeColor;
        /**
         * Filters offered on this column, each with a label and a field key.
         */
        private List<PriceFilterBean> priceFilter;
        /**
         * Public and mutable so the client can set it after parsing and sort columns by it.
         */
        public int order;

        public String getName() {
            return name;
        }

        public String getField() {
            return field;
        }

        public String getChangeColor() {
            return changeColor;
        }

        public List<PriceFilterBean> getPriceFilter() {
            return priceFilter;
        }

        public static class PriceFilterBean {
            private String name;
            private String field;

            public String getName() {
                return name;
            }

            public String getField() {
                return field;
            }
        }
    }
}
