/*
 * Subscription callbacks: the subscribed product list arrives as one model, and removing or adding
 * a subscription each hands back a base model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;

public interface IMySubscribeView extends BaseMvpView {
    void getSubscribeProducts(SubscribedProductNewModel subscribedProductModel);

    void removeSubcribe(BaseModel baseModel);

    void addSubscribe(BaseModel baseModel);
}
