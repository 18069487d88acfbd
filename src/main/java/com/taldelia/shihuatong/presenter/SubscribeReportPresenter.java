/*
 * Loads the report screen for a product and forwards each result to ISubscribeReportView while
 * mView is non-null. First come the header entries for a productId, then paged article content for
 * a chosen channel. The header call posts a JSON body and goes through AesJsonCallback. The
 * article call posts form parameters through the plain JsonCallback, so the two responses follow
 * different callback paths.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.SubscribedReportHeaderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * description:查看报告
 */

public class SubscribeReportPresenter extends BasePresenter<ISubscribeReportView> {

    /**
     * 查看报告 title
     *
     * @param productId
     */
    public void getReportListHeader(String productId) {
        // The try covers building the JSONObject, whose put declares JSONException, and the
        // request setup; a caught exception is only printed and no request or view callback
        // follows. Exceptions thrown later inside the asynchronous onSuccess are outside this
        // block.
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("productId", productId);
            OkGo.<BaseModel<List<SubscribedReportHeaderModel>>>post("https://api.example/lz/app/product/report-list")
                    .tag(this)
                    .upJson(paramsJson)
                    .execute(new AesJsonCallback<BaseModel<List<SubscribedReportHeaderModel>>>(mContext, mView, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<SubscribedReportHeaderModel>>> response) {
                            // No super.onSuccess here, unlike getArticle, so the base callback's
                            // success handling is bypassed for the header list.
                            if (null != mView) {
                                mView.getReportListHeader(response.body().getResponse());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看报告 content
     *
     * @param channelId
     * @param pageNum
     * @param show      是否显示progressDialog
     */
    public void getArticle(String channelId, int pageNum, boolean show) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        // pageNum becomes text by concatenation, so page 3 is sent as "3", paired with a fixed
        // pageSize of "20".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        OkGo.<BaseModel<ArticleModel>>post("https://api.example/lz/app/article")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, show) {
                    @Override
                    public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getArticle(response.body().getResponse());
                        }
                    }
                });
    }

}
