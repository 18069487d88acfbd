/*
 * Groups the three kinds of global search result: a product list, an articles wrapper around its
 * own list, and a breed price list. All members are getter-only and read as filled. Because
 * articles is a wrapper, an empty article result can be null at two levels, the wrapper or its
 * list.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * Result of the global search: products, articles and breed prices.
 */
public class SearchAllModel {
    private List<ProductsBean> products;
    private ArticlesBean articles;
    private List<VarietiesPricesBean> varietiesPrices;

    public List<ProductsBean> getProducts() {
        return products;
    }

    public ArticlesBean getArticles() {
        return articles;
    }

    public List<VarietiesPricesBean> getVarietiesPrices() {
        return varietiesPrices;
    }

    public static class ArticlesBean {
        private List<ArticleSearchListBean> articleSearchList;

        public List<ArticleSearchListBean> getArticleSearchList() {
            return articleSearchList;
        }

        /**
         * publishTime is epoch milliseconds.
         */
        public static class ArticleSearchListBean {
            private String id;
            private String cloumnId;
            private String title;
            private String highLightTitle;
            /**
             * A long, since epoch milliseconds such as 1,700,000,000,000 exceed the int maximum of
             * 2,147,483,647.
             */
            private long publishTime;

            public String getId() {
                return id;
            }

            public String getCloumnId() {
                return cloumnId;
            }

            public String getTitle() {
                return title;
            }

            public String getHighLightTitle() {
                return highLightTitle;
            }

            public long getPublishTime() {
                return publishTime;
            }
        }
    }

    /**
     * name is the product path, parts joined by ">".
     */
    public static class ProductsBean {
        private long id;
        /**
         * The path as one string, e.g. "A>B>C"; splitting on ">" gives the parts, while
         * productName is held as a separate field.
         */
        private String name;
        private String productName;
        private int rightType;
        /**
         * A plain boolean, false when unset.
         */
        private boolean hidden;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProductName() {
            return productName;
        }

        public int getRightType() {
            return rightType;
        }

        public boolean isHidden() {
            return hidden;
        }
    }

    /**
     * The business keys are boxed: a missing businessId means no price detail.
     */
    public static class VarietiesPricesBean {
        /**
         * Boxed Integers stay null when a value is missing, where an int would read as 0; unboxing
         * a null one into an int throws NullPointerException.
         */
        private Integer varietiesId;
        private String varietiesName;
        private Integer businessId;
        private Integer businessType;
        private Integer twoLevelBusinessType;
        private Integer indexPriceType;
        /**
         * dataDate is text here, unlike the long publishTime of the article results.
         */
        private String dataDate;
        /**
         * Value, change and rate stay as delivered text, so signs and percent marks are not parsed
         * here.
         */
        private String dataValue;
        private String dataRiseOrFall;
        private String dataRate;

        public Integer getVarietiesId() {
            return varietiesId;
        }

        public String getVarietiesName() {
            return varietiesName;
        }

        public Integer getBusinessId() {
            return businessId;
        }

        public Integer getBusinessType() {
            return businessType;
        }

        public Integer getTwoLevelBusinessType() {
            return twoLevelBusinessType;
        }

        public Integer getIndexPriceType() {
            return indexPriceType;
        }

        public String getDataDate() {
            return dataDate;
        }

        public String getDataValue() {
            return dataValue;
        }

        public String getDataRiseOrFall() {
            return dataRiseOrFall;
        }

        public String getDataRate() {
            return dataRate;
        }
    }
}
