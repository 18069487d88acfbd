/*
 * Callbacks used by HomeVideoPresenter: getVideoTab gets the channel list unwrapped from the
 * response, and getVideoList gets one 20-item page wrapped in BaseTwoListModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.BaseTwoListModel;
import com.taldelia.shihuatong.model.HomeVideoModel;

import java.util.List;

public interface IHomeVideoView extends BaseMvpView {
    void getVideoTab(List<HomeVideoModel> body);

    void getVideoList(BaseTwoListModel<HomeVideoModel> body);
}
