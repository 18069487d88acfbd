/*
 * Takes a single curve as an average model and an annual curve as an untyped `Object`.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;

public interface IPriceDetailAverageView extends BaseMvpView {
    void getSingleCurve(PriceDetailAverageModel averageModel);

    void getAnnualCurve(Object singleCurve);
}
