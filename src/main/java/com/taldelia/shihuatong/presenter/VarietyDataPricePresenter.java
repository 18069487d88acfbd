/*
 * Loads three price charts of a variety: a price-info chart, a continuity table and a season
 * table. Each is fetched by a JSON POST whose body nests the query under "queryField". The chart
 * and continuity requests cover a window from 1 January five years back to today, while the season
 * request sends no dates. Every response payload goes untyped, as Object, to the matching
 * VarietyDataPriceView method, and the caller decides per call whether the progress dialog shows.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataPricePresenter extends BasePresenter<VarietyDataPriceView> {

    /**
     * 价格
     * 获取价格图形
     */
    public void getPriceInfoChart(int breedId, String frequencyName, List<String> list, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A year that fails to parse throws NumberFormatException, which the JSONException
            // catch below does not handle, so it escapes the method.
            String currentDate = DateUtils.getCurrentDate();
            String[] split = currentDate.split("-");
            // The window starts on 1 January five years back, so a date of 2024-06-10 gives a
            // start of 2019-01-01 and an end of today. The first dash-separated part of
            // DateUtils.getCurrentDate() must parse as the year.
            int lastYear = Integer.parseInt(split[0]) - 5;

            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            queryField.put("startDate", lastYear + "-01-01");
            // DateUtils.getCurrentDate() is called a second time here, so across midnight the end date can
            // differ from the date the year was taken from.
            queryField.put("endDate", DateUtils.getCurrentDate());

            // avg_line is sent only when Tools.isEmpty reports the list as non-empty; otherwise the key
            // is left out of the body.
            if (!Tools.isEmpty(list)) {
                JSONArray jsonArray = new JSONArray();
                // Entries are copied into the JSON array in list order.
                for (String str : list)
                    jsonArray.put(str);
                queryField.put("avg_line", jsonArray);
            }
            jsonObject.put("queryField", queryField);
            // dataSetId sits at the top level beside queryField, not inside it, and is fixed for
            // this endpoint.
            jsonObject.put("dataSetId", 104);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/analyse/price-info")
                .upJson(jsonObject)
                .tag(this);
        // The caller's isShowProgressDialog flag is forwarded to the callback.
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // The payload is typed Object, so the view must interpret its shape itself.
                if (mView != null)
                    mView.getPriceInfoChart(response.body().getResponse());
            }
        });
    }

    /**
     * 价格
     * 获取价格连续图
     */
    public void getContTable(int breedId, String frequencyName, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            String currentDate = DateUtils.getCurrentDate();
            String[] split = currentDate.split("-");
            // This is the same five-year window as the price chart: a current year of 2023 gives a
            // startDate of 2018-01-01.
            int lastYear = Integer.parseInt(split[0]) - 5;

            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            // navigationName is fixed to "主流价" for both the continuity table and the season table
            // of this presenter.
            queryField.put("navigationName", "主流价");
            queryField.put("frequencyName", frequencyName);
            queryField.put("startDate", lastYear + "-01-01");
            queryField.put("endDate", DateUtils.getCurrentDate());
            // Unlike the price chart, no dataSetId is added; the body holds only queryField.
            jsonObject.put("queryField", queryField);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/price/continuity-table")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null)
                    mView.getContTable(response.body().getResponse());
            }
        });
    }


    /**
     * 价格
     * 获取季节图形
     */
    public void getSeasonTable(int breedId, String frequencyName, boolean isShowProgressDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The season table needs no date range. Only breedId, navigationName and frequencyName
            // are sent.
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("navigationName", "主流价");
            queryField.put("frequencyName", frequencyName);
            jsonObject.put("queryField", queryField);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        PostRequest<BaseModel<Object>> post = OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/data/breed/price/season-table")
                .upJson(jsonObject)
                .tag(this);
        post.execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowProgressDialog) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // Each of the three calls lands in its own view method, so results for different
                // charts stay apart even if they arrive out of order.
                if (mView != null)
                    mView.getSeasonTable(response.body().getResponse());
            }
        });
    }
}
