/*
 * Result-less callbacks signalling a sent code and a passed verification.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IAccountVerifyView extends BaseMvpView {
    void getCodeSuccess();

    void verifySuccess();
}
