/*
 * Sends account verification requests and reports results to the attached view. Each method builds
 * one OkGo request tagged with the presenter and runs it with a JsonCallback bound to mContext and
 * mView. On success the callback first runs the base handling, then signals the view if mView is
 * still present.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class AccountVerifyPresenter extends BasePresenter<IAccountVerifyView> {

    /**
     * Sends checkCodeKey and type as query parameters; only success reaches the view here, and
     * failures get JsonCallback's own onError handling.
     */
    public void getCheckCode(String checkCode, String type) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/user/validateCode")
                .params("checkCodeKey", checkCode)
                .params("type", type)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // The callback fires after the request finishes, so mView is read at that point
                // rather than captured when the request is made.
                if (mView != null) {
                    mView.getCodeSuccess();
                }
            }
        });

    }

    /**
     * Posts mobile and code as form parameters; unlike getCheckCode, this request also overrides
     * onError to report failures.
     */
    public void checkCancellationCode(String mobile, String verifyCode) {
        PostRequest<BaseModel<Object>> postRequest = OkGo.<BaseModel<Object>>post("https://protocol.example/api/app/user/checkCancellationCode")
                .params("mobile", mobile)
                .params("code", verifyCode)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.verifySuccess();
                }
            }

            @Override
            public void onError(Response<BaseModel<Object>> response) {
                super.onError(response);
                if (mView != null) {
                    // After the base error handling, the exception's message text is passed to the
                    // view as the failure message.
                    mView.showFailedError(response.getException().getMessage());
                }
            }
        });
    }

}
