/*
 * Fetches a breed price list by posting a caller-built JSON body and hands the parsed
 * PriceCenterListModel to the view. The request goes through AesJsonCallback, using the caller's
 * dialog flag. On success the presenter hides loading, sets any empty remark in the list to an
 * empty string, then calls the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.PriceCenterListModel;

import org.json.JSONObject;

public class PriceCenterDetailsPresenter extends BasePresenter<IPriceCenterDetailsView> {

    public PriceCenterDetailsPresenter() {

    }

    /**
     * body is sent unchanged as the JSON request body, and isShowDialosg is passed to the callback
     * constructor as its dialog flag.
     */
    public void getPriceList(JSONObject body, boolean isShowDialosg) {
        OkGo.<BaseModel<PriceCenterListModel>>post("https://api.example/lz/app/price/breed-price-list")
                .upJson(body)
                .tag(this)
                .execute(new AesJsonCallback<BaseModel<PriceCenterListModel>>(mContext, mView, isShowDialosg) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceCenterListModel>> response) {
                        super.onSuccess(response);
                        // mView is checked because the reply arrives asynchronously and the view
                        // reference may be null by then.
                        if (mView != null) {
                            mView.hideLoading();
                            PriceCenterListModel result = response.body().getResponse();
                            // The loop runs only when both the result and its data list are
                            // non-null, and even a null result still reaches the view below.
                            if (result != null && result.getDataList() != null) {
                                for (PriceCenterListModel.DataListBean dataListBean : result.getDataList()) {
                                    // Remarks that StringUtils.isEmpty rejects are rewritten to an
                                    // empty string, so the view gets "" in their place.
                                    if (StringUtils.isEmpty(dataListBean.getRemark()))
                                        dataListBean.setRemark("");
                                }
                            }
                            mView.getPriceList(result);
                        }
                    }

                });
    }
}
