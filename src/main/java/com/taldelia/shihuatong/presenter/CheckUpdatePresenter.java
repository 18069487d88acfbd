/*
 * Groups six independent requests, each reported to a distinct ICheckUpdateView method: a version
 * check, a CID refresh, the mourning-mode switch, the festival theme, the user profile and a
 * banner lookup by type. Two of these view methods receive no payload. The callbacks use three
 * constructor forms: three arguments, five ending in 1 and false, and five ending in true and
 * false. When changing a request, pick its matching form rather than copying a neighbour's.
 */
package com.taldelia.shihuatong.presenter;

import android.util.ArrayMap;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.MournModel;
import com.taldelia.shihuatong.model.ThemeModel;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;

import java.util.Map;

public class CheckUpdatePresenter extends BasePresenter<ICheckUpdateView> {

    /**
     * 检查版本更新
     */
    public void updateVersion(String device, String clientVersion,String versionCode,String marketType,String clientType) {
        // ArrayMap is Android's compact map implementation; all five caller strings are put under
        // fixed keys, and params(map) sends each entry as a form field of the POST.
        Map<String, String> map = new ArrayMap<>();
        map.put("device", device);
        map.put("clientVersion", clientVersion);
        map.put("versionCode", versionCode);
        map.put("marketType", marketType);
        map.put("clientType", clientType);

        // The decoded VersionModel reaches the view through checkUpdate, not through a method
        // named after updateVersion, so renaming either side means checking the other.
        OkGo.<BaseModel<VersionModel>>post("https://protocol.service.example/lz/app/version/latest")
                .params(map)
                .tag(this)
                .execute(new JsonCallback<BaseModel<VersionModel>>(mContext, mView, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<VersionModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.checkUpdate(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 更新CID
     */
    public void updateCid() {
        // A bare GET with no parameters sent from here; the String payload in the response is not
        // read, and the view's updateCid only signals success.
        OkGo.<BaseModel<String>>get("https://protocol.service.example/lz/app/user/cid")
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.updateCid();
                        }
                    }
                });
    }

    /**
     * 获取哀悼模式开关
     */
    public void mournSwitch() {
        // mournSwitch and themeOpen are both parameterless POSTs using the five-argument
        // constructor ending in true and false, and each forwards its decoded model to the
        // like-named view method.
        OkGo.<BaseModel<MournModel>>post("https://protocol.service.example/lz/app/theme/mournSwitch")
                .tag(this)
                .execute(new JsonCallback<BaseModel<MournModel>>(mContext, mView, false, true, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MournModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.mournSwitch(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取节日主题
     */
    public void themeOpen() {
        OkGo.<BaseModel<ThemeModel>>post("https://protocol.service.example/lz/app/theme/getFestivalTheme")
                .tag(this)
                .execute(new JsonCallback<BaseModel<ThemeModel>>(mContext, mView, false, true, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ThemeModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.themeOpen(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void updateUserInfo() {
        // Despite this method's name, the profile reaches the view through getUserInfo; this GET
        // shares the true, false constructor form with the two theme requests above.
        OkGo.<BaseModel<UserInfoModel>>get("https://protocol.service.example/lz/app/user/infoNew")
                .tag(this)
                .execute(new JsonCallback<BaseModel<UserInfoModel>>(mContext, mView, false, true, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<UserInfoModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getUserInfo(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取通用广告位信息
     */
    public void generalBanners(int advertType){
        // advertType is posted unchanged as an int, and the resulting CommonBannerModel goes to
        // the view via generalBanners with the plain three-argument callback.
        OkGo.<BaseModel<CommonBannerModel>>post("https://protocol.service.example/lz/app/adv/generalBanners")
                .params("advertType", advertType)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CommonBannerModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CommonBannerModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.generalBanners(response.body().getResponse());
                        }
                    }
                });
    }
}
