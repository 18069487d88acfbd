/*
 * Fetches the rise-and-fall calendar data for one price index on a given date, showing a
 * CustomLoadingView supplied by the caller while the request runs. The loading view is shown
 * before the JSON body is built. It is hidden in onFinish, which OkGo calls after either success
 * or error.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceDetailCalendarPresenter extends BasePresenter<IPriceDetailCalendarView> {

    public PriceDetailCalendarPresenter() {

    }

    public void getCalendarRiseFall(CustomLoadingView loadingView, final String businessType,
                                    String twoLevelBusinessType, final String businessId, final String indexPriceType,
                                    final String dataDate) {
        // The view is shown at once, before the body is assembled, so it covers the whole request.
        loadingView.showLoading();
        JSONObject json = new JSONObject();
        try {
            //封装一个JsonObject
            json.put("businessType", businessType);
            // JSONObject.put removes a key whose value is null, so a null twoLevelBusinessType is
            // simply absent from the body.
            json.put("twoLevelBusinessType", twoLevelBusinessType);
            json.put("businessId", businessId);
            json.put("indexPriceType", indexPriceType);
            json.put("dataDate", dataDate);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        OkGo.<BaseModel<Object>>post("https://api.example/lz/app/price/calendar/rise-fall")
                .upJson(json)
                .tag(this)
                .execute(new AesJsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The payload reaches the view as an untyped Object.
                            mView.getCalendarRiseFall(response.body().getResponse());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingView.hideLoading();
                    }
                });
    }
}
