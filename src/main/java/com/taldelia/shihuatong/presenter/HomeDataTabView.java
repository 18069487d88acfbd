/*
 * Receives the top-channel list that HomeDataTabPresenter fetches, once per successful reply.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;

import java.util.List;

public interface HomeDataTabView extends BaseMvpView {
    void getTopChannel(List<DataRankingTopChannelModel> response);
}
