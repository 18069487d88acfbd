/*
 * Posts two product requests with AesJsonCallback and passes each untyped payload to
 * VarietyDataDemandView. getFrequency sends the breedId together with a fixed dataSetId. getTable
 * sends the breed, the frequency and the fixed navigation name 表观消费量 over a five-year window.
 * Neither method keeps state, and both rethrow a JSONException from building the body as
 * RuntimeException before any request is sent.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataDemandPresenter extends BasePresenter<VarietyDataDemandView> {

    public void getFrequency(int breedId) {
        JSONObject params = new JSONObject();
        try {
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            params.put("queryField", queryField);
            // dataSetId is placed beside queryField at the top level, not inside it.
            params.put("dataSetId", 329);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/analyse/price-info")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getFrequency(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void getTable(int breedId, String frequencyName, boolean isShowLoading) {
        JSONObject params = new JSONObject();
        try {
            // This uses the same five-year window as the other table requests, from January 1 of
            // the current year minus five up to DateUtils.getCurrentDate().
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            // The navigation name is fixed here. VarietyDataCustomsPresenter instead takes it as
            // an argument and sends its table fields at the top level rather than inside
            // queryField.
            queryField.put("navigationName", "表观消费量");
            queryField.put("startDate", startYear + "-01-01");
            queryField.put("endDate", DateUtils.getCurrentDate());
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/import-export/continuity-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // The reply goes to the view untyped, without any parsing here.
                                mView.getTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
