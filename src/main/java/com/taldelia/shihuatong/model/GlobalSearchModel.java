/*
 * Each product entry pairs a boxed, nullable Long id with a name and an int rightType.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class GlobalSearchModel {


    /**
     * 搜索到商品
     */
    public List<ProductsBean> products;

    public static class ProductsBean {

        public Long id;
        public String name;
        public int rightType;

    }
}
