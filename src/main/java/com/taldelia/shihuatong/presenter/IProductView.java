/*
 * Product-screen callbacks: product categories and subscribed products each arrive as a list, and
 * general banners arrive as one common banner model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;

import java.util.List;

public interface IProductView extends BaseMvpView {
    void getProducts(List<ProductCategoryModel> productCategoryModels);

    void getSubscribeProductList(List<SubscribedProductModel> subscribeProductModelList);

    void generalBanners(CommonBannerModel commonBannerModel);
}
