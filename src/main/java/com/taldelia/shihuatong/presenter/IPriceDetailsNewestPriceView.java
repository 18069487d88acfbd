/*
 * Takes a single curve as an average model and an index newest price model, and has two callbacks
 * that each receive a variety id string.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;

public interface IPriceDetailsNewestPriceView extends BaseMvpView {
    void getSingleCurve(PriceDetailAverageModel averageModel);

    void getIndexNewestPrice(PriceDetailIndexNewestPriceModel indexNewestPriceModel);

    void getPriceTop(String varietyId);

    void getPriceFollow(String varietyId);
}
