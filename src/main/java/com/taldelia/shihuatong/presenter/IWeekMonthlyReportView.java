/*
 * Declares one callback that receives report articles as an article model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;

public interface IWeekMonthlyReportView extends BaseMvpView {
    void getArticle(ArticleModel articleModel);

}
