/*
 * Callbacks for an industry price daily page: an authorization result as a Boolean, channel tabs
 * as a list, information as a model and hot search as a plain String.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;

import java.util.List;

public interface IIndustryPriceDailyView extends BaseMvpView {
    void checkAuth(Boolean hasAuth);

    void getChannelTabs(List<IndustryPriceDailyChannelModel> modelData);

    void getInformations(IndustryPriceDailyModel body);

    void getHotSearch(String body);
}
