/*
 * Loads the user's paged message list and clears all messages for IMessageView.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;

public class MessagePresenter extends BasePresenter<IMessageView> {


    public void loadMsgList(int defaultPage) {
        // Pages hold 15 items, and defaultPage is the page number sent, for example 1 for the
        // first page. The result is an ArticleModel handed straight to the view.
        OkGo.<BaseModel<ArticleModel>>get("https://api.example/app/sms/my")
                .params("pageNum", defaultPage)
                .params("pageSize", 15)
                .tag(this).execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                if (mView != null)
                    mView.getMessageList(response.body().getResponse());
            }
        });
    }

    public void clearMsgList() {
        // Clearing is a GET with no parameters. The view's deleteMsgList is called only after the
        // server reports success.
        OkGo.<BaseModel<Object>>get("https://api.example/app/sms/clear")
                .tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.deleteMsgList();
                }
            }
        });
    }

}
