package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * The article categories (columns) of a product.
 */
public class CategoryModel {
    /**
     * A public list kept in the order received; each entry is one column of the product.
     */
    public List<ArticleCategory> categoryList;
}
