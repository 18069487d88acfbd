/*
 * Loads article detail and related data, toggles subscriptions and collections, records
 * advertisement hits and fetches price lists. Each method builds one OkGo request tagged with the
 * presenter and executes it with a JsonCallback bound to mContext and mView. On success the base
 * handling runs first, then the view receives either the unwrapped payload from
 * response.body().getResponse() or a bare success signal, provided mView is still set. The methods
 * share no state besides mContext and mView, and may be called in any order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.Urls;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleDetailModel;
import com.taldelia.shihuatong.model.ArticleDetailMoreModel;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.utils.KvUtils;

import java.util.HashMap;
import java.util.Map;

public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

    /**
     * The request URL comes from Urls.getArticleUrl(articleId) rather than from query parameters,
     * and the callback is built with false and 0, whereas articleDetailMore passes false and 1.
     */
    public void articleDetail(String articleId) {
        GetRequest<BaseModel<ArticleDetailModel>> getRequest = OkGo.<BaseModel<ArticleDetailModel>>get(Urls.getArticleUrl(articleId))
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<ArticleDetailModel>>(mContext, mView, false, 0) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleDetailModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.articleDetail(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Subscribe and unsubscribe use separate endpoints with the same unitId parameter; the
     * presenter does not track the current state, so the caller must choose which one to send.
     */
    public void infoUnitSub(String unitId) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/article/infoUnit/sub")
                .params("unitId", unitId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.subSuccess();
                }
            }
        });
    }

    public void infoUnitUnSub(String unitId) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/article/infoUnit/unSub")
                .params("unitId", unitId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.unSubSuccess();
                }
            }
        });
    }

    /**
     * Collect and uncollect mirror the subscription pair: two endpoints that each take articleId,
     * and the caller decides which applies.
     */
    public void articleCollect(String articleId) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/article/collect")
                .params("articleId", articleId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.collectSuccess();
                }
            }
        });
    }

    public void articleUnCollect(String articleId) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/article/uncollect")
                .params("articleId", articleId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.unCollectSuccess();
                }
            }
        });
    }

    /**
     * refereeName is read from KvUtils under SP_REFERRAL_NAME on every call, so the value stored
     * at request time is sent; articleId, columnId and entrance are passed through unchanged.
     */
    public void articleDetailMore(String articleId, String columnId, int entrance) {
        PostRequest<BaseModel<ArticleDetailMoreModel>> postRequest = OkGo.<BaseModel<ArticleDetailMoreModel>>post("https://protocol.example/api/web/app/article/detailInfoByParamClear")
                .params("articleId", articleId)
                .params("columnId", columnId)
                .params("refereeName", KvUtils.getString(mContext, "SP_REFERRAL_NAME"))
                .params("entrance", entrance)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<ArticleDetailMoreModel>>(mContext, mView, false, 1) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleDetailMoreModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.articleDetailMore(response.body().getResponse());
                }
            }
        });
    }

    /**
     * A fire-and-forget statistics call: success tells the view, and failure is not reported
     * anywhere.
     */
    public void advHit(long advId) {
        GetRequest<BaseModel<Object>> getRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/api/app/adv/hits")
                .params("advId", advId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.statisticsSuccess();
                }
            }

            // Because super.onError is not called, JsonCallback's default error handling is also
            // skipped for this request.
            @Override
            public void onError(Response<BaseModel<Object>> response) {
                // hit statistics failures are ignored
            }
        });
    }

    public void getPriceList(String productId, String timeStr) {
        // Both parameters go into a map that is added in one params(map) call; a null productId or
        // timeStr is put into the map as is.
        Map<String, String> map = new HashMap<>(16);
        map.put("productId", productId);
        map.put("timeStr", timeStr);
        GetRequest<BaseModel<PriceListModel>> getRequest = OkGo.<BaseModel<PriceListModel>>get("https://protocol.example/api/app/price/getPriceList")
                .tag(this)
                .params(map);
        getRequest.execute(new JsonCallback<BaseModel<PriceListModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<PriceListModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPriceList(response.body().getResponse());
                }
            }
        });
    }
}
