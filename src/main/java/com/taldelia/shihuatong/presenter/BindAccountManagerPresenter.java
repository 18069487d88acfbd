/*
 * Links and unlinks a WeChat account for the current user through two POST requests and reports
 * each success to the view. Both pass true as the third callback argument, where the read-only
 * requests in this package mostly pass false.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.BindWechatModel;

public class BindAccountManagerPresenter extends BasePresenter<IBindAccountManagerView> {

    /**
     * 解除绑定
     */
    public void unbindWechat() {
        // No parameters are sent and the BaseModel<Object> body is never read; the view is only
        // told that the request succeeded.
        OkGo.<BaseModel<Object>>post("https://protocol.service.example/lz/app/user/unbind/wechat")
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.unbindWechat();
                        }
                    }
                });
    }

    /**
     * 绑定微信
     */
    public void bindWechat(String code, boolean confirm) {
        // The caller's code string and the confirm flag go out as form fields, and the decoded
        // BindWechatModel is forwarded whole, so any follow-up based on the server's answer
        // happens in the view.
        OkGo.<BaseModel<BindWechatModel>>post("https://protocol.service.example/lz/app/user/bind/wechat")
                .params("code", code)
                .params("confirm", confirm)
                .tag(this)
                .execute(new JsonCallback<BaseModel<BindWechatModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<BindWechatModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.bindWechat(response.body().getResponse());
                        }
                    }
                });
    }

}
