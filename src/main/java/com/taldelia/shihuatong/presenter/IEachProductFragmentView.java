/*
 * Callbacks for a per-product screen: channel tabs, hot products, a channel check, oil price and a
 * breed summary each arrive as a model. statisticsSuccess is a no-argument signal.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.BreedSummarize;
import com.taldelia.shihuatong.model.CheckChannelModel;
import com.taldelia.shihuatong.model.IndustryHotProductModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.OilPriceModel;

public interface IEachProductFragmentView extends BaseMvpView {

    void getChannelTabs(LevelChannelTabsModel channelTabs);

    void getHotProduct(IndustryHotProductModel body);

    void checkByChannelId(CheckChannelModel body);

    void statisticsSuccess();

    void getOilPrice(OilPriceModel body);

    void getBreedSummarize(BreedSummarize body);
}
