/*
 * Ends the session on the server through OkGo: logouts signs out, and checkSuperUser posts a code.
 * Both tell ILogoutView to log out on success.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.utils.KvUtils;

public class LogoutPresenter extends BasePresenter<ILogoutView> {

    public void logouts() {
        // A GET with no parameters; the view hears only about success.
        OkGo.<BaseModel<Object>>get("https://api.example/app/user/logout").tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.logout();
                }
            }
        });
    }


    public void checkSuperUser(String code) {
        OkGo.<BaseModel<Object>>post("https://api.example/app/user/checkSuperUser").tag(this)
                .params("code", code)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    // OkGo calls onFinish after onSuccess or onError, so the stored access token
                    // and username are set to empty and the user id to 0 on either outcome. On
                    // success this runs after the view's logout call.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        KvUtils.putString(mContext, "SP_ACCESS_TOKEN", "");
                        KvUtils.putString(mContext, "SP_USERNAME", "");
                        KvUtils.putLong(mContext, "SP_USER_ID", 0L);
                    }

                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.logout();
                        }
                    }
                });
    }
}
