/*
 * Loads the two blocks of a search landing page: hot search terms and recommended hot articles.
 * Both requests take no parameters and are tagged with this presenter. Each hands its model
 * unchanged to ISearchView once super.onSuccess has run and while mView is non-null. They share no
 * state, so both can be fired together.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.HotSearchModel;

/**
 * 搜索页
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    public void getHotSearch() {
        // This is a POST with no params, and the HotSearchModel is forwarded whole.
        OkGo.<BaseModel<HotSearchModel>>post("https://protocol.example/lz/app/search/hot/thing")
                .tag(this)
                .execute(new JsonCallback<BaseModel<HotSearchModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<HotSearchModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getHotSearch(response.body().getResponse());
                        }
                    }
                });
    }

    public void getHotArticleList() {
        // This is a GET to the article recommendation endpoint, and its ArticleModel goes to
        // getHotArticleList.
        OkGo.<BaseModel<ArticleModel>>get("https://protocol.example/lz/app/article/recommend/unitInfoList")
                .tag(this)
                .execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getHotArticleList(response.body().getResponse());
                        }
                    }
                });
    }
}
