/*
 * Receives a channel tabs model and, through `something`, a primitive boolean flag.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public interface ILZFragmentView extends BaseMvpView{
    void getChannelTabs(LevelChannelTabsModel levelChannelTabsModels);

    void something(boolean type);
}
