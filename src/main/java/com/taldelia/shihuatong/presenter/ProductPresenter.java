/*
 * Feeds a product screen from three independent requests: the full product tree, the channels the
 * user has subscribed to, and a banner set for a given advert type. Every request uses this
 * presenter as its OkGo tag and delivers its result to IProductView after super.onSuccess.
 * Delivery is skipped when mView is null. No state is kept between calls, so they may run in any
 * order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;

import java.util.List;

/**
 * 产品页面
 */
public class ProductPresenter extends BasePresenter<IProductView> {

    //获取所有产品及已订阅的产品
    public void getProducts() {
        // No params are sent; the whole category tree arrives as a list and is handed to the view
        // unchanged.
        OkGo.<BaseModel<List<ProductCategoryModel>>>get("https://protocol.example/lz/app/product/getProductTree")
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<ProductCategoryModel>>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<ProductCategoryModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getProducts(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * isShowLoading is passed through as the third JsonCallback argument, which the other methods
     * hard-code. This is the four-argument constructor, with 0 as its last value.
     */
    public void getSubscribedProduct(boolean isShowLoading) {
        OkGo.<BaseModel<SubscribedProductNewModel>>get("https://protocol.example/lz/app/product/subscribedChannels")
                .tag(this)
                .execute(new JsonCallback<BaseModel<SubscribedProductNewModel>>(mContext, mView, isShowLoading, 0) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribedProductNewModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Only the channel list inside the subscribed model reaches the view,
                            // so the other fields of SubscribedProductNewModel are dropped here.
                            mView.getSubscribeProductList(response.body().getResponse().getChannelList());
                        }
                    }
                });
    }

    //通栏广告图
    public void generalBanners(int advertType) {
        // advertType is posted as a form param and chooses which banner set comes back. The view
        // gets the whole CommonBannerModel.
        OkGo.<BaseModel<CommonBannerModel>>post("https://protocol.example/lz/app/adv/generalBanners")
                .params("advertType", advertType)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CommonBannerModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CommonBannerModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.generalBanners(response.body().getResponse());
                        }
                    }
                });
    }
}
