/*
 * Backs the all-items price adjustment list with two GET requests: one returns a page of articles
 * filtered by keyword and a set of channel ids, and the other returns the product category tree.
 * Both are tagged with the presenter and deliver the unwrapped response to the view only while
 * mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPriceAdjustAllPresenter extends BasePresenter<INewPriceAdjustAllView> {

    /**
     * 调价函_全部
     */
    public void getArticleAdjust(String keyWords, int nextPage, boolean showLoading, String productIds) {
        // Values are sent as strings: nextPage 3 becomes pageNum "3" and pageSize is fixed at 15.
        // productIds is sent as given under channelIds, so any joining of several ids is done by
        // the caller.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyWords);
        map.put("pageNum", nextPage + "");
        map.put("pageSize", "15");
        map.put("channelIds", productIds);
        ((GetRequest) OkGo.<BaseModel<ArticleModel>>get("https://protocol.petroapp.example/api/article/list/tiaojia").params(map).tag(this)).execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, showLoading) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getArticleAdjust(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 产品分类树
     */
    public void getProducts() {
        ((GetRequest) OkGo.<BaseModel<List<ProductCategoryModel>>>get("https://protocol.petroapp.example/api/product/getProductTree").tag(this)).execute(new JsonCallback<BaseModel<List<ProductCategoryModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<ProductCategoryModel>>> response) {
                // The tree arrives as a List of ProductCategoryModel and is passed to the view
                // unchanged.
                super.onSuccess(response);
                if (mView != null) {
                    mView.getProducts(response.body().getResponse());
                }
            }
        });
    }

}
