/*
 * Loads data for a price-fluctuation screen: a paged history list, the latest cards of one item,
 * the price analysis of a topic, and rise or fall rankings. Each method fires one OkGo request
 * tagged with this presenter and hands the unwrapped response body to the matching
 * IPriceFluctuationsView method. Every callback calls super.onSuccess first and reaches the view
 * only while mView is non-null. The methods share no state beyond the inherited mContext and
 * mView, so they can be called in any order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;
import com.taldelia.shihuatong.model.PriceFluctuationsAnalysisModel;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceFluctuationsPresenter extends BasePresenter<IPriceFluctuationsView> {

    //获取历史列表
    public void getHistoryList(int pageNum) {
        // specialType is fixed at 2 and pageSize at 20, so callers only advance pageNum and each
        // page holds up to 20 entries.
        OkGo.<BaseModel<ChainAnalysisHistoryModel>>post("https://protocol.example/lz/app/specialManage/list")
                .params("specialType", 2)//固定价
                .params("pageNum", pageNum)
                .params("pageSize", 20)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ChainAnalysisHistoryModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ChainAnalysisHistoryModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getHistoryList(response.body().getResponse());
                        }
                    }
                });
    }

    //获取主题最新
    public void getCurrentList(int specialManageId) {
        // The item id goes out as a form param of the POST, and the resulting model reaches
        // getCurrentList unchanged.
        OkGo.<BaseModel<ChainAnalysisCurrentModel>>post("https://protocol.example/lz/app/specialManage/cardsInfo")
                .params("specialManageId", specialManageId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ChainAnalysisCurrentModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ChainAnalysisCurrentModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCurrentList(response.body().getResponse());
                        }
                    }
                });
    }

    //获取价格分析数据
    public void getPriceAnalysis(int topicId) {
        // Unlike the two calls above, this one is a GET and builds JsonCallback with its
        // six-argument constructor.
        OkGo.<BaseModel<PriceFluctuationsAnalysisModel>>get("https://protocol.example/lz/app/priceTopic/getPriceAnalysis")
                .params("topicId", topicId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PriceFluctuationsAnalysisModel>>(mContext, mView, false, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceFluctuationsAnalysisModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getPriceAnalysis(response.body().getResponse());
                        }
                    }
                });
    }

    /*
     * 获取格局排行榜
     * @param topicId 价格行情id
     * @param type（1涨幅榜 -1跌幅榜）
     */
    public void getRankingList(int topicId, int type) {
        // This endpoint takes a JSON body rather than form params, so topicId and type are packed
        // into a JSONObject before the request is built. The catch turns the checked JSONException
        // from put into an unchecked one, which keeps the method signature free of it.
        JSONObject object = new JSONObject();
        try {
            object.put("topicId", topicId);
            object.put("type", type);
            OkGo.<BaseModel<List<PriceFluctuationsRankingModel>>>post("https://protocol.example/lz/app/priceTopic/getRankingList")
                    .upJson(object)
                    .tag(this)
                    .execute(new JsonCallback<BaseModel<List<PriceFluctuationsRankingModel>>>(mContext, mView, false, false, 1, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<PriceFluctuationsRankingModel>>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // type picks the view target: 1 goes to the rise list and -1 goes
                                // to the fall list. Any other value drops the result without
                                // notifying the view.
                                if (type == 1) {
                                    mView.getRankingRiseList(response.body().getResponse());
                                } else if (type == -1) {
                                    mView.getRankingFallList(response.body().getResponse());
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
