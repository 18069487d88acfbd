/*
 * Holds one breed's market map: the breed's id and name, the list of breeds that have a map, and
 * dataMap with three price snapshots for day, week and month. Each snapshot gives a date, an
 * average, a highest and a lowest price, and a list of regions, and each region holds its own
 * per-member prices. Every price and rate is a String, so any sorting, summing or comparing must
 * parse the text first, and a field missing from the response stays null.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Market map of a breed: the breeds that have a map, and the day, week and month prices by
 * region. Rates are text with a "%".
 */
public class HangqingMapModel {
    private String varietiesId;
    private String varietiesName;
    /**
     * Each entry keeps its own selected flag; setSelected changes one entry only, so marking a new
     * breed does not clear the flag on any other entry.
     */
    private List<VarietiesListBean> varietiesList;
    private DataMapBean dataMap;

    public String getVarietiesId() {
        return varietiesId;
    }

    public String getVarietiesName() {
        return varietiesName;
    }

    public List<VarietiesListBean> getVarietiesList() {
        return varietiesList;
    }

    public DataMapBean getDataMap() {
        return dataMap;
    }

    /**
     * The three snapshots have the same fields but are separate classes with no common supertype,
     * so code that treats day, week and month alike has to repeat itself per type or copy the
     * values out.
     */
    public static class DataMapBean {
        private DayPriceBean dayPrice;
        private WeekPriceBean weekPrice;
        private MonthPriceBean monthPrice;

        public DayPriceBean getDayPrice() {
            return dayPrice;
        }

        public WeekPriceBean getWeekPrice() {
            return weekPrice;
        }

        public MonthPriceBean getMonthPrice() {
            return monthPrice;
        }

        /**
         * Day snapshot; dataDate is kept as text and not parsed here, and any of its five fields
         * is null when the response lacks it.
         */
        public static class DayPriceBean {
            private String dataDate;
            private AvgPriceBean avgPrice;
            private MaxPriceBean maxPrice;
            private MinPriceBean minPrice;
            private List<RegionListBean> regionList;

            public String getDataDate() {
                return dataDate;
            }

            public AvgPriceBean getAvgPrice() {
                return avgPrice;
            }

            public MaxPriceBean getMaxPrice() {
                return maxPrice;
            }

            public MinPriceBean getMinPrice() {
                return minPrice;
            }

            public List<RegionListBean> getRegionList() {
                return regionList;
            }
        }

        /**
         * Week snapshot with the same shape as DayPriceBean; a field added to one snapshot class
         * has to be added to all three to keep them alike.
         */
        public static class WeekPriceBean {
            private String dataDate;
            private AvgPriceBean avgPrice;
            private MaxPriceBean maxPrice;
            private MinPriceBean minPrice;
            private List<RegionListBean> regionList;

            public String getDataDate() {
                return dataDate;
            }

            public AvgPriceBean getAvgPrice() {
                return avgPrice;
            }

            public MaxPriceBean getMaxPrice() {
                return maxPrice;
            }

            public MinPriceBean getMinPrice() {
                return minPrice;
            }

            public List<RegionListBean> getRegionList() {
                return regionList;
            }
        }

        /**
         * Month snapshot, with the same shape as the day and week snapshots.
         */
        public static class MonthPriceBean {
            private String dataDate;
            private AvgPriceBean avgPrice;
            private MaxPriceBean maxPrice;
            private MinPriceBean minPrice;
            private List<RegionListBean> regionList;

            public String getDataDate() {
                return dataDate;
            }

            public AvgPriceBean getAvgPrice() {
                return avgPrice;
            }

            public MaxPriceBean getMaxPrice() {
                return maxPrice;
            }

            public MinPriceBean getMinPrice() {
                return minPrice;
            }

            public List<RegionListBean> getRegionList() {
                return regionList;
            }
        }

        /**
         * Average price of a period; unlike the highest and lowest beans it has no
         * memberAbbreviation.
         */
        public static class AvgPriceBean {
            private String price;
            private String rate;

            public String getPrice() {
                return price;
            }

            public String getRate() {
                return rate;
            }
        }

        /**
         * Highest price of a period together with the member it belongs to, named by
         * memberAbbreviation.
         */
        public static class MaxPriceBean {
            private String memberAbbreviation;
            private String price;
            private String rate;

            public String getMemberAbbreviation() {
                return memberAbbreviation;
            }

            public String getPrice() {
                return price;
            }

            public String getRate() {
                return rate;
            }
        }

        /**
         * Lowest price of a period together with the member it belongs to, named by
         * memberAbbreviation.
         */
        public static class MinPriceBean {
            private String memberAbbreviation;
            private String price;
            private String rate;

            public String getMemberAbbreviation() {
                return memberAbbreviation;
            }

            public String getPrice() {
                return price;
            }

            public String getRate() {
                return rate;
            }
        }

        /**
         * One region's price and rate plus memberList, which nests per-member prices one level
         * further down: dataMap, then period, then region, then member.
         */
        public static class RegionListBean {
            private String regionId;
            private String regionName;
            private String price;
            private String rate;
            private List<MemberListBean> memberList;

            public String getRegionId() {
                return regionId;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getPrice() {
                return price;
            }

            public String getRate() {
                return rate;
            }

            public List<MemberListBean> getMemberList() {
                return memberList;
            }

            /**
             * Deepest level of the map: one member's price and rate inside a region, with the same
             * three text fields as MaxPriceBean and MinPriceBean.
             */
            public static class MemberListBean {
                private String memberAbbreviation;
                private String price;
                private String rate;

                public String getMemberAbbreviation() {
                    return memberAbbreviation;
                }

                public String getPrice() {
                    return price;
                }

                public String getRate() {
                    return rate;
                }
            }
        }
    }

    /**
     * selected is set on the client.
     */
    public static class VarietiesListBean {
        private String varietiesId;
        private String varietiesName;
        /**
         * Not part of the breed data itself; false unless setSelected(true) is called.
         */
        private boolean selected;

        public String getVarietiesId() {
            return varietiesId;
        }

        public String getVarietiesName() {
            return varietiesName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
