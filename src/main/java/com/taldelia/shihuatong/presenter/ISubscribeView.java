/*
 * Two callbacks, one for removing and one for adding a subscription, each receiving a base model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.base.model.BaseModel;

public interface ISubscribeView extends BaseMvpView {
    void removeSubcribe(BaseModel baseModel);

    void addSubscribe(BaseModel baseModel);
}
