/*
 * Declares one callback that receives a price center list model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.PriceCenterListModel;

public interface IPriceCenterDetailsView extends BaseMvpView {
    void getPriceList(PriceCenterListModel priceCenterListModel);
}
