/*
 * Backs the subscribed-products list: it loads the subscribed channels, saves a new sort position
 * for a product, and hides a product. The load passes false as JsonCallback's third argument. The
 * sort and hide actions pass true and override onError as well, so the view gets a failure
 * callback (sortProductIdError, productGoneError) as well as the success one. Every handler calls
 * the base callback first and reaches ISubscribedProductView only when mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;

public class SubscribedProductPresenter extends BasePresenter<ISubscribedProductView> {

    /**
     * The result goes to getSubscribeProductList; with no onError override, a failure produces no
     * view callback from this class.
     */
    public void getSubscribedProduct() {
        OkGo.<BaseModel<SubscribedProductNewModel>>get("https://api.example/lz/app/product/subscribedChannels")
                .tag(this)
                .execute(new JsonCallback<BaseModel<SubscribedProductNewModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribedProductNewModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getSubscribeProductList(response.body().getResponse());
                        }
                    }
                });
    }

    public void sortByUserId(String objectId) {
        // Posts to the same common sortByUserId endpoint as TwoLevelProductSortPresenter, but with
        // sortType fixed at 5, parentId fixed at 0 and no userId, so only objectId varies per
        // call.
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/common/sortByUserId")
                .tag(this)
                .params("objectId", objectId)
                .params("sortType", 5)
                .params("parentId", 0)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.sortProductId();
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                        if (null != mView) {
                            mView.sortProductIdError();
                        }
                    }
                });
    }

    public void productUnsub(String productId, int type) {
        // productId and type are passed through unchanged; success calls productGone and failure
        // productGoneError, each after the base handler runs.
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/product/hideProduct")
                .tag(this)
                .params("productId", productId)
                .params("type", type)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.productGone();
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                        if (null != mView) {
                            mView.productGoneError();
                        }

                    }
                });
    }
}
