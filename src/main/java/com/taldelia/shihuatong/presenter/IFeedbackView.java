/*
 * A single no-argument callback, submit, beyond BaseMvpView.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IFeedbackView extends BaseMvpView {
    void submit();
}
