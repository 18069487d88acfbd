/*
 * Sends the account sign-in requests through OkGo and reports results to the attached ILoginView:
 * password login, code login through the wechat endpoint, logging a failed name and password
 * attempt, and account cancellation. The sign-in calls share the same device fields: machine code,
 * push token, OS type, machine info and version string. Each request is tagged with this presenter
 * so OkGo can cancel it by tag, and each view call is guarded by a null check on mView, so nothing
 * is called on the view when none is attached.
 */
package com.taldelia.shihuatong.presenter;

import android.text.TextUtils;
import android.util.Base64;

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

import java.nio.charset.StandardCharsets;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * 登录
     *
     * @param account
     * @param password
     */
    public void login(String account, String password) {
        // The push token is the cached tag name when that is non-empty, and otherwise the
        // PushManager client id, so an empty tag name sends the client id. softVersion joins the
        // version name and the channel with a bar, so version 1.2 on channel c1 gives 1.2|c1.
        // osType is always the string 1 for these calls.
        OkGo.<BaseModel<LoginModel>>post("https://api.example/app/user/login")
                .params("account", account)
                .params("password", password)
                .params("machineCode", DeviceId.getInstance().getDeviceId())
                .params("pushToken", (TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName()))
                .params("osType", "1")
                .params("machineInfo", Tools.getMachineInfo())
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getChannelName(mContext))
                .tag(this).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView, true) {
            // Runs the base JsonCallback handling first, then hands the LoginModel from the
            // response body to the view.
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.loginSuccess(response.body().getResponse());
                }
            }

            // On a failed request the base error handling runs before the view is told through
            // loginFail. This is the only request in this class whose failure reaches the view
            // directly; the others report only success.
            @Override
            public void onError(Response<BaseModel<LoginModel>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.loginFail();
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
        // Sends the same device fields as the password login, but the only credential is the code.
        // There is no onError override, so a failure is handled only by the base callback.
        OkGo.<BaseModel<LoginModel>>post("https://api.example/app/login/wechat")
                .params("code", code)
                .params("machineCode", DeviceId.getInstance().getDeviceId())
                .params("pushToken", (TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName()))
                .params("osType", "1")
                .params("machineInfo", Tools.getMachineInfo())
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getChannelName(mContext))
                .tag(this).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.wxLogin(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 用户名及密码错误
     *
     * @param account
     * @param password
     */
    public void loginNameOrPwdErr(String account, String password) {
        // Reports a failed name and password attempt with the password Base64-encoded from its
        // UTF-8 bytes. Base64.DEFAULT ends the output with a newline, which trim removes before
        // sending. The callback uses the five-argument JsonCallback constructor, and nothing is
        // passed back to the view.
        OkGo.<BaseModel<Object>>post("https://api.example/app/user/create_login_error_log")
                .params("account", account)
                .params("password", Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim())
                .params("machineCode", DeviceId.getInstance().getDeviceId())
                .params("pushToken", (TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName()))
                .params("osType", "1")
                .params("machineInfo", Tools.getMachineInfo())
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getChannelName(mContext))
                .tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false, true, false) {
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 注销账号
     *
     * @param content
     * @param userId
     */
    public void cancellationAccount(String content, long userId) {
        // Posts the cancellation text with the user id and, on success, calls cancellationAccount
        // on the view. The device fields are not sent here.
        OkGo.<BaseModel<Object>>post("https://api.example/app/user/cancellationAccount")
                .params("content", content)
                .params("userId", userId)
                .tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.cancellationAccount();
                }
            }
        });
    }
}
