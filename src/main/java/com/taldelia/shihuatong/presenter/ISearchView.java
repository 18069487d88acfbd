/*
 * Receives hot search data as a hot search model and hot articles as an article model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.HotSearchModel;

public interface ISearchView extends BaseMvpView {
    void getHotSearch(HotSearchModel hotArticleModel);

    void getHotArticleList(ArticleModel articleModel);
}
