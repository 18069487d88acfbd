/*
 * Declares one callback that receives a visual data list model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.VisualDataModel;

public interface IVisualDataView extends BaseMvpView {
    void getVisualDataList(VisualDataModel visualDataModel);
}
