/*
 * Account-binding view contract: it receives a WeChat image model, signals phone-bind and
 * check-code success, and gets a login model from three separate bind callbacks.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;

public interface ILoginBindView extends BaseMvpView {

    void getWechatImg(WechatImgModel wechatImgModel);

    void bindPhoneSuccess();

    void getCheckCodeSuccess();

    void userBind(LoginModel loginModel);

    void oneKeyBind(LoginModel loginModel);

    void smsBind(LoginModel loginModel);
}
