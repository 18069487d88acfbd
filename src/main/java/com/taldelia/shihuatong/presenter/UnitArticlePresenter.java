/*
 * Serves an information unit's page: it loads the unit's details, pages through its articles, and
 * subscribes or unsubscribes the user to the unit. Each call is a GET tagged with the presenter,
 * and its JsonCallback runs the base success handling before notifying IUnitArticleView, only
 * while mView is non-null. The two subscription actions pass true as the callback's third
 * argument, and the two loads pass false. None of the four overrides onError, so failures reach
 * the view only through JsonCallback itself.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.Urls;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleUnitModel;
import com.taldelia.shihuatong.model.UnitInfo;

public class UnitArticlePresenter extends BasePresenter<IUnitArticleView> {

    /**
     * 获得单位资讯详情
     *
     * @param unitId infoUnitId信息单位id
     */
    public void getUnitInfo(String unitId) {
        // unitId travels as a query parameter and the returned UnitInfo goes straight to the view.
        OkGo.<BaseModel<UnitInfo>>get("https://api.example/lz/app/article/unitInfo")
                .tag(this)
                .params("unitId", unitId)
                .execute(new JsonCallback<BaseModel<UnitInfo>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<UnitInfo>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getUnitInfo(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获得单位资讯列表
     *
     * @param unitId
     * @param pageNum
     */
    public void articleUnitContent(String unitId, int pageNum) {
        // The URL is built from unitId by Urls.getArticleUnitContentUrl instead of sending unitId
        // as a parameter like the other calls here.
        OkGo.<BaseModel<ArticleUnitModel>>get(Urls.getArticleUnitContentUrl(unitId))
                .tag(this)
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .execute(new JsonCallback<BaseModel<ArticleUnitModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ArticleUnitModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.articleUnitContent(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 取消订阅信息单位
     *
     * @param unitId infoUnitId信息单位id
     */
    public void infoUnitUnSub(String unitId) {
        // Unsubscribing and subscribing use separate endpoints with the same unitId parameter.
        // Each reports success through its own view method, unSubSuccess here and subSuccess
        // below.
        OkGo.<BaseModel<Object>>get("https://api.example/lz/app/article/infoUnit/unSub")
                .tag(this)
                .params("unitId", unitId)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.unSubSuccess();
                        }
                    }
                });
    }
    /**
     * 订阅信息单位
     *
     * @param unitId infoUnitId信息单位id
     */
    public void infoUnitSub(String unitId) {
        // Mirrors infoUnitUnSub with the sub endpoint; the callback's third argument is true here
        // as well.
        OkGo.<BaseModel<Object>>get("https://api.example/lz/app/article/infoUnit/sub")
                .tag(this)
                .params("unitId", unitId)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.subSuccess();
                        }
                    }
                });
    }
}
