/*
 * Receives headline types as a today headline model and articles as an article model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.TodayHeadlineModel;

public interface ITodayHeadlineView extends BaseMvpView {

    void getTypes(TodayHeadlineModel todayHeadlineModel);

    void getArticle(ArticleModel articleModel);
}
