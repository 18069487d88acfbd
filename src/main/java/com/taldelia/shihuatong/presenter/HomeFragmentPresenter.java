/*
 * Loads the separate blocks of the home fragment through one independent OkGo request each:
 * banners, crude-oil quote, market summary, hot articles, channel tabs, price-adjustment articles
 * and the data calendar. Every method follows the same path: it builds a GET or POST and attaches
 * any parameters. It then executes with a JsonCallback and, once the reply arrives, hands the
 * envelope's getResponse value to the matching IHomeFragmentView method if a view is still
 * attached. The methods share no state besides the inherited mContext and mView, so they can be
 * called in any order or together.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;
import com.taldelia.shihuatong.model.HomeBannerModel;
import com.taldelia.shihuatong.model.HomeHotMsgModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.MarketSumModel;
import com.taldelia.shihuatong.model.OilCurrentModel;

public class HomeFragmentPresenter extends BasePresenter<IHomeFragmentView> {

    /**
     * @msg 首页轮播图
     */
    public void indexBanners() {
        // Banners are fetched with a POST that carries no parameters, while most other blocks use
        // GET.
        PostRequest<BaseModel<HomeBannerModel>> request = OkGo.<BaseModel<HomeBannerModel>>post("https://api.petro.example/lz/market/adv/index/banner").tag(this);
        request.execute(new JsonCallback<BaseModel<HomeBannerModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<HomeBannerModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.indexBanners(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 首页 - 原油
     */
    public void oilCurrent() {
        GetRequest<BaseModel<OilCurrentModel>> request = OkGo.<BaseModel<OilCurrentModel>>get("https://api.petro.example/lz/market/oil/current").tag(this);
        request.execute(new JsonCallback<BaseModel<OilCurrentModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<OilCurrentModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.oilCurrent(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 首页 - 市场概要
     */
    public void getMarketSummarize() {
        // The same endpoint is also queried by HomePriceCenterPresenter.getMarketSummarize, which
        // delivers the result to its own view.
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
     * @msg 首页 - 热点
     */
    public void getHotArticle() {
        GetRequest<BaseModel<HomeHotMsgModel>> request = OkGo.<BaseModel<HomeHotMsgModel>>get("https://api.petro.example/lz/market/article/getHotArticle").tag(this);
        request.execute(new JsonCallback<BaseModel<HomeHotMsgModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<HomeHotMsgModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getHotArticle(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 首页 - get Parent Channel Tabs
     */
    public void getChannelTabs(String parentId) {
        GetRequest<BaseModel<LevelChannelTabsModel>> request = OkGo.<BaseModel<LevelChannelTabsModel>>get("https://api.petro.example/lz/market/index/getChannelTabs").tag(this);
        // parentId travels as a query parameter; for example, parentId 3 requests
        // getChannelTabs?parentId=3. The returned tabs go to getChannelTabs on the view.
        request.params("parentId",parentId);
        request.execute(new JsonCallback<BaseModel<LevelChannelTabsModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<LevelChannelTabsModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getChannelTabs(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg 首页 - 调价文章
     */
    public void tiaojia() {
        GetRequest<BaseModel<ArticleModel>> request = OkGo.<BaseModel<ArticleModel>>get("https://api.petro.example/lz/market/article/list/tiaojia").tag(this);
        // Only the first page of 20 articles is ever requested, because the paging values are
        // fixed here.
        request.params("pageNum", 1);
        request.params("pageSize", 20);
        request.execute(new JsonCallback<BaseModel<ArticleModel>>(mContext,mView,false) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Adjustment articles arrive in the view's getArticleAdjust, not in a method
                    // named like this one.
                    mView.getArticleAdjust(response.body().getResponse());
                }
            }
        });
    }

    /**
     * @msg get DataCalendar
     */
    public void getDataCalendarList(String date) {
        // Calendar entries are requested as POST form parameters for the given date, with the
        // keyword parameter sent empty and paging fixed to the first page of 20 entries.
        PostRequest<BaseModel<DataCalendarListModel>> tag = OkGo.<BaseModel<DataCalendarListModel>>post("https://api.petro.example/lz/market/price/calendar/list")
                .params("queryDate", date)
                .params("keyword", "")
                .params("pageNum", 1)
                .params("pageSize", 20)
                .tag(null);
        tag.execute(new JsonCallback<BaseModel<DataCalendarListModel>>(mContext,mView,false,1) {
            @Override
            public void onSuccess(Response<BaseModel<DataCalendarListModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getDataCalendarList(response.body().getResponse());
                }
            }
        });
    }
}
