/*
 * Receives the three untyped price chart payloads from VarietyDataPricePresenter.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface VarietyDataPriceView extends BaseMvpView {

    void getPriceInfoChart(Object object);

    void getContTable(Object object);

    void getSeasonTable(Object object);
}
