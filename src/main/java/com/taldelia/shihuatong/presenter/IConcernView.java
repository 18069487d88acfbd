/*
 * Callbacks for followed items: an article list and a price list as models, plus no-argument
 * signals for unsubscribing and for cancelling a followed price.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ConcernPriceModel;

public interface IConcernView extends BaseMvpView {
    void getConcernList(ArticleModel body);

    void unSubSuccess();

    void getConcernPriceList(ConcernPriceModel body);

    void cancelConcernPriceSuccess();
}
