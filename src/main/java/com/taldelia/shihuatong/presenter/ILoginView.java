/*
 * Login outcome callbacks: `loginSuccess` and `wxLogin` carry a login model, while `loginFail` and
 * account cancellation carry nothing.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LoginModel;

public interface ILoginView extends BaseMvpView {
    void loginSuccess(LoginModel loginModel);

    void loginFail();

    void wxLogin(LoginModel loginModel);

    void cancellationAccount();
}
