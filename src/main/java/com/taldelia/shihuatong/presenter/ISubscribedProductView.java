/*
 * Receives the subscribed product list, with paired success and error callbacks for the
 * `productGone` and `sortProductId` outcomes.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;

public interface ISubscribedProductView extends BaseMvpView {
    void getSubscribeProductList(SubscribedProductNewModel subscribedProductModel);

    void productGone();

    void sortProductId();
    void sortProductIdError();

    void productGoneError();
}
