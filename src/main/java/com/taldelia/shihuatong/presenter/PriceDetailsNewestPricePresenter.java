/*
 * Gathers the requests a price detail screen makes for one price index: the newest price on a
 * date, setting top and follow status, and a single curve over a date range. Each of the four
 * posts form fields through JsonCallback and tags the request with this presenter, so it can be
 * cancelled by tag. Each also checks that the view is attached before calling it back. Top and
 * follow return the server's message text. The newest-price and curve calls return parsed models.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.base.net.ServerStateException;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;

import java.util.HashMap;
import java.util.Map;

public class PriceDetailsNewestPricePresenter extends BasePresenter<IPriceDetailsNewestPriceView> {

    public PriceDetailsNewestPricePresenter() {

    }

    /**
     * dataDate is sent unchanged, and twoLevelBusinessType is left out of the form when
     * StringUtils.isEmpty rejects it.
     */
    public void getIndexNewestPrice(final String businessType, String twoLevelBusinessType, final String businessId,
                                    final String indexPriceType, final String dataDate, boolean isShowDialog) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType);
        if (!StringUtils.isEmpty(twoLevelBusinessType)) {
            paramMap.put("twoLevelBusinessType", twoLevelBusinessType);
        }
        paramMap.put("businessId", businessId);
        paramMap.put("indexPriceType", indexPriceType);
        paramMap.put("dataDate", dataDate);
        OkGo.<BaseModel<PriceDetailIndexNewestPriceModel>>post("https://api.example/lz/app/price/getIndexNewestPrice")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PriceDetailIndexNewestPriceModel>>(mContext, mView, isShowDialog) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceDetailIndexNewestPriceModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The parsed PriceDetailIndexNewestPriceModel goes straight to the
                            // view without being reshaped.
                            mView.getIndexNewestPrice(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * Posts the same fields to the same endpoint as the swipe presenter's getPriceTop. topType is
     * sent as text, so 2 becomes "2".
     */
    public void getPriceTop(String businessType, String twoLevelBusinessType, String vartId, String marketId,
                            int topType, boolean isShowDialog) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType);
        if (!StringUtils.isEmpty(twoLevelBusinessType)) {
            paramMap.put("twoLevelBusinessType", twoLevelBusinessType);
        }
        paramMap.put("businessId", vartId);
        paramMap.put("indexPriceType", marketId);
        paramMap.put("topType", "" + topType);
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/price/newTop")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, isShowDialog) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The view gets the BaseModel's message text, not its payload.
                            mView.getPriceTop(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        // When the view or response is null the failure is dropped without even
                        // base handling. Otherwise a ServerStateException's message goes to
                        // showFailedError, and any other error takes the base path.
                        if (mView != null && response != null) {
                            Throwable exception = response.getException();
                            if (exception instanceof ServerStateException) {
                                mView.showFailedError(exception.getMessage());
                            } else {
                                super.onError(response);
                            }
                        }
                    }

                });
    }

    /**
     * followType is passed unchanged, and the second-level type follows the same omit-when-empty
     * rule as getPriceTop.
     */
    public void getPriceFollow(String businessType, String twoLevelBusinessType, String vartId, String marketId,
                               String followType, boolean isShowDialog) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType);
        if (!StringUtils.isEmpty(twoLevelBusinessType)) {
            paramMap.put("twoLevelBusinessType", twoLevelBusinessType);
        }
        paramMap.put("businessId", vartId);
        paramMap.put("indexPriceType", marketId);
        paramMap.put("followType", followType);
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/price/newFollow")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, isShowDialog) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getPriceFollow(response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * Each id field is built with + "", so a null argument is sent as the text "null". Unlike the
     * other methods here, twoLevelBusinessType is put even when empty.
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
        // The arguments queryDateStart and queryDateEnd map onto the keys queryStartDate and
        // queryEndDate.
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
}
