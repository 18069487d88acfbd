/*
 * Drives the inventory filters and chart against the supply endpoints, sending an "invType" key
 * where the supply presenter sends "quotaType". getFrequencies, getOptions and getQuotasList
 * forward the caller's filter values in flat JSON bodies, and getContiTable fetches a five-year
 * continuity series for one quotaSampleId. The methods are independent of each other. Nothing here
 * enforces an order, and each call's filter values come from the caller, not from state kept in
 * this presenter. All results go to a VarietyDataSupplyView.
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

/**
 * Typed to VarietyDataSupplyView, the same view interface the supply presenter uses, so inventory
 * results arrive through its methods.
 */
public class VarietyDataStockPresenter extends BasePresenter<VarietyDataSupplyView> {

    /**
     * 库存
     * 获取-频率选项
     */
    public void getFrequencies(String breedId, String invType, String upStreamFilterName, String sampleId,
                               String downStreamFilterName, String custom) {
        JSONObject jsonObject = new JSONObject();
        try {
            // breedId is a String here, whereas the detail and price presenters take an int, so
            // the JSON value is sent as a string.
            jsonObject.put("breedId", breedId);
            jsonObject.put("invType", invType);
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
        // This call and getQuotasList turn the progress dialog on with true, while getOptions
        // passes false.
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
     * 库存
     * 获取级联查询
     */
    public void getOptions(String breedId, String invType, String frequencyName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("breedId", breedId);
            jsonObject.put("invType", invType);
            jsonObject.put("frequencyName", frequencyName);
            // The four cascade filters are sent as empty strings rather than left out. Only
            // breedId, invType and frequencyName carry caller values.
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
     * 库存
     * 获取指标查询
     */
    public void getQuotasList(String breedId, String invType, String frequencyName, String upStreamFilterName,
                              String sampleId, String downStreamFilterName, String custom) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends the frequency request's six keys plus frequencyName, each forwarded unchanged
            // from the caller.
            jsonObject.put("breedId", breedId);
            jsonObject.put("invType", invType);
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
     * 库存
     * 获取库存连续图
     */
    public void getContiTable(String quotaSampleId, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            String currentDate = DateUtils.getCurrentDate();
            String[] split = currentDate.split("-");
            // The window starts on 1 January five years before the current year, so 2022 gives
            // 2017-01-01. A non-numeric year throws NumberFormatException, which the JSONException
            // catch does not cover.
            int lastYear = Integer.parseInt(split[0]) - 5;

            // This body is flat, with no queryField wrapper, and it carries no frequencyName.
            jsonObject.put("quotaSampleId", quotaSampleId);
            // navigationName is fixed to "库存" here.
            jsonObject.put("navigationName", "库存");
            jsonObject.put("startDate", lastYear + "-01-01");
            // The end date comes from a second DateUtils.getCurrentDate() call, not from
            // currentDate.
            jsonObject.put("endDate", DateUtils.getCurrentDate());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/supply/continuity-table")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // The inventory continuity payload is delivered through getCapTable, the same
                    // view method the supply presenter uses for its "产能" series.
                    mView.getCapTable(response.body().getResponse());
                }
            }
        });
    }

}
