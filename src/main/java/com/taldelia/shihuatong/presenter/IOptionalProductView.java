/*
 * Optional-product callbacks: one lists optional products, one lists all subscribed products, and
 * a success and an error callback report the outcome of `optionProductToSubscribed`.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.OptionalProductModel;
import com.taldelia.shihuatong.model.SubscribedAllProductModel;

import java.util.List;

public interface IOptionalProductView extends BaseMvpView {
    void getOptionalProductList(OptionalProductModel optionalProductModel);

    void getAllSubscribedProduct(List<SubscribedAllProductModel> allSubscribedProductModels);

    void optionProductToSubscribedSuccess();

    void optionProductToSubscribedError();
}
