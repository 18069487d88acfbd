/*
 * Runs a keyword article search with query parameters supplied by the caller, and passes the
 * result to ILongZSearchView.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.SearchArticleModel;

import java.util.Map;

public class LongZhongSearchPresenter extends BasePresenter<ILongZSearchView> {

    /**
     * 关键字搜索
     *
     * @param params
     * @param isShowLoading
     */
    public void getSearchArticals(Map<String, String> params, boolean isShowLoading) {
        // With no parameter map nothing is requested: the view is only told to stop refreshing,
        // and the method returns.
        if (params == null) {
            mView.stopRefresh();
            return;
        }
        // Every map entry becomes a query parameter. The caller's isShowLoading flag is passed
        // through to JsonCallback instead of being a fixed value as in the other presenters.
        OkGo.<BaseModel<SearchArticleModel>>get("https://api.example/app/index/search")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<BaseModel<SearchArticleModel>>(mContext, mView, isShowLoading) {
                    @Override
                    public void onSuccess(Response<BaseModel<SearchArticleModel>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getSearchArticals(response.body().getResponse());
                    }
                });
    }

}
