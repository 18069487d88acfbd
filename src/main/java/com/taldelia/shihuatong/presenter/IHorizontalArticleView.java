/*
 * Callback HorizontalArticlePresenter uses to hand one page of filtered articles to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;

public interface IHorizontalArticleView extends BaseMvpView {
    void getArticle(ArticleModel body);
}
