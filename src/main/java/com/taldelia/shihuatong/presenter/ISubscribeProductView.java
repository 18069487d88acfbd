/*
 * Receives a price list, a display-page list, and header and footer banners as separate models;
 * `something` takes a boxed `Boolean`, which may be null.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

public interface ISubscribeProductView extends BaseMvpView {
    void getPriceList(PriceListModel priceListModel);

    void getDisplayPageList(SubscribeDisplayPageModel subscribeDisplayPageModel);

    void headGeneralBanners(CommonBannerModel commonBannerModel);

    void footGeneralBanners(CommonBannerModel commonBannerModel);

    void something(Boolean b);
}
