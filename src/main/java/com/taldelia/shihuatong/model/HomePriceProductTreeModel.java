package com.taldelia.shihuatong.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * A category of the price product tree with its products, which may have sub-products.
 */
public class HomePriceProductTreeModel {
    private String id;
    private String name;
    private List<ProductBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProductBean> getChildren() {
        return children;
    }

    public static class ProductBean {
        private String id;
        private String name;
        private List<ProductBean> children;

        /**
         * Leaves children null, so a product built here has no sub-products; any walk of the tree
         * must check for null.
         */
        public ProductBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProductBean> getChildren() {
            return children;
        }
    }

    /**
     * A row of the flattened tree: a category header or a product.
     */
    public static class SectionProduct extends SectionEntity<ProductBean> {
        /**
         * Header row: carries the category name and no ProductBean.
         */
        public SectionProduct(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Product row: carries the product and no header text.
         */
        public SectionProduct(ProductBean product) {
            super(product);
        }
    }
}
