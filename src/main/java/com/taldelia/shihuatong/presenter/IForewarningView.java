/*
 * Callbacks for one warning: saveWarn carries no data, and getWarnInfo delivers a
 * WarningInfoModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.WarningInfoModel;

public interface IForewarningView extends BaseMvpView {
    void saveWarn();

    void getWarnInfo(WarningInfoModel model);
}
