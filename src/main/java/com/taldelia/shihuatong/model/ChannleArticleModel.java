/*
 * Pairs a list of ArticlePriceModel items with a list of ArticleCategory entries.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ChannleArticleModel {

    public List<ArticlePriceModel> priceItemResVOList;
    public List<ArticleCategory> categoryList;

}
