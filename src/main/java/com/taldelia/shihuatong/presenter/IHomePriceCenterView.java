/*
 * Callbacks for a price center: a market summary model, a list of top channel summaries, and a
 * list of HomePriceCenterBean.ReportList exponent entries.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.MarketSumModel;

import java.util.List;

public interface IHomePriceCenterView extends BaseMvpView {

    void getMarketSummarize(MarketSumModel body);
    void getSummarizeList(List<HomePriceTopChannelModel> listData);
    void getExponent(List<HomePriceCenterBean.ReportList> bean);
}
