/*
 * View contract of three no-argument callbacks, none of which carries result data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IRegisterView extends BaseMvpView {
    void registerSuccess();

    void reversePwd();

    void getCheckCodeSuccess();
}
