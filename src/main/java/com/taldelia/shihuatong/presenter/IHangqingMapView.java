/*
 * A single callback, dataMap, delivering a HangqingMapModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HangqingMapModel;

public interface IHangqingMapView extends BaseMvpView {
    void dataMap(HangqingMapModel model);
}
