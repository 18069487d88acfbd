/*
 * Handles the account-binding step after a login code has been obtained. An account can be bound
 * by one-key token, by SMS code, or by account and password. The class also fetches a
 * WechatImgModel for the code, requests a verification code and binds a phone number. The four
 * calls that take the login code send the same device fields: device id, push token, OS type,
 * machine info and app version. These fields are rebuilt on every call from DeviceId,
 * UserDataCache, the push SDK and Tools. Each request runs through JsonCallback with the
 * presenter's context and view. Getting the image passes false as the third argument, and the
 * other calls pass true. On success the base handler runs first, and then, while mView is
 * non-null, the view receives a LoginModel, a WechatImgModel or a no-argument signal.
 */
package com.taldelia.shihuatong.presenter;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.model.WechatImgModel;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.utils.Tools;

/**
 *登录绑定三种方式
 */
public class LoginBindPresenter extends BasePresenter<ILoginBindView>{

    /**
     * 一键绑定
     */
    public void oneKeyBind(String code, String token, String gyuid) {
        // Each bind call posts the login code together with its own credentials, followed by the
        // shared device fields.
        PostRequest<BaseModel<LoginModel>> request =
                OkGo.<BaseModel<LoginModel>>post("https://api.example/lz/app/login/wechat/oneKeyBind")
                        .params("code", code)
                        .params("token", token)
                        .params("gyuid", gyuid)
                        .params("machineCode", DeviceId.getInstance().getDeviceId())
                        .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName())
                        .params("osType", "1")
                        .params("machineInfo", Tools.getMachineInfo())
                        .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext))
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView,true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.oneKeyBind(response.body().getResponse());
                }
            }

        });

    }

    /**
     * 短息绑定
     */
    public void smsBind(String code, String phone, String smsCode, boolean registerConfirm){
        PostRequest<BaseModel<LoginModel>> request =
                OkGo.<BaseModel<LoginModel>>post("https://api.example/lz/app/login/wechat/smsBind")
                        .params("code", code)
                        .params("phone", phone)
                        .params("smsCode", smsCode)
                        .params("registerConfirm", registerConfirm)
                        .params("machineCode", DeviceId.getInstance().getDeviceId())
                        .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName())
                        .params("osType", "1")
                        .params("machineInfo", Tools.getMachineInfo())
                        .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext))
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView,true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.smsBind(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 账号绑定
     */
    public void userBind(String code, String account, String password){
        PostRequest<BaseModel<LoginModel>> request =
                OkGo.<BaseModel<LoginModel>>post("https://api.example/lz/app/login/wechat/userBind")
                        .params("code", code)
                        .params("account", account)
                        .params("password", password)
                        .params("machineCode", DeviceId.getInstance().getDeviceId())
                        .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName())
                        .params("osType", "1")
                        .params("machineInfo", Tools.getMachineInfo())
                        .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext))
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<LoginModel>>(mContext, mView,true) {
            @Override
            public void onSuccess(Response<BaseModel<LoginModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.userBind(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Sends the same device fields as the bind calls, but no credentials, and reports the
     * WechatImgModel payload to the view.
     */
    public void getWechatImg(String code){
        PostRequest<BaseModel<WechatImgModel>> request =
                OkGo.<BaseModel<WechatImgModel>>post("https://api.example/lz/app/login/wechat/getWechatImg")
                        .params("code", code)
                        .params("machineCode", DeviceId.getInstance().getDeviceId())
                        .params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName())
                        .params("osType", "1")
                        .params("machineInfo", Tools.getMachineInfo())
                        .params("softVersion", Tools.getVersionName(mContext) + "|" + Tools.getVersionCode(mContext))
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<WechatImgModel>>(mContext, mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<WechatImgModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.getWechatImg(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Requests a verification code by GET for checkCodeKey with type 5. The response payload is
     * ignored, and success only signals the view.
     */
    public void getCheckCode(String checkCodeKey){
        GetRequest<BaseModel<Object>> request =
                OkGo.<BaseModel<Object>>get("https://api.example/lz/app/user/validateCode")
                        .params("checkCodeKey", checkCodeKey)
                        .params("type", 5)
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<Object>>(mContext, mView,true) {

            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.getCheckCodeSuccess();
                }
            }
        });
    }

    /**
     * Binds a phone number using only phone and msmCode, without the device fields the login-code
     * calls send. The server receives the parameter under the name msmCode exactly as written.
     */
    public void smsBindPhone(String phone, String msmCode){
        PostRequest<BaseModel<Object>> request =
                OkGo.<BaseModel<Object>>post("https://api.example/lz/app/user/phonebind")
                        .params("phone", phone)
                        .params("msmCode", msmCode)
                        .tag(this);
        request.execute(new JsonCallback<BaseModel<Object>>(mContext, mView,true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.bindPhoneSuccess();
                }
            }
        });

    }
}
