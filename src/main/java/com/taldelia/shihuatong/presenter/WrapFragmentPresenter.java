/*
 * Fetches two sets of switches through OkGo and hands each to the view: getNoLoginSwitch reads the
 * no-login URL, getLoginSwitch the login one. Both requests are tagged with this presenter, so
 * OkGo can cancel them by that tag. Both parse into BaseModel<SwitchAllModel> through
 * JsonCallback. The two calls are independent and may finish in either order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.Urls;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.SwitchAllModel;

/**
 * Home shell switches: the ones every user gets (AI assistant entry) and the ones that depend on
 * the log-in (AI permission, data tab).
 */
public class WrapFragmentPresenter extends BasePresenter<IWrapFragmentView> {

    public void getNoLoginSwitch() {
        OkGo.<BaseModel<SwitchAllModel>>get(Urls.noLoginSwitchesUrl)
                .tag(this)
                .execute(new JsonCallback<BaseModel<SwitchAllModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SwitchAllModel>> response) {
                        // The base JsonCallback handling runs first. The view then hears only if
                        // mView is still set and the payload is non-null, so a missing payload
                        // produces no callback at all.
                        super.onSuccess(response);
                        if (mView != null && response.body().getResponse() != null) {
                            mView.getNoLoginSwitch(response.body().getResponse());
                        }
                    }
                });
    }

    public void getLoginSwitch() {
        OkGo.<BaseModel<SwitchAllModel>>get(Urls.needLoginSwitchesUrl)
                .tag(this)
                .execute(new JsonCallback<BaseModel<SwitchAllModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SwitchAllModel>> response) {
                        super.onSuccess(response);
                        if (mView != null && response.body().getResponse() != null) {
                            mView.getLoginSwitch(response.body().getResponse());
                        }
                    }
                });
    }
}
