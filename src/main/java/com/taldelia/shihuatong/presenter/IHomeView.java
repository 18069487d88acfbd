/*
 * Callbacks for an index page: index data and module models, a price rank list, and
 * getPriceRankListError, which carries no data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.IndexModel;
import com.taldelia.shihuatong.model.IndexModule;
import com.taldelia.shihuatong.model.PriceRankListModel;

public interface IHomeView extends BaseMvpView {
    void getIndex(IndexModel model);

    void getIndexModule(IndexModule module);

    void getPriceRankList(PriceRankListModel model);

    void getPriceRankListError();
}
