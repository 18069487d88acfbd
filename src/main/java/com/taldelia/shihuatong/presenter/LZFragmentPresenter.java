/*
 * Loads child channel tabs for a parent id and queries a boolean result for a brand, forwarding
 * each result to an ILZFragmentView when mView is non-null. Both requests go through JsonCallback
 * with the presenter's context and view and are tagged with this presenter.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public class LZFragmentPresenter extends BasePresenter<ILZFragmentView> {
    public void getChannelTabs(String uuid) {
        GetRequest<BaseModel<LevelChannelTabsModel>> request = OkGo.<BaseModel<LevelChannelTabsModel>>get("https://api.example/lz/app/index/getChannelTabs")
                .tag(this)
                .params("parentId", uuid);
        request
                .execute(new JsonCallback<BaseModel<LevelChannelTabsModel>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<LevelChannelTabsModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getChannelTabs(response.body().getResponse());
                        }
                    }
                });

    }

    public void something(String brand) {
        PostRequest<BaseModel<Boolean>> request = OkGo.<BaseModel<Boolean>>post("https://api.example/lz/app/hidden/something")
                .params("brand", brand)
                .tag(this);
        request
                .execute(new JsonCallback<BaseModel<Boolean>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<Boolean>> response) {
                        // This handler does not call super.onSuccess, so the base callback's
                        // success handling is skipped here, unlike in getChannelTabs.
                        if (null != mView) {
                            // booleanValue() unboxes the Boolean payload for the view's primitive
                            // parameter.
                            mView.something(response.body().getResponse().booleanValue());
                        }
                    }
                });
    }
}
