/*
 * Sends a GET to the logout endpoint and tells the view once that request succeeds.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class CancelReasonPresenter extends BasePresenter<ICancelReasonView> {

    /**
     * 注销登录
     */
    public void loginOut() {
        // The response body is never read, and loginOut on the view runs only from onSuccess, so a
        // failed request or a detached view leaves the view uninformed.
        OkGo.<BaseModel<Object>>get("https://protocol.service.example/lz/app/user/logout")
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.loginOut();
                        }
                    }
                });
    }

}
