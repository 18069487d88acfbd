/*
 * Receives price-adjust articles as an article model and products as a list of product category
 * models.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;

import java.util.List;

public interface INewPriceAdjustAllView extends BaseMvpView {
    void getArticleAdjust(ArticleModel articleModel);
    void getProducts(List<ProductCategoryModel> productCategoryModel);

}
