/*
 * Price search callbacks: filter, business type and price list results each arrive as a model, and
 * a failed price list arrives only as an integer code.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.BusinessTypeModel;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.model.PriceFilterBean;

public interface ISearchPriceView extends BaseMvpView {
    void getPriceFilter(PriceFilterBean priceFilterBean);

    void getPriceBusinessType(BusinessTypeModel businessTypeModel);

    void getPriceList(PriceCenterListModel priceCenterListModel);

    void getPriceListError(int code);
}
