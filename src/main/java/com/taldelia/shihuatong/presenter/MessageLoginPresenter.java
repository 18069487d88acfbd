/*
 * Handles sign-in by validation code for IMessageLoginView: requesting a code, logging in with the
 * account and code, and the code-based wechat login. The login calls send the same device fields
 * as the password login, including a push token taken from the cached tag name or, when that is
 * empty, the PushManager client id. Each view callback runs only when mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.Tools;

public class MessageLoginPresenter extends BasePresenter<IMessageLoginView> {

    /**
     * 验证码登录
     *
     * @param account
     * @param validateCode
     */
    public void login(String account, String validateCode) {
        // Besides the device fields, this call adds type 1. The code request also sends type 1, so
        // both steps of the flow carry the same type value.
        OkGo.<BaseModel<LoginModel>>post("https://api.example/app/user/loginByValidateCode")
                .params("account", account)
                .params("validateCode", validateCode)
                .params("machineCode", DeviceId.getInstance().getDeviceId())
                .params("pushToken", (TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName()))
                .params("osType", "1")
                .params("machineInfo", Tools.getMachineInfo())
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getChannelName(mContext))
                .params("type", 1)
                .tag(this).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                // Base handling runs first, then the LoginModel from the body goes to
                // loginSuccess.
                super.onSuccess(response);
                if (mView != null) {
                    mView.loginSuccess(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 微信登录
     *
     * @param code
     */
    public void wxLogin(String code) {
        // Unlike the password-screen version of this call, failure is reported here too: onError
        // runs the base handling and then calls wxLoginFail.
        OkGo.<BaseModel<LoginModel>>post("https://api.example/app/login/wechat")
                .params("code", code)
                .params("machineCode", DeviceId.getInstance().getDeviceId())
                .params("pushToken", (TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName()))
                .params("osType", "1")
                .params("machineInfo", Tools.getMachineInfo())
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getChannelName(mContext))
                .tag(this).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView, true) {
            // On success the base callback runs, and the LoginModel goes to the view's wxLogin
            // method.
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.wxLogin(response.body().getResponse());
                }
            }

            @Override
            public void onError(Response<BaseModel<LoginModel>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.wxLoginFail();
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param checkCodeKey
     */
    public void getCheckCode(String checkCodeKey) {
        // A GET with the checkCodeKey and type 1. Success only tells the view that a code was
        // requested; no data is passed back.
        OkGo.<BaseModel<Object>>get("https://api.example/app/user/validateCode")

                .params("checkCodeKey", checkCodeKey)
                .params("type", 1)
                .tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getCheckCodeSuccess();
                }
            }
        });
    }
}
