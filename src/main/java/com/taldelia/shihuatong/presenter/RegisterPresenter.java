/*
 * Drives the phone sign-up and password reset flow. First a verification code is requested, then
 * phone, code and password are submitted either to register or to reset the password. Each request
 * is tagged with this presenter and, on success, fires a parameterless IRegisterView callback, so
 * the view holds all form state. getCheckCode takes its type as a String from the caller, while
 * register and reversePwd hard-code the numbers 2 and 3 from the legend in their comments.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class RegisterPresenter extends BasePresenter<IRegisterView> {

    //获取验证码
    public void getCheckCode(String checkCodeKey, String type) {
        // checkCodeKey and type go out as GET query params. The body is read as a plain Object and
        // discarded, because only success is reported.
        OkGo.<BaseModel<Object>>get("https://protocol.example/lz/app/user/validateCode")
                .params("checkCodeKey", checkCodeKey)
                .params("type", type)
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCheckCodeSuccess();
                        }
                    }
                });
    }

    //注册
    public void register(String cellPhone, String validateCode, String password) {
        // Phone, code and password go out as form params of a POST; type 2 marks this as
        // registration.
        OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/user/register")
                .params("cellPhone", cellPhone)
                .params("validateCode", validateCode)
                .params("password", password)
                .params("type", 2)//0 验证手机号，1 手机验证码登录，2 注册，3 重置密码，4 绑定手机，5 解绑手机 ，6 更新手机， 7 设置密码
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    // The response body is not read; the view only learns that registration
                    // succeeded.
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.registerSuccess();
                        }
                    }
                });
    }

    public void reversePwd(String cellPhone, String validateCode, String password) {
        // This sends the same fields as register, but to the password endpoint with type 3, so the
        // same form data resets a password instead of creating an account.
        OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/user/password")
                .params("cellPhone", cellPhone)
                .params("validateCode", validateCode)
                .params("password", password)
                .params("type", 3)//0 验证手机号，1 手机验证码登录，2 注册，3 重置密码，4 绑定手机，5 解绑手机 ，6 更新手机， 7 设置密码
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.reversePwd();
                        }
                    }
                });
    }

}
