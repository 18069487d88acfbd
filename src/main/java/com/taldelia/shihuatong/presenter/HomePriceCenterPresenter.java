/*
 * Feeds the price-center screen through three independent requests: the market price index, the
 * market summary and the top-level price channels. Each runs through OkGo with a JsonCallback
 * tagged with this presenter. Once the reply lands, its result goes to IHomePriceCenterView only
 * while a view is attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.model.MarketSumModel;

import java.util.List;

public class HomePriceCenterPresenter extends BasePresenter<IHomePriceCenterView>{

    /**
     * @msg 价格指数
     */
    public void getExponent() {
        PostRequest<BaseModel<HomePriceCenterBean>> request = OkGo.<BaseModel<HomePriceCenterBean>>post("https://api.petro.example/lz/market/price/marketIndex").tag(this);
        request.execute(new JsonCallback<BaseModel<HomePriceCenterBean>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<HomePriceCenterBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // The view receives the result of the bean's getList rather than the
                    // HomePriceCenterBean itself.
                    mView.getExponent(response.body().getResponse().getList());
                }
            }
        });
    }

    /**
     * @msg 首页 - 市场概要
     */
    public void getMarketSummarize() {
        // Same endpoint and handling as HomeFragmentPresenter.getMarketSummarize, but the result
        // goes to this screen's view.
        GetRequest<BaseModel<MarketSumModel>> request = OkGo.<BaseModel<MarketSumModel>>get("https://api.petro.example/lz/market/index/getMarketSummarize").tag(this);
        request.execute(new JsonCallback<BaseModel<MarketSumModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<MarketSumModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getMarketSummarize(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 价格中心 - 顶级频道
     */
    public void getTopChannelList() {
        PostRequest<BaseModel<List<HomePriceTopChannelModel>>> request = OkGo.<BaseModel<List<HomePriceTopChannelModel>>>post("https://api.petro.example/lz/market/price/top-channel")
                .tag(this);
        request.execute(new JsonCallback<BaseModel<List<HomePriceTopChannelModel>>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<List<HomePriceTopChannelModel>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Top channels are delivered through the view's getSummarizeList, not through
                    // a method named after channels, so this pairing must be kept when the view
                    // changes.
                    mView.getSummarizeList(response.body().getResponse());
                }
            }
        });
    }
}
