/*
 * Declares one callback that receives concerned channels as a subscribed channel model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.SubscribedChannelModel;

public interface ISubscribeProduct extends BaseMvpView {
    void getChannelByConcerned(SubscribedChannelModel subscribedChannelModel);
}
