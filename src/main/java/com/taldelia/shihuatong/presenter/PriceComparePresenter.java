/*
 * Lists the user's saved price comparisons and deletes selected ones. Both are form posts through
 * JsonCallback with the dialog flag set to true. The list call passes a CompareItemModel to the
 * view. The delete call reads no response content and only signals success.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CompareItemModel;

import java.util.HashMap;
import java.util.Map;

public class PriceComparePresenter extends BasePresenter<IPriceCompareView> {

    public PriceComparePresenter() {

    }

    public void getPriceCompare(String businessType, String twoLevelBusinessType, String vartId, String marketId) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("businessType", businessType);
        // Unlike the swipe presenter, twoLevelBusinessType is put into the map without an
        // emptiness check.
        paramMap.put("twoLevelBusinessType", twoLevelBusinessType);
        paramMap.put("businessId", vartId);
        paramMap.put("indexPriceType", marketId);
        OkGo.<BaseModel<CompareItemModel>>post("https://api.example/lz/app/price/userComparePriceList")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CompareItemModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<CompareItemModel>> response) {
                        // The base onSuccess is not called here, so the payload goes straight to
                        // the view when it is attached.
                        if (mView != null) {
                            mView.getPriceCompareItem(response.body().getResponse());
                        }
                    }

                    // Overridden, but it only delegates to the base error handling.
                    @Override
                    public void onError(Response<BaseModel<CompareItemModel>> response) {
                        super.onError(response);
                    }
                });

    }

    public void delDateCodes(String ids) {
        Map<String, String> paramMap = new HashMap<>();
        // ids is sent unchanged as a single form field.
        paramMap.put("ids", ids);
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/price/delUserComparePrice")
                .params(paramMap)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        if (mView != null) {
                            // Success alone triggers delSucess, and nothing from the response body
                            // is read.
                            mView.delSucess();
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                    }
                });

    }
}
