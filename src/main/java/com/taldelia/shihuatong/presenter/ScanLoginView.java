/*
 * Callbacks the scan-login presenter uses to report a decoded scan, a completed login, or a failed
 * scan.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ScanCodeBean;

public interface ScanLoginView extends BaseMvpView {

    void scanSuccess(ScanCodeBean scanCodeBean);

    void scanLoginSuccess();

    void scanFail();

}
