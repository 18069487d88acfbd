/*
 * Drives the subscribed-topic article feed for an IInformationView. Two overloads fetch a
 * keyword-filtered page, two GETs subscribe to or unsubscribe from a topic by unitId, and one GET
 * loads recommended topics. Every request runs through a JsonCallback built from mContext and
 * mView. Its onSuccess calls the base handler first and then, while mView is non-null, forwards
 * either the unwrapped payload or a no-argument success signal. Both list overloads hit the same
 * endpoint and report to the same getInformationList callback, so the view receives their results
 * identically.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ConcernMessageModel;
import com.taldelia.shihuatong.model.RecommendUnitModel;

public class InformationPresenter extends BasePresenter<IInformationView> {

    public void getInformation(boolean showDialog, String keyword, int pageNum) {
        // The page size is 20, versus 15 in the two-argument overload below. A view that mixes
        // both overloads gets pages of different lengths for the same pageNum.
        PostRequest request = OkGo.post("https://api.example/lz/app/article/myunit/list")
                .params("pageNum", pageNum)
                .params("pageSize", 20)
                .params("keyword", keyword)
                .tag(null);
        request
                .execute(new JsonCallback<BaseModel<ConcernMessageModel>>(mContext, mView, showDialog) {

                    @Override
                    public void onSuccess(Response<BaseModel<ConcernMessageModel>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.getInformationList(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * This overload sends the keyword but not showDialog: it requests a 15-item page filtered by
     * keyword and shows no dialog.
     */
    public void getInformation(String keyword, int pageNum) {
        PostRequest request = OkGo.post("https://api.example/lz/app/article/myunit/list")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .params("keyword", keyword)
                .tag(null);
        request
                .execute(new JsonCallback<BaseModel<ConcernMessageModel>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<ConcernMessageModel>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.getInformationList(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 取消订阅
     * @param unitId 话题ID
     */
    public void infoUnitUnSub(int unitId){

        GetRequest<BaseModel<Object>> request = OkGo.<BaseModel<Object>>get("https://api.example/lz/app/article/infoUnit/unSub")
                .params("unitId", unitId)
                .tag(this);

        request
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {

                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            // Only a signal is sent and the response payload is ignored, so any
                            // subscription state shown on screen is left to the view to update.
                            mView.unSubSuccess();
                        }
                    }

                });
    }

    /**
     * 订阅
     * @param unitId 话题ID
     */
    public void infoUnitSub(int unitId){

        GetRequest<BaseModel<Object>> request = OkGo.<BaseModel<Object>>get("https://api.example/lz/app/article/infoUnit/sub")
                .params("unitId", unitId)
                .tag(this);

        request
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {

                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.subSuccess();
                        }
                    }

                });
    }

    /**
     * 推荐订阅话题列表
     */
    public void getRecommendUnitList(){

        GetRequest<BaseModel<RecommendUnitModel>> request = OkGo.<BaseModel<RecommendUnitModel>>get("https://api.example/lz/app/article/recommend/unitInfoList")
                .tag(this);

        request
                .execute(new JsonCallback<BaseModel<RecommendUnitModel>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<RecommendUnitModel>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            // The whole RecommendUnitModel payload is handed over without
                            // inspection.
                            mView.getRecommendUnitList(response.body().getResponse());
                        }
                    }
                });
    }
}
