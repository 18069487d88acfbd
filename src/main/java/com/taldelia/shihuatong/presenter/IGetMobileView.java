/*
 * A single callback delivering a mobile number as a String.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IGetMobileView extends BaseMvpView {
    void getMobileSuccess(String mobile);
}
