/*
 * Message-login callbacks: `loginSuccess` and `wxLogin` carry a login model, and check-code
 * success and `wxLoginFail` carry nothing.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LoginModel;

public interface IMessageLoginView extends BaseMvpView {
    void loginSuccess(LoginModel loginModel);

    void getCheckCodeSuccess();
    void wxLogin(LoginModel loginModel);
    void wxLoginFail();
}
