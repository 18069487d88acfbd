/*
 * Fetches the poster list for an article type and passes it to the view. The POST is tagged with
 * the presenter and executed through a JsonCallback bound to mContext and mView. Success forwards
 * the unwrapped payload, and any error calls getArticlePosterFail instead.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticlePosterModel;

public class ArticlePosterPresenter extends BasePresenter<IArticlePosterView> {

    public void getPosterListInfo(String articleType) {
        PostRequest<BaseModel<ArticlePosterModel>> postRequest = OkGo.<BaseModel<ArticlePosterModel>>post("https://protocol.example/api/app/article/posterList")
                .params("articleType", articleType)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<ArticlePosterModel>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<ArticlePosterModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getArticlePosterInfo(response.body().getResponse());
                }
            }

            // onError does not call super, so JsonCallback's default error handling is bypassed
            // and the view's failure hook is the only reaction.
            @Override
            public void onError(Response<BaseModel<ArticlePosterModel>> response) {
                if (mView != null) {
                    mView.getArticlePosterFail();
                }
            }
        });
    }
}
