/*
 * Fetches the two pieces a variety detail screen needs, its header and its navigation list, from
 * two separate JSON POST endpoints keyed by the same breedId. Each method builds a JSON body, tags
 * the request with this presenter, and on success hands the unwrapped payload to the attached
 * VarietyDataDetailView. The two calls are independent of each other and may complete in either
 * order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.VarietyDataDetailHeaderModel;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataDetailPresenter extends BasePresenter<VarietyDataDetailView> {

    /**
     * 获取品种头部信息
     */
    public void getHeaderInfo(int breedId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
            // The header request is fixed to priceType 0 and the daily frequency "日度"; callers
            // cannot change either value.
            jsonObject.put("priceType", 0);
            jsonObject.put("frequencyName", "日度");
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, so it is rethrown unchecked and
            // the method needs no throws clause.
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<VarietyDataDetailHeaderModel>> post = OkGo.<BaseModel<VarietyDataDetailHeaderModel>>post("https://protocol.example/lz/app/data/breed/header")
                .upJson(jsonObject)
                .tag(this);
        // The false argument holds back the progress dialog for this call.
        post.execute(new AesJsonCallback<BaseModel<VarietyDataDetailHeaderModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<VarietyDataDetailHeaderModel>> response) {
                super.onSuccess(response);
                // mView is read when the response arrives, so a view that has become null by then
                // receives nothing.
                if (mView != null) {
                    mView.getHeaderInfo(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 获取品种详情导航
     */
    public void getNavigation(int breedId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<List<VarietyDataDetailNavModel>>> post = OkGo.<BaseModel<List<VarietyDataDetailNavModel>>>post("https://protocol.example/lz/app/data/breed/navigation")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<List<VarietyDataDetailNavModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<VarietyDataDetailNavModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getNavigation(response.body().getResponse());
                }
            }
        });
    }

}
