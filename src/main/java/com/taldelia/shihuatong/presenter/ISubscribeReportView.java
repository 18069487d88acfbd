/*
 * Receives report list headers as a list of header models, and report articles as an article
 * model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.SubscribedReportHeaderModel;

import java.util.List;

public interface ISubscribeReportView extends BaseMvpView {
    void getReportListHeader(List<SubscribedReportHeaderModel> subscribedReportHeaderModels);

    void getArticle(ArticleModel articleModel);
}
