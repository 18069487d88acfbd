/*
 * Fetches the sections of a breed's comprehensive analysis screen and hands each result to a
 * CompAnalysisView. Every method follows one pattern: it builds an OkGo POST with a JSON body,
 * tags it with this presenter, and runs it with an AesJsonCallback. On success it checks that
 * mView is not null and passes the payload from getResponse() to one view method. getLayout is the
 * only method that builds its own body; the others send the caller's requestJson string unchanged.
 * getPriceInfoChart serves many charts from one endpoint and routes each result by a type code
 * that is never sent to the server.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.VarietyConsumptionProportionModel;
import com.taldelia.shihuatong.model.VarietyPricePredictionModel;
import com.taldelia.shihuatong.model.VarietyProductProcessModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompAnalysisPresenter extends BasePresenter<CompAnalysisView> {

    /**
     * 综合信息布局
     */
    public void getLayout(int breedId) {
        // The body holds only breedId, so breedId 5 is sent as {"breedId":5}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
            // Tagging with this presenter lets OkGo cancel the request by that tag. The generic
            // type tells the callback to expect a String payload, which is what the view's
            // getLayout takes.
            PostRequest postRequest = OkGo.<BaseModel<String>>post("https://protocol.example/lz/app/data/breed/analyse/layout")
                    .upJson(jsonObject)
                    .tag(this);
            // The third argument is false here, in the same slot that other methods fill with a
            // showDialog or showLoading flag.
            postRequest.execute(new AesJsonCallback<BaseModel<String>>(mContext, mView, false) {
                @Override
                public void onSuccess(Response<BaseModel<String>> response) {
                    super.onSuccess(response);
                    // The response arrives asynchronously, so the view reference can be null by
                    // then; in that case the result is dropped.
                    if (mView != null) {
                        mView.getLayout(response.body().getResponse());
                    }
                }
            });
        } catch (JSONException e) {
            // The checked JSONException from put is rethrown unchecked, so it surfaces instead of
            // being ignored.
            throw new RuntimeException(e);
        }
    }

    /**
     * 价格信息
     */
    public void getPriceInfoChart(String requestJson, int type, boolean showDialog) {
        // All chart types share this endpoint. The payload stays a plain Object, so each receiving
        // view method must interpret its own shape.
        PostRequest postRequest = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/analyse/price-info")
                .upJson(requestJson)
                .tag(this);
        // showDialog is passed straight to the callback, so the caller decides per request.
        postRequest.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, showDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // type is used only here, after the response returns, to pick the receiving
                    // view method. For example, type 24 delivers to getPriceKChart and type 9 to
                    // getImpExpCompareChart. The cases are keyed on these numbers, so adding a
                    // chart needs a new case with its code.
                    switch (type) {
                        case 19://国内价格概况
                            mView.getPriceContChart(response.body().getResponse());
                            break;
                        case 73://不同技术利润
                            mView.getDifferentTechProfit(response.body().getResponse());
                            break;
                        case 485://开工率概况
                            mView.getCapUtilContChart(response.body().getResponse());
                            break;
                        case 36://不同流程成本
                            mView.getDifferentProcCost(response.body().getResponse());
                            break;
                        case 486://开工率对比
                            mView.getCapUtilCompareChart(response.body().getResponse());
                            break;
                        case 9://进出口对比
                            mView.getImpExpCompareChart(response.body().getResponse());
                            break;
                        case 8://进出口概况
                            mView.getImpExpConthart(response.body().getResponse());
                            break;
                        case 24://价格K线图
                            mView.getPriceKChart(response.body().getResponse());
                            break;
                        case 34://进出口分析
                            mView.getImpExpAnalysis(response.body().getResponse());
                            break;
                        case 2://供应动态
                            mView.getSupplyTrend(response.body().getResponse());
                            break;
                        case 13://表观消费量
                            mView.getApparentCons(response.body().getResponse());
                            break;
                        case 17://库存
                            mView.getInventory(response.body().getResponse());
                            break;
                        // Any other type code drops the response without notifying the view.
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 历年价格对比（曲线）
     */
    public void getPriceCompareCurve(String requestJson) {
        // Uses a separate year-by-year endpoint and always passes true where other methods pass
        // their dialog flag.
        PostRequest postRequest = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/analyse/compare-price-by-year-info")
                .upJson(requestJson)
                .tag(this);
        postRequest.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPriceCompareChart(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 消费构成
     */
    public void getConsumeStructure(String requestJson) {
        // The generic type declares a list of consumption proportion models, which is exactly what
        // the view's getConsumeStructure receives.
        PostRequest postRequest = OkGo.<BaseModel<List<VarietyConsumptionProportionModel>>>post("https://protocol.example/lz/app/data/breed/analyse/consume-structure")
                .upJson(requestJson)
                .tag(this);
        postRequest.execute(new AesJsonCallback<BaseModel<List<VarietyConsumptionProportionModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<VarietyConsumptionProportionModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getConsumeStructure(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 产品流程
     */
    public void getProductProcess(String requestJson, boolean showLoading) {
        // showLoading fills the same callback slot that getPriceInfoChart fills with showDialog.
        PostRequest postRequest = OkGo.<BaseModel<List<VarietyProductProcessModel>>>post("https://protocol.example/lz/app/data/breed/analyse/product-process")
                .upJson(requestJson)
                .tag(this);
        postRequest.execute(new AesJsonCallback<BaseModel<List<VarietyProductProcessModel>>>(mContext, mView, showLoading) {
            @Override
            public void onSuccess(Response<BaseModel<List<VarietyProductProcessModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getProductProcess(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 价格预测
     */
    public void getPricePrediction(String requestJson) {
        // As in getConsumeStructure, the payload is typed as a list and passed to the view as is.
        PostRequest postRequest = OkGo.<BaseModel<List<VarietyPricePredictionModel>>>post("https://protocol.example/lz/app/data/breed/analyse/price-forecast")
                .upJson(requestJson)
                .tag(this);
        postRequest.execute(new AesJsonCallback<BaseModel<List<VarietyPricePredictionModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<VarietyPricePredictionModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPricePrediction(response.body().getResponse());
                }
            }
        });
    }

}
