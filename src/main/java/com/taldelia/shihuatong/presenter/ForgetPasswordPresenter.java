/*
 * Drives a forgotten-password flow over HTTP with OkGo. It first requests a verification code for
 * a phone number, then posts that phone, the code and a new password to reset the account. Each
 * request is tagged with this presenter and handled by a JsonCallback built from the shared
 * mContext and mView, and the attached view is told about each success.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {
    public ForgetPasswordPresenter() {
    }

    /**
     * Sends the phone as checkCodeKey with type "3" in a GET request; only success reaches this
     * view method, other outcomes stay with JsonCallback.
     */
    public void getCheckCode(String phone) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get("https://protocol.service.example/api/app/user/validateCode").params("checkCodeKey", phone, new boolean[0]))
                .params("type", "3", new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                // Base callback handling runs before the view is notified.
                super.onSuccess(response);
                // The reply arrives asynchronously, so the view may have been detached by then.
                if (mView != null) {
                    mView.getCheckCodeSuccess();
                }
            }
        });
    }

    /**
     * Posts the phone, the code from getCheckCode and the new password; type goes as the number 3
     * here but as the string "3" in getCheckCode.
     */
    public void resetPassword(String phone, String checkcode, String password) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/user/password").params("cellPhone", phone, new boolean[0]))
                .params("validateCode", checkcode, new boolean[0]))
                .params("password", password, new boolean[0]))
                .params("type", 3, new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // Same detached-view guard as in getCheckCode.
                if (mView != null) {
                    mView.resetPasswordSuccess();
                }
            }
        });
    }

}
