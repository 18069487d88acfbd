/*
 * Declares one callback that receives a multitude travels model as its feed.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.MultitudeTravelsModel;

public interface IMultitudeTravelsView extends BaseMvpView {
    void getMutitudeTravelsFeed(MultitudeTravelsModel multitudeTravelsModel);
}
