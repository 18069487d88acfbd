/*
 * Loads the data for a subscribed product's page and forwards each payload to the matching
 * ISubscribeProductView method. The data is the price list for a product and time string, the
 * display page, a Boolean status looked up by brand, and two banner sets. Every request is tagged
 * with the presenter, passes false as JsonCallback's third argument, and reaches the view only
 * when mView is non-null. The two banner calls hit the same generalBanners endpoint with the same
 * parameters and differ only in which view method receives the result.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

import java.util.HashMap;
import java.util.Map;

public class SubscribeProducPresenter extends BasePresenter<ISubscribeProductView> {


    /**
     * Both values are sent as query parameters of the GET; neither is checked here before the
     * request goes out.
     */
    public void getPriceList(String productId, String timeStr) {
        // A capacity of 16 equals HashMap's default, so it changes nothing for these two entries.
        Map<String, String> map = new HashMap<>(16);
        map.put("productId", productId);
        map.put("timeStr", timeStr);

        OkGo.<BaseModel<PriceListModel>>get("https://api.example/lz/app/price/getPriceList")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<BaseModel<PriceListModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceListModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getPriceList(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取订阅产品信息
     *
     * @param productId
     */
    public void getDisplayPageList(String productId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("productId", productId);
        // Uses the same productId map as a price lookup would, but sent as form parameters of a
        // POST instead of a GET query.
        OkGo.<BaseModel<SubscribeDisplayPageModel>>post("https://api.example/lz/app/product/subscribe/displayPage")
                .tag(this)
                .params(map)
                .execute(new JsonCallback<BaseModel<SubscribeDisplayPageModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribeDisplayPageModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getDisplayPageList(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 根据品牌获取状态
     *
     * @param brand
     */
    public void something(String brand) {
        OkGo.<BaseModel<Boolean>>post("https://api.example/lz/app/hidden/something")
                .tag(this)
                .params("brand", brand)
                .execute(new JsonCallback<BaseModel<Boolean>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Boolean>> response) {
                        // This handler and both banner handlers skip super.onSuccess, unlike
                        // getPriceList and getDisplayPageList, so any shared handling in
                        // JsonCallback.onSuccess does not run for them.
                        if (null != mView) {
                            mView.something(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 产品价格 横幅广告图
     *
     * @param advertType
     */
    public void headGeneralBanners(String typeId,int advertType) {
        // advertType is passed as an int and is the value the caller controls in this request.
        OkGo.<BaseModel<CommonBannerModel>>post("https://api.example/lz/app/adv/generalBanners")
                .tag(this)
                .params("channelId", "" )
                .params("advertType", advertType)
                .execute(new JsonCallback<BaseModel<CommonBannerModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CommonBannerModel>> response) {
                        if (null != mView) {
                            mView.headGeneralBanners(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 产品价格 下方广告图
     *
     * @param advertType
     */
    public void footGeneralBanners(String typeId, int advertType) {
        // Sends the same request as headGeneralBanners; only the receiving view method differs, so
        // head and foot banners come from two separate calls that the view tells apart by which
        // method fires.
        OkGo.<BaseModel<CommonBannerModel>>post("https://api.example/lz/app/adv/generalBanners")
                .tag(this)
                .params("channelId", "")
                .params("advertType", advertType)
                .execute(new JsonCallback<BaseModel<CommonBannerModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CommonBannerModel>> response) {
                        if (null != mView) {
                            mView.footGeneralBanners(response.body().getResponse());
                        }
                    }
                });
    }
}
