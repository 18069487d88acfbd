/*
 * Two view callbacks, each receiving a SwitchAllModel, extending the base MVP view contract.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.SwitchAllModel;

public interface IWrapFragmentView extends BaseMvpView {
    void getLoginSwitch(SwitchAllModel model);
    void getNoLoginSwitch(SwitchAllModel model);
}
