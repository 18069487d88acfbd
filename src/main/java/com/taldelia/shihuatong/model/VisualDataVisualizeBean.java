/*
 * Models a page of visualisations: each entry has a display name, a permission flag and a list of
 * quotas, and each quota has a series of dated values. Paging is given by pageNum and the total
 * pages. The quota list and each quota's latestData and riseFall have setters, so they can be
 * replaced after parsing while the rest stays as filled.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of visualisations.
 */
public class VisualDataVisualizeBean {
    private List<ListBean> list;
    private int pageNum;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    /**
     * A visualisation; isPermission 0 means the user may not see it.
     */
    public static class ListBean {
        private String webShowName;
        /**
         * An int, not a boolean; only the value 0 has a meaning stated here.
         */
        private int isPermission;
        private List<QuotaListBean> quotaList;

        public String getWebShowName() {
            return webShowName;
        }

        public int getIsPermission() {
            return isPermission;
        }

        public List<QuotaListBean> getQuotaList() {
            return quotaList;
        }

        /**
         * Replaces the list reference; the previous list itself is not changed.
         */
        public void setQuotaList(List<QuotaListBean> quotaList) {
            this.quotaList = quotaList;
        }

        /**
         * A quota with its values; dataDate is epoch milliseconds as text. latestData and riseFall
         * follow the chart's highlighted point.
         */
        public static class QuotaListBean {
            private String breedName;
            private String unitName;
            /**
             * Parse with Long.parseLong: a value such as "1700000000000" exceeds the int maximum
             * of 2,147,483,647.
             */
            private String dataDate;
            private String latestData;
            private String riseFall;
            private List<InputValueListBean> inputValueList;

            public String getBreedName() {
                return breedName;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getDataDate() {
                return dataDate;
            }

            public String getLatestData() {
                return latestData;
            }

            /**
             * Overwrites the parsed value; the bean keeps no copy of the original.
             */
            public void setLatestData(String latestData) {
                this.latestData = latestData;
            }

            public String getRiseFall() {
                return riseFall;
            }

            public void setRiseFall(String riseFall) {
                this.riseFall = riseFall;
            }

            public List<InputValueListBean> getInputValueList() {
                return inputValueList;
            }

            /**
             * date is epoch milliseconds as text.
             */
            public static class InputValueListBean {
                private String date;
                private String value;
                /**
                 * Value and rate stay text, so number parsing and sign handling are left to the
                 * caller.
                 */
                private String rate;

                public String getDate() {
                    return date;
                }

                public String getValue() {
                    return value;
                }

                public String getRate() {
                    return rate;
                }
            }
        }
    }
}
