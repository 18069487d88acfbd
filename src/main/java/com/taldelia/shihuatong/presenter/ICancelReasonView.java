/*
 * Declares one no-argument callback, loginOut, beyond BaseMvpView.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface ICancelReasonView extends BaseMvpView {
    void loginOut();
}
