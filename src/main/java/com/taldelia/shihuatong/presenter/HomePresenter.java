/*
 * Loads the main home screen's data through three independent GET requests: the index payload, its
 * module layout and the price ranking. Each request is executed with a JsonCallback tagged with
 * this presenter. Each success hands the envelope's getResponse value to the matching IHomeView
 * method if a view is attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.IndexModel;
import com.taldelia.shihuatong.model.IndexModule;
import com.taldelia.shihuatong.model.PriceRankListModel;

public class HomePresenter extends BasePresenter<IHomeView>{
    /**
     * @msg 首页数据
     */
    public void getIndex() {
        GetRequest<BaseModel<IndexModel>> request = OkGo.<BaseModel<IndexModel>>get("https://api.petro.example/lz/market/index").tag(this);
        request.execute(new JsonCallback<BaseModel<IndexModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<IndexModel>> response) {
                super.onSuccess(response);
                // A null mView means no view is attached when the asynchronous reply lands, and
                // the result is then dropped.
                if (mView != null) {
                    mView.getIndex(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 首页模块
     */
    public void getIndexModule() {
        GetRequest<BaseModel<IndexModule>> request = OkGo.<BaseModel<IndexModule>>get("https://api.petro.example/lz/market/index/module").tag(this);
        request.execute(new JsonCallback<BaseModel<IndexModule>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<IndexModule>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getIndexModule(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 价格排行榜
     */
    public void getPriceRankList() {
        // The price ranking is the only request in this presenter that also reports failure, so
        // the view can react when the list cannot be loaded.
        GetRequest<BaseModel<PriceRankListModel>> request = OkGo.<BaseModel<PriceRankListModel>>get("https://api.petro.example/lz/market/price/rank/list").tag(this);
        request.execute(new JsonCallback<BaseModel<PriceRankListModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<PriceRankListModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPriceRankList(response.body().getResponse());
                }
            }

            @Override
            public void onError(Response<BaseModel<PriceRankListModel>> response) {
                // The base error handling runs first. The view is then told through
                // getPriceRankListError, which carries no detail about the failure.
                super.onError(response);
                if (mView != null) {
                    mView.getPriceRankListError();
                }
            }
        });
    }
}
