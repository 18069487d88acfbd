/*
 * Supports the optional product page under My Subscriptions. It loads the list from the
 * product/hidden endpoint, loads the channel tree from auth-channel-tree, and adds a product to
 * the subscriptions. Each request is tagged with the presenter and forwards to the view only when
 * mView is non-null. The add call reports success and failure through separate view methods.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.OptionalProductModel;
import com.taldelia.shihuatong.model.SubscribedAllProductModel;

import java.util.List;

/**
 * 我的订阅——二级可选产品page，presenter
 */
public class OptionalProductPresenter extends BasePresenter<IOptionalProductView> {
    /**
     * GET with no parameters. It passes true as the callback's third flag, unlike the tree load
     * below.
     */
    public void getOptionalProductList() {

        ((GetRequest) OkGo.<BaseModel<OptionalProductModel>>get("https://protocol.petroapp.example/api/product/hidden").tag(this)).execute(new JsonCallback<BaseModel<OptionalProductModel>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<OptionalProductModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getOptionalProductList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * POST with an empty form. The reply is a List of SubscribedAllProductModel, handed to the
     * view as is.
     */
    public void getAllSubscribedProduct() {
        ((PostRequest) OkGo.<BaseModel<List<SubscribedAllProductModel>>>post("https://protocol.petroapp.example/api/product/auth-channel-tree").tag(this)).execute(new JsonCallback<BaseModel<List<SubscribedAllProductModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<SubscribedAllProductModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getAllSubscribedProduct(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 添加到我的订阅
     */
    public void addProduct(String str) {
        ((GetRequest) ((GetRequest) OkGo.<BaseModel<String>>get("https://protocol.petroapp.example/api/product/showProduct").params("productId", str)).tag(this)).execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {

            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                // str is sent as productId. The returned string is not read; only the outcome
                // reaches the view.
                super.onSuccess(response);
                if (mView != null) {
                    mView.optionProductToSubscribedSuccess();
                }
            }

            @Override
            public void onError(Response<BaseModel<String>> response) {
                // Failure first goes through the base error handling, then notifies the view.
                super.onError(response);
                if (mView != null) {
                    mView.optionProductToSubscribedError();
                }
            }
        });

    }
}
