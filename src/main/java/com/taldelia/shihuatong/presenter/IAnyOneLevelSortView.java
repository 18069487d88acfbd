/*
 * Callbacks for receiving channel tabs and for the success or failure of a sort by user id.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public interface IAnyOneLevelSortView extends BaseMvpView {

    void getChannelTabs(LevelChannelTabsModel channelTabs);

    void sortByUserId();

    void sortByUserIdError();
}
