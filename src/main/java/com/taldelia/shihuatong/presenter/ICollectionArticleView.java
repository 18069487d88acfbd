/*
 * A single callback delivering collected articles as an ArticleModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;

public interface ICollectionArticleView extends BaseMvpView {
    void getCollectionList(ArticleModel body);
}
