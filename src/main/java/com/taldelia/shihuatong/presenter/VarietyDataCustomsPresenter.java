/*
 * Requests customs and supply indicator data for a product with AesJsonCallback and delivers each
 * payload to a VarietyDataSupplyView. getFrequencies, getOptions and getQuotasList post flat
 * bodies of breed, quota type and filter fields to the supply endpoints. getContiTable and
 * getSeasonTable post a quotaSampleId and a navigation name to the import-export table endpoints.
 * getContiTable picks one of three view methods by navigationName, while every other method maps
 * to a single view method. The presenter holds no state, and a JSONException while building a body
 * is rethrown unchecked before any request is sent.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.VarietyDataQuotasListModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataCustomsPresenter extends BasePresenter<VarietyDataSupplyView> {

    public void getFrequencies(String breedId, String quotaType, String upStreamFilterName, String sampleId, String downStreamFilterName, String custom) {
        // All six strings go at the top level of the body. A null argument leaves its key out,
        // since JSONObject.put with a null value removes the mapping.
        JSONObject params = new JSONObject();
        try {
            params.put("breedId", breedId);
            params.put("quotaType", quotaType);
            params.put("upStreamFilterName", upStreamFilterName);
            params.put("sampleId", sampleId);
            params.put("downStreamFilterName", downStreamFilterName);
            params.put("custom", custom);
            OkGo.<BaseModel<List<String>>>post("https://api.example/lz/app/data/breed/supply/frequencies")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<List<String>>>(mContext, mView, true) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<String>>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getFrequencies(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void getOptions(String breedId, String quotaType, String frequencyName) {
        JSONObject params = new JSONObject();
        try {
            params.put("breedId", breedId);
            params.put("quotaType", quotaType);
            params.put("frequencyName", frequencyName);
            // The four filter fields are sent as empty strings rather than left out, so their keys
            // are always present in the body.
            params.put("upStreamFilterName", "");
            params.put("sampleId", "");
            params.put("downStreamFilterName", "");
            params.put("custom", "");
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/supply/options")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getOptions(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void getQuotasList(String breedId, String quotaType, String frequencyName, String upStreamFilterName, String sampleId, String downStreamFilterName, String custom) {
        JSONObject params = new JSONObject();
        try {
            params.put("breedId", breedId);
            params.put("quotaType", quotaType);
            params.put("frequencyName", frequencyName);
            params.put("upStreamFilterName", upStreamFilterName);
            params.put("sampleId", sampleId);
            params.put("downStreamFilterName", downStreamFilterName);
            params.put("custom", custom);
            // The reply is parsed into a list of VarietyDataQuotasListModel before it reaches the
            // view.
            OkGo.<BaseModel<List<VarietyDataQuotasListModel>>>post("https://api.example/lz/app/data/breed/supply/quotas")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<List<VarietyDataQuotasListModel>>>(mContext, mView, true) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<VarietyDataQuotasListModel>>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getQuotasList(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void getContiTable(String quotaSampleId, String navigationName, String frequencyName, boolean isShowLoading) {
        JSONObject params = new JSONObject();
        try {
            // The window runs from January 1 five years back to the current date, but here the
            // fields are named startDate and endDate, whereas the cost-profit tables use startTime
            // and endTime.
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            // quotaSampleId, navigationName and the dates go at the top level of the body, not
            // inside queryField as in getSeasonTable.
            params.put("quotaSampleId", quotaSampleId);
            params.put("navigationName", navigationName);
            params.put("frequencyName", frequencyName);
            params.put("startDate", startYear + "-01-01");
            params.put("endDate", DateUtils.getCurrentDate());
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/import-export/continuity-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            // navigationName is the method argument captured by the anonymous
                            // callback, so the branch follows the name the request was sent with.
                            // A null name throws NullPointerException here, because a switch on a
                            // String dereferences it.
                            if (mView != null) {
                                // 按导航名称分发结果
                                switch (navigationName) {
                                    // The customs tabs (进口量, 出口量) are flows like 产量 and share
                                    // its table; any other name completes the request without a
                                    // view call.
                                    case "产能":
                                        mView.getCapTable(response.body().getResponse());
                                        break;
                                    case "产能利用率":
                                        mView.getCapUtilRateContiTable(response.body().getResponse());
                                        break;
                                    case "产量":
                                    case "进口量":
                                    case "出口量":
                                        mView.getProductionTable(response.body().getResponse());
                                        break;
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void getSeasonTable(String quotaSampleId, String navigationName, boolean isShowLoading) {
        JSONObject params = new JSONObject();
        try {
            // Only quotaSampleId and navigationName are sent, nested in queryField, with no date
            // range or frequency.
            JSONObject queryField = new JSONObject();
            queryField.put("quotaSampleId", quotaSampleId);
            queryField.put("navigationName", navigationName);
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/import-export/season-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // Every season reply goes to getCapUtilRateSeasonTable, whatever
                                // navigationName was sent.
                                mView.getCapUtilRateSeasonTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
