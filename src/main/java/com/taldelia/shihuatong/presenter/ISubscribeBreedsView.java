/*
 * Declares one callback that receives subscribed breeds as a list of home price top channel
 * models.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

public interface ISubscribeBreedsView extends BaseMvpView {
    void getSubscribeBreedsList(List<HomePriceTopChannelModel> homePriceTopChannelModel);
}
