/*
 * Callbacks delivering a product tree as a list of HomePriceProductTreeModel and a channel's
 * breeds as a list of HomePriceTopChannelModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceProductTreeModel;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

public interface IHomePriceDetailsView extends BaseMvpView {

    void getTreeList(List<HomePriceProductTreeModel> treeList);
    void getChannelBreeds(List<HomePriceTopChannelModel> channelBreeds);

}
