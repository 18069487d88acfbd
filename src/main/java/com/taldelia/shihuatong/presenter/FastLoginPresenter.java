/*
 * Signs a user in, either with a token plus gyuid or with a WeChat authorisation code, and
 * requests account cancellation. Both login methods POST the same device fields, then hand the
 * returned LoginModel to the view. Those fields are the device id as machineCode, a push token, a
 * fixed osType of "1", machine info and a softVersion string. All three calls run asynchronously
 * and report only through the view.
 */
package com.taldelia.shihuatong.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.Tools;

public class FastLoginPresenter extends BasePresenter<IFastLoginView> {
    public FastLoginPresenter() {
    }

    /**
     * pushToken prefers the tag name cached in UserDataCache and falls back to the push SDK's
     * client id only when that name is empty. softVersion joins version name and code with a bar,
     * so name 2.1.0 and code 21 give "2.1.0|21".
     */
    public void oneLogin(String token, String gyuid) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/login/oneLogin").params("token", token, new boolean[0]))
                .params("gyuid", gyuid, new boolean[0]))
                .params("machineCode", DeviceId.getInstance().getDeviceId(), new boolean[0]))
                .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName(), new boolean[0]))
                .params("osType", "1", new boolean[0]))
                .params("machineInfo", Tools.getMachineInfo(), new boolean[0]))
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext), new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, this.mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.oneLogin(response.body().getResponse());
                }
            }

            // JsonCallback's own error handling runs first, then oneLoginFail tells the view the
            // token login did not succeed.
            @Override
            public void onError(Response<BaseModel<LoginModel>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.oneLoginFail();
                }
            }
        });
    }

    /**
     * Sends the same device fields as oneLogin, but with code in place of token and gyuid. There
     * is no onError override, so a failure reaches only JsonCallback and the view's wxLogin is not
     * called.
     */
    public void wxLogin(String code) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/login/wechat").params("code", code, new boolean[0]))
                .params("machineCode", DeviceId.getInstance().getDeviceId(), new boolean[0]))
                .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName(), new boolean[0]))
                .params("osType", "1", new boolean[0]))
                .params("machineInfo", Tools.getMachineInfo(), new boolean[0]))
                .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext), new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<LoginModel>>(mContext, this.mView, true) {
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
     * Posts the free text as content together with userId. The view's cancellationAccount is
     * called with no data once the server replies successfully.
     */
    public void cancellationAccount(String RCCText, long userId) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/user/cancellationAccount").params("content", RCCText, new boolean[0]))
                .params("userId", userId, new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<Object>>(mContext, this.mView, true) {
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
