/*
 * Loads a paged article list for a channel with a GET and reports an advertisement click, passing
 * results to an IInformationFragmentView. Both requests go through JsonCallback with the
 * presenter's context and view. On success the base handler runs first, and the view is called
 * only while mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.InformationListModel;

public class InformationFragmentPresenter extends BasePresenter<IInformationFragmentView> {

    public void getInformations(String channelId, int pageNum, boolean showDialog) {
        // The page size is 15. The request is tagged null, so cancelling by this presenter's tag
        // does not stop it.
        GetRequest request = OkGo.get("https://api.example/lz/app/index/getArticles")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .params("channelId", channelId)
                .tag(null);

        request
                .execute(new JsonCallback<BaseModel<InformationListModel>>(mContext, mView, false, 1) {

                    @Override
                    public void onSuccess(Response<BaseModel<InformationListModel>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.getInformations(response.body().getResponse());
                        }
                    }
                });
    }


    /**
     * 广告点击统计
     * @param advId 广告位id
     */
    public void advHit(long advId) {
        GetRequest request = OkGo.get("https://api.example/lz/app/adv/hits")
                .params("advId", advId)
                .tag(this);
        request
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.statisticsSuccess();
                        }
                    }

                    // This empty onError overrides the base handler without calling super, so a
                    // failed click report is dropped without notifying the view.
                    @Override
                    public void onError(Response<BaseModel<Object>> response) {
                    }
                });

    }
}
