/*
 * Requests one page of the travel feed and hands the decoded response to the attached view. The
 * request is tagged with the presenter, so OkGo can cancel it by that tag.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.MultitudeTravelsModel;

public class MultitudeTravelsPresenter extends BasePresenter<IMultitudeTravelsView> {

    /**
     * nextPage is sent as pageNum with a fixed pageSize of 20, so the caller keeps the page
     * counter.
     */
    public void getMultitudeTravelsFeed(int nextPage) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<BaseModel<MultitudeTravelsModel>>post("https://protocol.petroapp.example/api/travel/list")
                .params("pageNum", nextPage))
                .params("pageSize", 20))
                .tag(this))
                .execute(new JsonCallback<BaseModel<MultitudeTravelsModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MultitudeTravelsModel>> response) {
                        // This callback does not call super.onSuccess. When mView is null as the
                        // reply arrives, the result is dropped.
                        if (mView != null) {
                            mView.getMutitudeTravelsFeed(response.body().getResponse());
                        }
                    }
                });
    }
}
