/*
 * One-method view contract whose `logout` callback takes no arguments.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface ILogoutView extends BaseMvpView {
    void logout();
}
