/*
 * Fetches the user's saved articles one page at a time and gives each page to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;

public class CollectionPresenter extends BasePresenter<ICollectionArticleView> {
    /**
     * 我的收藏
     */
    public void loadCollectionArticle(int pageNum) {
        // pageSize is fixed at 15, so the caller controls only pageNum; each response is handed
        // whole to getCollectionList, and combining pages is left to the view.
        OkGo.<BaseModel<ArticleModel>>get("https://protocol.service.example/lz/app/user/collectArticle")
                .params("pageNum", pageNum)
                .params("pageSize", 15)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCollectionList(response.body().getResponse());
                        }
                    }
                });
    }

}
