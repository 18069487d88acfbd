/*
 * Loads one page of hot image items with a GET whose query carries pageNum and a fixed pageSize of
 * 15, then passes the decoded HotImageModel to the IHotImageView.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HotImageModel;

public class HotImagePresenter extends BasePresenter<IHotImageView> {

    /**
     * 获取热门推荐列表
     *
     * @param page
     */
    public void getHotInfoList(int page) {
        // Tagged with this presenter so the request can be cancelled by tag.
        GetRequest<BaseModel<HotImageModel>> request = OkGo.<BaseModel<HotImageModel>>get("https://protocol.example/lz/app/article/getHotImgList")
                .params("pageNum", page)
                .params("pageSize", 15)
                .tag(this);
        request.execute(new JsonCallback<BaseModel<HotImageModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<HotImageModel>> response) {
                // The superclass handler runs first; the view is then null-checked because the
                // response arrives asynchronously.
                super.onSuccess(response);
                if (mView != null) {
                    mView.getHotImageList(response.body().getResponse());
                }
            }
        });
    }
}
