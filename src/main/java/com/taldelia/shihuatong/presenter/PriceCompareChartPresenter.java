/*
 * Loads multi-curve comparison data by posting one form field named body and passes the
 * ComparePriceModel to the view. A ProgressBar supplied by the caller is hidden after success or
 * error, provided the view is still attached.
 */
package com.taldelia.shihuatong.presenter;

import android.view.View;
import android.widget.ProgressBar;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ComparePriceModel;

import java.util.HashMap;
import java.util.Map;

public class PriceCompareChartPresenter extends BasePresenter<IPriceCompareChartView> {

    public PriceCompareChartPresenter() {

    }

    /**
     * body travels as a form parameter string, not as a JSON request body, and the callback
     * captures progressBar so it can hide it later.
     */
    public void getPriceCompare(String body, ProgressBar progressBar) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("body", body);
        OkGo.<BaseModel<ComparePriceModel>>post("https://api.example/lz/app/price/getMultiCurve")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ComparePriceModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ComparePriceModel>> response) {
                        // Base onSuccess is not invoked here: the view receives the payload first,
                        // then the bar is set to GONE.
                        if (mView != null) {
                            mView.getCompareData(response.body().getResponse());
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<ComparePriceModel>> response) {
                        // Base error handling runs first, and the bar is hidden afterwards if the
                        // view is still present.
                        super.onError(response);
                        if(mView != null){
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

    }
}
