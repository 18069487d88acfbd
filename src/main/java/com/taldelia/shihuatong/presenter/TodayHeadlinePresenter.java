/*
 * Drives the top-news screen in two steps: getTypes loads the list of headline types, and
 * getArticle loads one page of articles for a type and keyword. Both forward the parsed payload to
 * ITodayHeadlineView after JsonCallback's base success handling, and only while mView is non-null.
 * Neither overrides onError, so failures get no view callback here.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.TodayHeadlineModel;

import java.util.HashMap;
import java.util.Map;

public class TodayHeadlinePresenter extends BasePresenter<ITodayHeadlineView> {

    /**
     * 获取今日头条的 类型
     */
    public void getTypes() {
        OkGo.<BaseModel<TodayHeadlineModel>>get("https://api.example/lz/app/article/topnews/type")
                .tag(this)
                .execute(new JsonCallback<BaseModel<TodayHeadlineModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<TodayHeadlineModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getTypes(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取今日头条的 内容
     *
     * @param type
     * @param pageNum
     * @param show    是否显示progressDialog
     */
    public void getArticle(int type, String keyWord, int pageNum, boolean show) {
        Map<String, String> params = new HashMap<>();
        // Every parameter is sent as a string: type 2 on page 1 becomes type "2" and pageNum "1",
        // and the keyWord argument goes out under the key "keyword".
        params.put("type", type + "");
        params.put("keyword", keyWord);
        params.put("pageNum", pageNum + "");
        // Pages here hold 15 items, fewer than the 20 used for report articles.
        params.put("pageSize", "15");
        OkGo.<BaseModel<ArticleModel>>post("https://api.example/lz/app/article/topnews")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, show) {
                    @Override
                    public void onSuccess(Response<BaseModel<ArticleModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getArticle(response.body().getResponse());
                        }
                    }
                });
    }

}
