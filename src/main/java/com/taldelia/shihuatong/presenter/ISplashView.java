/*
 * Splash-screen callbacks: an ADV model or a no-argument ADV error, a statistics success signal,
 * and a policy version model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.PolicyVersionModel;
import com.taldelia.shihuatong.model.SplashADVModel;

public interface ISplashView extends BaseMvpView {

    void getADV(SplashADVModel splashADVModel);

    void statisticsSuccess();

    void getADVError();

    void getPolicyVersion(PolicyVersionModel policyVersionModel);
}
