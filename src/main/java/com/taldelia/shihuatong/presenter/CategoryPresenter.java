/*
 * Fetches categories for a productId in two forms: the plain category list by GET and the
 * subscribe display page by POST. Each builds a parameter map that holds only productId. The
 * caller's showLoading flag is forwarded as the third callback argument, instead of the fixed
 * value most presenters use. Each result goes to a separate view method.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

import java.util.HashMap;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<ICategoryView> {

    /**
     * 获取品种列表
     */
    public void getCategoryList(String productId, boolean showLoading) {
        // Building a one-entry map sends the same single query parameter that params("productId",
        // productId) would.
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        OkGo.<BaseModel<CategoryModel>>get("https://protocol.service.example/lz/app/product/getCategoryList")
                .params(map)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CategoryModel>>(mContext, mView, showLoading) {
                    @Override
                    public void onSuccess(Response<BaseModel<CategoryModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCategoryList(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取订阅展示页品种列表
     */
    public void getDisplayPageCategoryList(String productId, boolean showLoading) {
        // A capacity of 16 matches HashMap's default, so this map works like the one in
        // getCategoryList; the real difference is that productId travels as a POST form field
        // rather than in the query string.
        Map<String, String> params = new HashMap<>(16);
        params.put("productId", productId);
        OkGo.<BaseModel<SubscribeDisplayPageModel>>post("https://protocol.service.example/lz/app/product/subscribe/displayPage")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseModel<SubscribeDisplayPageModel>>(mContext, mView, showLoading) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribeDisplayPageModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getDisplayPageCategoryList(response.body().getResponse());
                        }
                    }
                });
    }
}
