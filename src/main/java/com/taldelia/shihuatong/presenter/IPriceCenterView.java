/*
 * Receives, as a single model, the business types looked up by variety id.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;

public interface IPriceCenterView extends BaseMvpView {
    void getBusinessTypeByVarietiesId(PriceCenterBusinessTypeModel businessTypeModel);
}
