/*
 * Requests the recommended units list with a GET and, after the base JsonCallback success
 * handling, hands the RecommendUnitModel payload to ISubscribeFollowView if a view is still
 * attached. Only success is overridden, so failures are left to JsonCallback's default onError and
 * the view gets no error callback of its own.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.RecommendUnitModel;

public class SubscribeFollowPresenter extends BasePresenter<ISubscribeFollowView> {

    /**
     * 推荐关注
     */
    public void getRecommendUnitList() {
        OkGo.<BaseModel<RecommendUnitModel>>get("https://api.example/lz/app/article/recommend/unitInfoList")
                .tag(this)
                .execute(new JsonCallback<BaseModel<RecommendUnitModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<RecommendUnitModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getRecommendUnitList(response.body().getResponse());
                        }
                    }
                });

    }
}
