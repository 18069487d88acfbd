/*
 * Callbacks through which a home page receives its sections: banners, channel tabs, hot articles,
 * current oil data, a combined three-part model, adjusted articles, a data calendar list and a
 * market summary. Each section has its own method and model type.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.HomeBannerModel;
import com.taldelia.shihuatong.model.HomeHotMsgModel;
import com.taldelia.shihuatong.model.HomeThreeModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.MarketSumModel;
import com.taldelia.shihuatong.model.OilCurrentModel;

public interface IHomeFragmentView extends BaseMvpView {

    void indexBanners(HomeBannerModel body);

    void getChannelTabs(LevelChannelTabsModel channelTabs);

    void getHotArticle(HomeHotMsgModel body);

    void oilCurrent(OilCurrentModel body);

    void getEarlyReadHotImgProduct(HomeThreeModel body);

    void getArticleAdjust(ArticleModel body);

    void getDataCalendarList(DataCalendarListModel body);

    void getMarketSummarize(MarketSumModel model);
}
