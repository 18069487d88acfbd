/*
 * Callbacks for account binding: a bind result carrying BindWechatModel and a no-argument unbind
 * signal.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.BindWechatModel;

public interface IBindAccountManagerView extends BaseMvpView {
    void bindWechat(BindWechatModel body);

    void unbindWechat();
}
