/*
 * Loads supply data for a variety through filter lookups and two chart requests, posting JSON with
 * a "quotaType" key to the supply endpoints. getFrequencies, getOptions and getQuotasList pass the
 * caller's filter values into flat JSON bodies. getContiTable and getSeasonTable fetch chart data
 * for one quotaSampleId. The continuity response goes to one of three view methods, chosen by the
 * navigationName given to the call, while the season response always goes to a single method.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.VarietyDataQuotasListModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataSupplyPresenter extends BasePresenter<VarietyDataSupplyView> {

    /**
     * 供应
     * 获取-频率选项
     */
    public void getFrequencies(String breedId, String quotaType, String upStreamFilterName, String sampleId,
                               String downStreamFilterName, String custom) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
            // quotaType takes the place of the stock presenter's invType against the same endpoint
            // URL.
            jsonObject.put("quotaType", quotaType);
            jsonObject.put("upStreamFilterName", upStreamFilterName);
            jsonObject.put("sampleId", sampleId);
            jsonObject.put("downStreamFilterName", downStreamFilterName);
            jsonObject.put("custom", custom);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<List<String>>> post = OkGo.<BaseModel<List<String>>>post("https://protocol.example/lz/app/data/breed/supply/frequencies")
                .upJson(jsonObject)
                .tag(this);
        // true turns the progress dialog on for this call, whatever the caller's context.
        post.execute(new AesJsonCallback<BaseModel<List<String>>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<List<String>>> response) {
                super.onSuccess(response);
                if (mView != null)
                    mView.getFrequencies(response.body().getResponse());
            }
        });
    }

    /**
     * 供应
     * 获取级联查询
     */
    public void getOptions(String breedId, String quotaType, String frequencyName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
            jsonObject.put("quotaType", quotaType);
            jsonObject.put("frequencyName", frequencyName);
            // The four filters are sent as empty strings, so only breedId, quotaType and
            // frequencyName vary for the options query.
            jsonObject.put("upStreamFilterName", "");
            jsonObject.put("sampleId", "");
            jsonObject.put("downStreamFilterName", "");
            jsonObject.put("custom", "");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/supply/options")
                .upJson(jsonObject)
                .tag(this);
        // No progress dialog is shown while the options load.
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null)
                    mView.getOptions(response.body().getResponse());
            }
        });
    }

    /**
     * 供应
     * 获取指标查询
     */
    public void getQuotasList(String breedId, String quotaType, String frequencyName, String upStreamFilterName,
                              String sampleId, String downStreamFilterName, String custom) {
        JSONObject jsonObject = new JSONObject();
        try {
            // All seven values are forwarded as given; the method does no validation or defaulting
            // of its own.
            jsonObject.put("breedId", breedId);
            jsonObject.put("quotaType", quotaType);
            jsonObject.put("frequencyName", frequencyName);
            jsonObject.put("upStreamFilterName", upStreamFilterName);
            jsonObject.put("sampleId", sampleId);
            jsonObject.put("downStreamFilterName", downStreamFilterName);
            jsonObject.put("custom", custom);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<List<VarietyDataQuotasListModel>>> post = OkGo.<BaseModel<List<VarietyDataQuotasListModel>>>post("https://protocol.example/lz/app/data/breed/supply/quotas")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<List<VarietyDataQuotasListModel>>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<List<VarietyDataQuotasListModel>>> response) {
                super.onSuccess(response);
                if (mView != null)
                    mView.getQuotasList(response.body().getResponse());
            }
        });
    }

    /**
     * 供应
     * 获取连续图
     */
    public void getContiTable(String quotaSampleId, String navigationName, String frequencyName, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            String currentDate = DateUtils.getCurrentDate();
            String[] split = currentDate.split("-");
            // With a current date of 2021-03-15 the window runs from 2016-01-01 to today. A year
            // that does not parse throws NumberFormatException, which escapes the JSONException
            // catch.
            int lastYear = Integer.parseInt(split[0]) - 5;

            // The body is flat: quotaSampleId, navigationName and frequencyName sit at the top
            // level, with no queryField wrapper.
            jsonObject.put("quotaSampleId", quotaSampleId);
            jsonObject.put("navigationName", navigationName);
            jsonObject.put("frequencyName", frequencyName);
            jsonObject.put("startDate", lastYear + "-01-01");
            // endDate is taken from a fresh call rather than reused from currentDate.
            jsonObject.put("endDate", DateUtils.getCurrentDate());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/supply/continuity-table")
                .upJson(jsonObject)
                .tag(this);
        // The caller's isShowProgressDialog flag is forwarded for both chart requests.
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // navigationName is the captured method argument. A null value throws
                    // NullPointerException here, and any value other than the three cases passes
                    // nothing to the view.
                    switch (navigationName) {
                        case "产能":
                            mView.getCapTable(response.body().getResponse());
                            break;
                        case "产能利用率":
                            // The switch matches whole strings, not prefixes, so "产能利用率" lands
                            // here and never in the "产能" case above.
                            mView.getCapUtilRateContiTable(response.body().getResponse());
                            break;
                        case "产量":
                            mView.getProductionTable(response.body().getResponse());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 供应
     * 获取季节图
     */
    public void getSeasonTable(String quotaSampleId, String navigationName, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject queryField = new JSONObject();
            // Unlike getContiTable, the season body nests its fields under queryField and sends no
            // dates or frequencyName.
            queryField.put("quotaSampleId", quotaSampleId);
            queryField.put("navigationName", navigationName);
            jsonObject.put("queryField", queryField);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/supply/season-table")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // The season payload always goes to getCapUtilRateSeasonTable, whatever
                // navigationName was sent.
                if (mView != null)
                    mView.getCapUtilRateSeasonTable(response.body().getResponse());
            }
        });
    }

}
