/*
 * Single-callback view contract that receives a live feed model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LiveModel;

public interface ILiveView extends BaseMvpView {
    void getLiveFeed(LiveModel liveModel);
}
