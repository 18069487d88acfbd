/*
 * Loads one page of hot articles with a POST whose form carries pageNum and a fixed pageSize of
 * 15, then passes the decoded HotInfoModel to the IHotInfoView.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HotInfoModel;

public class HotInfoPresenter extends BasePresenter<IHotInfoView> {

    /**
     * 获取热门资讯列表
     *
     * @param page
     */
    public void getHotInfoList(int page) {
        // Same paging as the hot image list, but sent as POST form parameters rather than a query
        // string.
        PostRequest<BaseModel<HotInfoModel>> request = OkGo.<BaseModel<HotInfoModel>>post("https://protocol.example/lz/app/article/hotArticleList")
                .params("pageNum", page)
                .params("pageSize", 15)
                .tag(this);
        request.execute(new JsonCallback<BaseModel<HotInfoModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<HotInfoModel>> response) {
                // The superclass handler runs first, then the view is null-checked before use.
                super.onSuccess(response);
                if (mView != null) {
                    mView.getHotInfoList(response.body().getResponse());
                }
            }
        });
    }
}
