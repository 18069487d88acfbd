/*
 * Posts a URL together with hot-spot and special-manage IDs to fetch one special article's
 * details, then hands the decoded ChainDetailModel to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ChainDetailModel;

public class ChainAnalysisDetailPresenter extends BasePresenter<IChainAnalysisDetailView> {
    public void specialArticleDetails(String url,int hotSpotId,int specialManageId){
        // This request uses the four-argument JsonCallback constructor with an extra 1, unlike the
        // three-argument form used by the list calls in ChainAnalysisPresenter, so copying it
        // elsewhere carries that argument along.
        OkGo.<BaseModel<ChainDetailModel>>post("https://protocol.service.example/lz/web/app/article/specialArticleDetails")
                .params("url", url)
                .params("hotSpotId", hotSpotId)
                .params("specialManageId", specialManageId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ChainDetailModel>>(mContext, mView, false, 1) {
                    @Override
                    public void onSuccess(Response<BaseModel<ChainDetailModel>> response) {
                        super.onSuccess(response);
                        if(mView != null){
                            mView.specialArticleDetails(response.body().getResponse());
                        }
                    }
                });
    }
}
