/*
 * Loads the user's followed articles and followed prices in pages, and sends unfollow and
 * unsubscribe requests, reporting each success to an IConcernView. Requests carry form parameters
 * rather than a JSON body, go through JsonCallback and are tagged with this presenter. The two
 * list loaders pass false as the callback's third argument, while the two change requests pass
 * true.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ConcernPriceModel;

public class ConcernPresenter extends BasePresenter<IConcernView> {

    /**
     * 获取关注的资讯列表
     */
    public void loadConcernList(int num) {
        // Sends an empty keyword, so the list is not filtered by text. Pages hold 15 items and num
        // selects the page.
        PostRequest postRequest = OkGo.<BaseModel<ArticleModel>>post("https://protocol.example/lz/app/article/myunit/content")
                .params("keyword", "")
                .params("pageNum", num)
                .params("pageSize", 15)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getConcernList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 获取关注的价格列表
     */
    public void loadConcernPriceList(int num) {
        // Price pages hold 20 items, unlike the 15 used for articles, so page numbers from the two
        // lists do not line up.
        PostRequest postRequest = OkGo.<BaseModel<ConcernPriceModel>>post("https://protocol.example/lz/app/price/newFollowList")
                .params("pageNum", num)
                .params("pageSize", 20)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<ConcernPriceModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<ConcernPriceModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getConcernPriceList(response.body().getResponse());
                }
            }
        });
    }
    /**
     * 价格取消关注
     */
    public void cancelConcernPrice(String businessType, String twoLevelBusinessType, String businessId, String indexPriceType, int followType) {
        // Despite the variable name this is a GET, and all five values go as query parameters.
        // followType is turned into text by string concatenation, so 0 becomes "0".
        GetRequest postRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/lz/app//price/newFollow")
                .params("businessType", businessType)
                .params("twoLevelBusinessType", twoLevelBusinessType)
                .params("businessId", businessId)
                .params("indexPriceType", indexPriceType)
                .params("followType", "" + followType)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // The view is told first, then the server's message from getMessage() is shown as
                // a toast. Both steps are skipped if the view is null.
                if (null != mView) {
                    mView.cancelConcernPriceSuccess();
                    ToastUtil.showDefaultToast(mContext,response.body().getMessage());
                }
            }
        });
    }

    /**
     * 资讯 退订接口
     */
    public void infoUnitUnSub(String unitId) {
        // Only unitId identifies what to unsubscribe. No message is shown on success; only
        // unSubSuccess is called.
        GetRequest postRequest = OkGo.<BaseModel<Object>>get("https://protocol.example/lz/app/article/infoUnit/unSub")
                .params("unitId", unitId)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.unSubSuccess();
                }
            }
        });
    }


}
