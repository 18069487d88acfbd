/*
 * A single callback delivering product search results as a list of HomePriceTopChannelModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

public interface IHomePriceSearchView extends BaseMvpView {
    void getSearchProduct(List<HomePriceTopChannelModel> treeList);
}
