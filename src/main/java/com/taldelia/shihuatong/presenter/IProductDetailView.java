/*
 * Two no-argument callbacks, plus one that receives a check channel model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CheckChannelModel;

public interface IProductDetailView extends BaseMvpView {
    void getFreeProduct();

    void showProduct();

    void checkByChannelId(CheckChannelModel checkChannelModel);

}
