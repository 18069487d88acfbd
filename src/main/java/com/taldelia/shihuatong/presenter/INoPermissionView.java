/*
 * One-method view contract that is given a code image URL string.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface INoPermissionView extends BaseMvpView {
    void setWeChatUrl(String code_image_url);
}
