/*
 * Sends three price actions for one price index: top, follow and compare. Each action names the
 * index by business type, optional second-level type, business id and index price type. Top and
 * follow post form fields through JsonCallback and pass the server's message text to the view.
 * Compare posts a JSON body through AesJsonCallback and passes back both the message and a
 * Boolean. Top sends ServerStateException failures to the view's error display instead of the base
 * handler.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.base.net.ServerStateException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceCenterSwipePresenter extends BasePresenter<IPriceCenterSwipeView> {

    public PriceCenterSwipePresenter() {

    }

    /**
     * businessId and indexPriceType carry vartId and marketId, and topType is sent as its decimal
     * text, so 1 becomes "1".
     */
    public void getPriceTop(String businessType, String twoLevelBusinessType, String vartId, String marketId,
                            int topType, boolean isShowDialog) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType);
        // twoLevelBusinessType is added only when StringUtils.isEmpty rejects it not, so a blank
        // value means the form has no such field at all.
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
                            // The view receives the BaseModel's message text, not its payload.
                            mView.getPriceTop(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        // If the view or response is null, nothing is done, not even the base
                        // error handling.
                        if (mView != null && response != null) {
                            Throwable exception = response.getException();
                            // A ServerStateException's message goes to showFailedError, and any
                            // other failure falls back to the base callback.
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
     * followType is passed through unchanged, and the other fields follow the same rules as
     * getPriceTop.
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
     * Unlike top and follow, this sends a JSON body. JSONObject.put removes a key whose value is
     * null, so a null twoLevelBusinessType is left out. operateType goes in as a JSON string, so 2
     * becomes "2" rather than a number.
     */
    public void getPriceCompare(String businessType, String twoLevelBusinessType, String vartId, String marketId,
                               int operateType, boolean isShowDialog) {
        JSONObject json = new JSONObject();
        try {
            //封装一个JsonObject
            json.put("businessType", businessType);
            json.put("twoLevelBusinessType", twoLevelBusinessType);
            json.put("businessId", vartId);
            json.put("indexPriceType", marketId);
            json.put("operateType", "" + operateType);
            // The request is built inside the try block, so if any put throws JSONException the
            // stack trace is printed and no request is sent.
            OkGo.<BaseModel<Boolean>>post("https://api.example/lz/app/price/set-compare")
                    .upJson(json)
                    .tag(this)
                    .execute(new AesJsonCallback<BaseModel<Boolean>>(mContext, mView, isShowDialog) {
                        @Override
                        public void onSuccess(Response<BaseModel<Boolean>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // The view gets both the server message and the Boolean payload.
                                mView.getPriceCompare(response.body().getMessage(), response.body().getResponse());
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
