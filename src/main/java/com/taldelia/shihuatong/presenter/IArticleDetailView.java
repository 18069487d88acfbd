/*
 * Callbacks for an article page: detail and extra detail models, a price list, and no-argument
 * success signals for subscribe, unsubscribe, collect, uncollect and statistics.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleDetailModel;
import com.taldelia.shihuatong.model.ArticleDetailMoreModel;
import com.taldelia.shihuatong.model.PriceListModel;

public interface IArticleDetailView extends BaseMvpView {
    void articleDetail(ArticleDetailModel body);

    void articleDetailMore(ArticleDetailMoreModel body);

    void subSuccess();

    void statisticsSuccess();

    void collectSuccess();

    void unCollectSuccess();

    void unSubSuccess();

    void getPriceList(PriceListModel body);

}
