/*
 * Backs a price search screen with three calls: a keyword filter over the global search, the
 * business types of a chosen variety, and the full price list for a selection. Requests are tagged
 * with this presenter and results flow to ISearchPriceView. getPriceDetail also reports failures
 * to the view with the response code. The methods keep no state of their own.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.BusinessTypeModel;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.model.PriceSearchModel;

import org.json.JSONObject;

public class PriceSearchPresenter extends BasePresenter<ISearchPriceView> {

    //价格搜索筛选
    public void getPriceFilter(String keyword) {
        // type is always 2 and pageNum always 1, so one call returns at most the first page of
        // price hits for a keyword.
        OkGo.<BaseModel<PriceSearchModel>>get("https://protocol.example/lz/app/search/global")
                .params("keyword", keyword)
                .params("type", 2)//0全部，1资讯，2行情
                .params("pageNum", 1)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PriceSearchModel>>(mContext, mView,false) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceSearchModel>> response) {
                        // Only the prices field of the search result reaches the view.
                        // super.onSuccess is not called here, unlike most callbacks in this
                        // package.
                        if (mView != null) {
                            mView.getPriceFilter(response.body().getResponse().prices);
                        }
                    }


                    @Override
                    public void onError(Response<BaseModel<PriceSearchModel>> response) {
                        super.onError(response);
                    }
                });
    }

    //获取品种业务相关类型
    public void getPriceBusinessType(String varietiesId) {
        OkGo.<BaseModel<BusinessTypeModel>>post("https://protocol.example/lz/app/price/getBusinessTypeByVarietiesId")
                .params("varietiesId", varietiesId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<BusinessTypeModel>>(mContext, mView,false) {

                    @Override
                    public void onSuccess(Response<BaseModel<BusinessTypeModel>> response) {

                        // Here too super.onSuccess is skipped and the body is passed on as is. If
                        // the server sends no response object, the view receives null.
                        if (mView != null) {
                            mView.getPriceBusinessType(response.body().getResponse());
                        }
                    }


                });
    }

    //获取所选品种价格全部数据
    public void getPriceDetail(JSONObject object) {
        // The caller builds the whole JSON body and this method adds no fields. It uses
        // AesJsonCallback instead of JsonCallback, with true as the third argument.
        OkGo.<BaseModel<PriceCenterListModel>>post("https://protocol.example/lz/app/price/breed-price-list")
                .upJson(object)
                .tag(this)
                .execute(new AesJsonCallback<BaseModel<PriceCenterListModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceCenterListModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            PriceCenterListModel centerList = response.body().getResponse();
                            // Either the model or its list may be null. The loop runs only when
                            // both exist, but the view is told in every case, possibly with null.
                            if (centerList != null && centerList.getDataList() != null) {
                                for (PriceCenterListModel.DataListBean bean: centerList.getDataList()) {
                                    // Remarks that StringUtils.isBlank flags are replaced with an empty
                                    // string before display, so the view only sees this form for
                                    // them.
                                    if (StringUtils.isBlank(bean.getRemark())) {
                                        bean.setRemark("");
                                    }
                                }
                            }
                            mView.getPriceList(centerList);
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<PriceCenterListModel>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // After the base error handling runs, the view receives only the
                            // status code of the OkGo response, with no body.
                            mView.getPriceListError(response.code());
                        }
                    }
                });
    }
}
