/*
 * Fetches paged article lists as form-parameter POSTs, one by channel and one for data
 * interpretation, and delivers both to IWeekMonthlyReportView.getArticle. Both use a fixed page
 * size of 20 and tag their requests with this presenter.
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

public class WeekMonthlyReportPresenter extends BasePresenter<IWeekMonthlyReportView> {

    //获取文章列表
    //channelId
    //pageNum
    //pageSize
    public void getArticle(String channelId, int pageNum, boolean isShowDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        // pageNum is turned into its decimal string, so 2 becomes "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");

        PostRequest<BaseModel<ArticleModel>> post = OkGo.<BaseModel<ArticleModel>>post("https://protocol.example/lz/app/article")
                .params(params)
                .tag(this);
        // isShowDialog is forwarded to the callback and decides whether a progress dialog shows.
        post.execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, isShowDialog) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getArticle(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 石化通-周/月报-数据解读-获取列表
     */
    public void getInterpretList(int pageNum, boolean isShowDialog) {
        // The interpretation list takes no channelId; only paging is sent.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        PostRequest<BaseModel<ArticleModel>> post = OkGo.<BaseModel<ArticleModel>>post("https://protocol.example/lz/app/article/dataAnalyze")
                .params(params)
                .tag(this);
        post.execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, isShowDialog) {
            @Override
            public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Interpretation results reach the view through the same getArticle method as
                    // channel articles, so the call itself does not tell the view which request
                    // answered.
                    mView.getArticle(response.body().getResponse());
                }
            }
        });
    }
}
