/*
 * No-argument callbacks for a check code being obtained and for a password reset.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IForgetPasswordView extends BaseMvpView {
    void getCheckCodeSuccess();

    void resetPasswordSuccess();
}
