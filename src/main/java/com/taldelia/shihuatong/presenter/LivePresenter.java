/*
 * Requests one page of the live feed, sent as "page" with 20 items per page, and hands the
 * unwrapped LiveModel to an ILiveView while mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.LiveModel;

public class LivePresenter extends BasePresenter<ILiveView> {
    public void getLiveFeed(int page) {
        PostRequest<BaseModel<LiveModel>> request = OkGo.<BaseModel<LiveModel>>post("https://api.example/lz/applive/app/live/list/")
                .params("page", page)
                .params("pageSize", 20)
                .tag(this);
        request.execute(new JsonCallback<BaseModel<LiveModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<LiveModel>> response) {
                // This handler skips super.onSuccess, so the base callback's success handling does
                // not run for the feed.
                if (null != mView) {
                    mView.getLiveFeed(response.body().getResponse());
                }
            }
        });
    }
}
