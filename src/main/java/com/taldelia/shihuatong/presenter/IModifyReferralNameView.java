/*
 * One-method view contract that signals a referral name change without data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IModifyReferralNameView extends BaseMvpView {
    void modifyReferralName();
}
