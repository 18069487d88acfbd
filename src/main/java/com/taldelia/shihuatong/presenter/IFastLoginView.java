/*
 * Callbacks for login: oneLogin and wxLogin results both carry a LoginModel, while oneLoginFail
 * and cancellationAccount carry no data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LoginModel;

public interface IFastLoginView extends BaseMvpView {
    void oneLogin(LoginModel model);

    void oneLoginFail();

    void wxLogin(LoginModel model);

    void cancellationAccount();
}
