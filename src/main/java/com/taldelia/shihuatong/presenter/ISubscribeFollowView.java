/*
 * Declares one callback that receives recommended units as a recommend unit model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.RecommendUnitModel;

public interface ISubscribeFollowView extends BaseMvpView {
    void getRecommendUnitList(RecommendUnitModel recommendUnitModel);
}
