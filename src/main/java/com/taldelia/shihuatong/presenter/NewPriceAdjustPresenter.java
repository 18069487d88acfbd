/*
 * Fetches one page of price adjustment articles for a given column and category, and passes the
 * unwrapped result to the view while it is still attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;

import java.util.HashMap;
import java.util.Map;

public class NewPriceAdjustPresenter extends BasePresenter<INewPriceAdjustView> {

    /**
     * Uses the same paging fields as the all-items variant, but sends them as a POST, with
     * columnId and categoryId in place of channel ids. nextPage is converted to a string and
     * pageSize is fixed at 15.
     */
    public void getArticleAdjust(String keyWords, int nextPage, boolean showLoading, String columnId, String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyWords);
        map.put("pageNum", nextPage + "");
        map.put("pageSize", "15");
        map.put("columnId", columnId);
        map.put("categoryId", categoryId);
        ((PostRequest) OkGo.<BaseModel<ArticleModel>>post("https://protocol.petroapp.example/api/article/tiaojia").params(map).tag(this)).execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, showLoading) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getArticleAdjust(response.body().getResponse());
                }
            }
        });
    }

}
