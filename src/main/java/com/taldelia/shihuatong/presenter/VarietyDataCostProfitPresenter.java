/*
 * Builds JSON bodies for one product's cost and profit data, posts them with AesJsonCallback and
 * hands each payload to VarietyDataCostProfitView. Two methods fetch filter lists, process entries
 * and frequency strings. Four fetch tables for a chosen frequencyName and process ids, over a
 * window from January 1 five years back to the current date. The presenter keeps no state, so the
 * caller carries its selections from one call to the next. A JSONException while building a body
 * is rethrown unchecked before any request is sent.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VarietyDataCostProfitPresenter extends BasePresenter<VarietyDataCostProfitView> {
    /**
     * 工艺筛选
     *
     * @param breedId 品种id
     */
    public void getProcessFilter(int breedId) {
        // Unlike the other requests here, breedId and a fixed type of 2 sit at the top level of
        // the body, not inside queryField.
        JSONObject params = new JSONObject();
        try {
            params.put("breedId", breedId);
            params.put("type", 2);
            // The reply is parsed as a list of ListDictDataBean entries and handed to the view
            // unchanged.
            OkGo.<BaseModel<List<VarietyDataDetailInteractorsBean.ListDictDataBean>>>post("https://api.example/lz/app/data/breed/cost-profit/process")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<List<VarietyDataDetailInteractorsBean.ListDictDataBean>>>(mContext, mView, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<VarietyDataDetailInteractorsBean.ListDictDataBean>>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getProcessFilter(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSONException from building the body is rethrown as RuntimeException before
            // execute runs, so no request goes out.
            throw new RuntimeException(e);
        }
    }

    /**
     * 盈利趋势
     *
     * @param breedId       品种id
     * @param frequencyName 频度
     * @param processIds    工艺id
     */
    public void getTrendTable(int breedId, String frequencyName, List<String> processIds, boolean isShowLoading) {
        JSONObject params = new JSONObject();
        try {
            // The start year is the current year minus five, taken from the first '-' field of
            // DateUtils.getCurrentDate(). For example, "2024-05-10" gives a start of "2019-01-01". This assumes
            // it returns a string that starts with the year.
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            // Each process id is copied into a JSON array in list order. An empty list sends an
            // empty array, and a null list throws NullPointerException before any request.
            JSONArray ids = new JSONArray();
            for (String id : processIds) {
                ids.put(id);
            }
            queryField.put("processIds", ids);
            queryField.put("startTime", startYear + "-01-01");
            // The end of the range is the same DateUtils.getCurrentDate() value used to find the start year.
            queryField.put("endTime", DateUtils.getCurrentDate());
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/cost-profit/trend-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // The trend payload stays an untyped Object, and parsing it is
                                // left to the view.
                                mView.getTrendTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 成本结构
     *
     * @param breedId       品种id
     * @param frequencyName 频度
     * @param processId     工艺id
     */
    public void getStructureTable(int breedId, String frequencyName, String processId, boolean isShowLoading) {
        JSONObject params = new JSONObject();
        try {
            // This is the same five-year start as the trend request: a current date of 2025-11-03
            // gives startTime 2020-01-01 and endTime 2025-11-03. If the first '-' field is not an
            // integer, Integer.parseInt throws NumberFormatException, which the JSONException
            // handler does not catch.
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            // Unlike the trend, profit and profit-rate requests, this one takes a single processId
            // string rather than an array, and it adds a fixed monthly interval.
            queryField.put("processId", processId);
            queryField.put("interval", "month");
            queryField.put("startTime", startYear + "-01-01");
            queryField.put("endTime", DateUtils.getCurrentDate());
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/cost-profit/structure-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getStructureTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 利润
     *
     * @param breedId       品种id
     * @param frequencyName 频度
     * @param processIds    工艺id
     */
    public void getProfitTable(int breedId, String frequencyName, List<String> processIds, boolean isShowLoading) {
        // The body is built exactly as in getTrendTable; only the endpoint and the view method
        // that receives the result differ.
        JSONObject params = new JSONObject();
        try {
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            JSONArray ids = new JSONArray();
            for (String id : processIds) {
                ids.put(id);
            }
            queryField.put("processIds", ids);
            queryField.put("startTime", startYear + "-01-01");
            queryField.put("endTime", DateUtils.getCurrentDate());
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/cost-profit/profit-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getProfitTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 利润率
     *
     * @param breedId       品种id
     * @param frequencyName 频度
     * @param processIds    工艺id
     */
    public void getProfitRateTable(int breedId, String frequencyName, List<String> processIds, boolean isShowLoading) {
        // The body is the same as in getTrendTable and getProfitTable. It is posted to the
        // profit-rate table endpoint, and the result goes to getProfitRateTable.
        JSONObject params = new JSONObject();
        try {
            int startYear = Integer.parseInt(DateUtils.getCurrentDate().split("-")[0]) - 5;
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            queryField.put("frequencyName", frequencyName);
            JSONArray ids = new JSONArray();
            for (String id : processIds) {
                ids.put(id);
            }
            queryField.put("processIds", ids);
            queryField.put("startTime", startYear + "-01-01");
            queryField.put("endTime", DateUtils.getCurrentDate());
            params.put("queryField", queryField);
            OkGo.<BaseModel<Object>>post("https://api.example/lz/app/data/breed/cost-profit/profit-rate-table")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, isShowLoading) {
                        @Override
                        public void onSuccess(Response<BaseModel<Object>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                mView.getProfitRateTable(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 频度筛选
     *
     * @param breedId    品种id
     * @param processIds 工艺id
     */
    public void getProfitFrequency(int breedId, List<String> processIds) {
        // Sends only breedId and the process ids inside queryField, with no date range or
        // frequency. It passes false in the slot that the table methods fill with isShowLoading.
        JSONObject params = new JSONObject();
        try {
            JSONObject queryField = new JSONObject();
            queryField.put("breedId", breedId);
            JSONArray ids = new JSONArray();
            for (String id : processIds) {
                ids.put(id);
            }
            queryField.put("processIds", ids);
            params.put("queryField", queryField);
            OkGo.<BaseModel<List<String>>>post("https://api.example/lz/app/data/breed/cost-profit/profit-frequency")
                    .upJson(params)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<List<String>>>(mContext, mView, false) {
                        @Override
                        public void onSuccess(Response<BaseModel<List<String>>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // The view gets the list of frequency strings as parsed from the
                                // reply.
                                mView.getProfitFrequency(response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
