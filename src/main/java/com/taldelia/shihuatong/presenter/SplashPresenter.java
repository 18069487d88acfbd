/*
 * Issues the splash screen's network requests through OkGo and hands each parsed BaseModel payload
 * to the attached ISplashView: the splash advertisement, an ad click hit, and the latest privacy
 * policy version. Every request is tagged with the presenter, so it can be cancelled by that tag,
 * and runs asynchronously. Results arrive in JsonCallback subclasses that run the superclass
 * handler first and then forward to mView only if it is still non-null. Only the advertisement
 * request has a fallback when the view is gone: it reports to the crash reporter and posts an
 * EBSplashModel on the default EventBus, so a bus subscriber still gets a signal.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.EBSplashModel;
import com.taldelia.shihuatong.model.PolicyVersionModel;
import com.taldelia.shihuatong.model.SplashADVModel;
import com.tencent.bugly.crashreport.CrashReport;

// greenrobot EventBus, the bus SplashActivity subscribes on.
import org.greenrobot.eventbus.EventBus;

/**
 * description：首页广告图 , 闪屏页
 */

public class SplashPresenter extends BasePresenter<ISplashView> {
    /**
     * 获取闪屏的广告数据
     */
    public void getADV() {
        // Sends a fixed screenSize of 720_1334 whatever the device's actual screen is.
        OkGo.<BaseModel<SplashADVModel>>post("https://api.example/lz/app/other/loginAdvertisement")
                .tag(this)
                .params("screenSize", "720_1334")
                .execute(new JsonCallback<BaseModel<SplashADVModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SplashADVModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getADV(response.body().getResponse());
                        } else {
                            // Without a view, success and failure take the same path, a caught
                            // exception logged to the crash reporter plus an EBSplashModel on the
                            // bus, and the response content itself is dropped.
                            CrashReport.postCatchedException(new Exception("mView is null"));
                            EventBus.getDefault().post(new EBSplashModel());
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<SplashADVModel>> response) {
                        super.onError(response);
                        if (null != mView) {
                            mView.getADVError();
                        } else {
                            CrashReport.postCatchedException(new Exception("mView is null"));
                            EventBus.getDefault().post(new EBSplashModel());
                        }
                    }
                });
    }

    /**
     * 发送点击统计次数
     */
    public void advHit(long advId) {
        // Sends advId as a query parameter; success only notifies the view through
        // statisticsSuccess.
        OkGo.<BaseModel<Object>>get("https://api.example/lz/app/adv/hits")
                .tag(this)
                .params("advId", advId)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.statisticsSuccess();
                        }
                    }

                    // The empty body does not call super.onError, so whatever the base callback
                    // does on errors is skipped and a failed hit leaves no trace.
                    @Override
                    public void onError(Response<BaseModel<Object>> response) {
                    }
                });
    }

    /**
     * 获取隐私政策最新版本号
     */
    public void getPolicyVersion() {
        // Only success is overridden, so a failure falls to JsonCallback's own onError and the
        // view gets no policy-version callback.
        OkGo.<BaseModel<PolicyVersionModel>>get("https://api.example/lz/app/other/getLastPrivacyVersion")
                .tag(this)
                .execute(new JsonCallback<BaseModel<PolicyVersionModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<PolicyVersionModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getPolicyVersion(response.body().getResponse());
                        }
                    }
                });
    }
}
