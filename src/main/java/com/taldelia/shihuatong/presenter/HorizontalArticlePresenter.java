/*
 * Requests one page of articles filtered by category, channel, time and keyword, and passes the
 * decoded ArticleModel to the IHorizontalArticleView. All six values travel as form parameters of
 * a POST, with page size fixed at 15.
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

public class HorizontalArticlePresenter extends BasePresenter<IHorizontalArticleView> {
    public void getArticle(String categoryId,String channelId,String time,String keyword,int pageNum,boolean visible) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("categoryId", categoryId);
        params.put("channelId", channelId);
        params.put("time", time);
        params.put("keyword", keyword);
        // The map holds only strings, so pageNum is turned into text, e.g. 2 becomes "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "15");
        PostRequest<BaseModel<ArticleModel>> request = OkGo.<BaseModel<ArticleModel>>post("https://protocol.example/lz/app/article")
                .params(params)
                .tag(this);
        // The caller's visible flag is passed as the callback's third argument, and
        // super.onSuccess runs before the view is updated.
        request.execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, visible) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getArticle(response.body().getResponse());
                }
            }
        });
    }
}
