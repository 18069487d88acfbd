/*
 * Requests price curves for one price index. A single curve over a date range is posted as form
 * fields through JsonCallback. An annual curve is posted as a JSON body through AesJsonCallback.
 * Both name the index by business type, second-level type, business id and index price type. Both
 * pass the response payload to the view if the view is still attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDetailAveragePresenter extends BasePresenter<IPriceDetailAverageView> {

    public PriceDetailAveragePresenter() {

    }

    /**
     * Each id is joined with "" before being stored, so by Java string rules a null argument is
     * sent as the text "null". timeType becomes its decimal text, so 3 becomes "3".
     */
    public void getSingleCurve(String businessType, String
            twoLevelBusinessType, String businessId, String indexPriceType, int timeType, String
                                       queryDateStart, String queryDateEnd, boolean isShowdialog) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType + "");
        paramMap.put("twoLevelBusinessType", twoLevelBusinessType + "");
        paramMap.put("businessId", businessId + "");
        paramMap.put("indexPriceType", indexPriceType + "");
        paramMap.put("timeType", "" + timeType);
        // The arguments queryDateStart and queryDateEnd are stored under the keys queryStartDate
        // and queryEndDate.
        paramMap.put("queryStartDate", queryDateStart);
        paramMap.put("queryEndDate", queryDateEnd);
        OkGo.<BaseModel<PriceDetailAverageModel>>post("https://api.example/lz/app/price/querySingleCurve")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PriceDetailAverageModel>>(mContext, mView, isShowdialog) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceDetailAverageModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getSingleCurve(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * Here timeType goes in as a JSON number, not a string. JSONObject.put drops a key whose value
     * is null, so a null twoLevelBusinessType is left out.
     */
    public void getAnnualCurve(final String businessType, String twoLevelBusinessType, final String businessId
            , final String indexPriceType, final int timeType, final String queryStartDate, final String queryEndDate) {
        JSONObject json = new JSONObject();
        try {
            //封装一个JsonObject
            json.put("businessType", businessType);
            json.put("twoLevelBusinessType", twoLevelBusinessType);
            json.put("businessId", businessId);
            json.put("indexPriceType", indexPriceType);
            json.put("timeType", timeType);
            json.put("queryStartDate", queryStartDate);
            json.put("queryEndDate", queryEndDate);

        } catch (JSONException e) {
            // The JSONException is rethrown unchecked, so the request below is never sent if
            // building the body fails.
            throw new RuntimeException(e);
        }

        OkGo.<BaseModel<Object>>post("https://api.example/lz/app/price/annual-curve")
                .upJson(json)
                .tag(this)
                .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getAnnualCurve(response.body().getResponse());
                        }
                    }
                });
    }
}
