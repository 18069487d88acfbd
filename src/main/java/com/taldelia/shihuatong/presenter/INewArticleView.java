/*
 * Article-screen view contract with one callback per result type: articles, categories,
 * display-page categories, price types with columns, and publish-ready article data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlePublishArticleadyModel;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.ChannleArticleModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

public interface INewArticleView extends BaseMvpView {
    void getArticle(ArticleModel articleModel);

    void getCategoryList(CategoryModel categoryModel);

    /**
     * Takes the subscribe display page model, not the category model that `getCategoryList`
     * receives.
     */
    void getDisplayPageCategoryList(SubscribeDisplayPageModel subscribeDisplayPageModel);

    void getPriceTypeAndColumnList(ChannleArticleModel channleArticleModel);

    void getPublishArticleady(ArticlePublishArticleadyModel articlePublishArticleadyModel);
}
