/*
 * Callbacks that receive the untyped payloads of VarietyDataDemandPresenter's two requests.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface VarietyDataDemandView extends BaseMvpView {
    void getFrequency(Object response);

    void getTable(Object response);
}
