/*
 * View contract whose methods pass the implementer a recommended-unit model or a concern-message
 * model, or report subscribe and unsubscribe success with no data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.model.RecommendUnitModel;

public interface IInformationView extends BaseMvpView {
    void getRecommendUnitList(RecommendUnitModel recommendUnitModel);

    void getInformationList(ConcernMessageModel concernMessageModel);

    void subSuccess();

    void unSubSuccess();
}
