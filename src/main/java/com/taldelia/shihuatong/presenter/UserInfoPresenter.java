/*
 * Sends account requests through OkGo and passes each reply's payload to the attached
 * IUserInfoView: a profile fetch, an avatar upload, push and voice-notice settings, a version
 * check and a banner list. Every request is tagged with this presenter. Every success callback
 * first runs the base JsonCallback handling and then calls the view only if mView is still set.
 * The presenter keeps no state between calls, so the methods can be called in any order.
 */
package com.taldelia.shihuatong.presenter;

import android.util.ArrayMap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;

import java.io.File;
import java.util.Map;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {
    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Plain GET with no parameters; the view receives the payload taken out of BaseModel by
        // getResponse().
        OkGo.<BaseModel<UserInfoModel>>get("https://api.example/lz/app/user/infoNew")
                .tag(this)
                .execute(new JsonCallback<BaseModel<UserInfoModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<UserInfoModel>> response) {
                        // The base callback handles the response before the view is notified.
                        // mView is checked again because the reply arrives asynchronously, and a
                        // null view drops the result.
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getUserInfo(response.body().getResponse());
                    }
                });
    }

    /**
     * 上传头像
     */
    public void uploadHead(File file) {
        // Passing a File to params makes OkGo send a multipart body with the file under the form
        // field faceIcoFile; the view's upload() gets no payload.
        OkGo.<BaseModel<Object>>post("https://api.example/lz/app/user/faceico/upload")
                .params("faceIcoFile", file)
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.upload();
                    }
                });
    }

    /**
     * 用户信息配置
     */
    public void reverseConfig(int needPush, int voiceNotice) {
        // The two ints go as query parameters of a GET, and only config() is signalled; the
        // reply's payload is not passed on.
        OkGo.<BaseModel<Object>>get("https://api.example/lz/app/user/config")
                .params("needPush", needPush)
                .params("voiceNotice", voiceNotice)
                .tag(this)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.config();
                        }
                    }
                });
    }

    /**
     * 判断版本号
     */
    public void updateVersion(String device, String clientVersion, String versionCode, String marketType, String clientType) {
        // The five version fields are gathered in one map and sent as form parameters in a single
        // params call.
        Map<String, String> params = new ArrayMap<>();
        params.put("device", device);
        params.put("clientVersion", clientVersion);
        params.put("versionCode", versionCode);
        params.put("marketType", marketType);
        params.put("clientType", clientType);
        OkGo.<BaseModel<VersionModel>>post("https://api.example/lz/app/version/latest")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseModel<VersionModel>>(mContext, mView, true, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<VersionModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.update(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 通用幻灯片
     */
    public void generalBanners(int advertType) {
        OkGo.<BaseModel<CommonBannerModel>>post("https://api.example/lz/app/adv/generalBanners")
                .params("advertType", advertType)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CommonBannerModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CommonBannerModel>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.generalBanners(response.body().getResponse());
                    }
                });
    }
}
