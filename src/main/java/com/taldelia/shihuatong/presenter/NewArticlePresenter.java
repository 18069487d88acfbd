/*
 * Loads what an article list screen needs for a product channel: its price types and columns, its
 * category list, its display-page categories and paged articles, plus a call to the
 * publisharticleady endpoint. Each method fills a String map, sends it with OkGo tagged by the
 * presenter, and forwards the unwrapped response to the view method of the same name while mView
 * is non-null. Only the publisharticleady call overrides onError, where it closes a dialog the
 * caller passed in.
 */
package com.taldelia.shihuatong.presenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ArticleModel;
import com.taldelia.shihuatong.model.ArticlePublishArticleadyModel;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.ChannleArticleModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

import java.util.HashMap;
import java.util.Map;

public class NewArticlePresenter extends BasePresenter<INewArticleView> {

    /**
     * channelId is sent under the key productId. A one-entry map here has the same effect as a
     * single params call.
     */
    public void getPriceTypeAndColumnList(String channelId) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", channelId);
        ((GetRequest) OkGo.<BaseModel<ChannleArticleModel>>get("https://protocol.petroapp.example/api/product/getPriceTypeAndCategoryList").params(map).tag(this)).execute(new JsonCallback<BaseModel<ChannleArticleModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<ChannleArticleModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPriceTypeAndColumnList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * showLoad is passed straight through as the callback's third flag, so the caller decides it
     * on each call.
     */
    public void getCategoryList(String channelId, final boolean showLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", channelId);
        ((GetRequest) OkGo.<BaseModel<CategoryModel>>get("https://protocol.petroapp.example/api/product/getCategoryList").params(map).tag(this)).execute(new JsonCallback<BaseModel<CategoryModel>>(mContext, mView, showLoad) {
            @Override
            public void onSuccess(Response<BaseModel<CategoryModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getCategoryList(response.body().getResponse());
                }
            }
        });
    }

    public void getDisplayPageCategoryList(String productId, boolean showLoading) {
        // 16 is HashMap's default initial capacity, so this argument does not change the map's
        // behaviour.
        Map<String, String> map = new HashMap<>(16);
        map.put("productId", productId);
        ((PostRequest) OkGo.<BaseModel<SubscribeDisplayPageModel>>post("https://protocol.petroapp.example/api/product/subscribe/displayPage").tag(this).params(map)).execute(new JsonCallback<BaseModel<SubscribeDisplayPageModel>>(mContext, mView, showLoading) {
            @Override
            public void onSuccess(Response<BaseModel<SubscribeDisplayPageModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getDisplayPageCategoryList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Every map value must be a String, so pageNum is converted (2 becomes "2") and pageSize is
     * fixed at "15". columnId is sent under the key categoryId and date under the key time.
     */
    public void getArticle(String columnId, String channelId, String date, String keyword, int pageNum, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", columnId);
        map.put("channelId", channelId);
        map.put("time", date);
        map.put("keyword", keyword);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "15");
        ((PostRequest) OkGo.<BaseModel<ArticleModel>>post("https://protocol.petroapp.example/api/article").params(map).tag(this)).execute(new JsonCallback<BaseModel<ArticleModel>>(mContext, mView, showLoading) {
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
     * Convenience overload that always passes showLoading as false.
     */
    public void getArticle(String columnId, String channelId, String date, String keyword, int pageNum) {
        getArticle(columnId, channelId, date, keyword, pageNum, false);
    }

    /**
     * Numbers are turned into strings for the form: channelId 12 becomes "12", and displayDate is
     * sent as its long value in the time field. The dialog is used only on the error path below.
     */
    public void getPublisharticleady(long channelId, String columnId, long displayDate, MaterialDialog dialog, boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId + "");
        map.put("columnId", columnId);
        map.put("time", displayDate + "");
        ((PostRequest) OkGo.<BaseModel<ArticlePublishArticleadyModel>>post("https://protocol.petroapp.example/api/article/publisharticleady").params(map).tag(this)).execute(new JsonCallback<BaseModel<ArticlePublishArticleadyModel>>(mContext, mView, showLoading) {
            @Override
            public void onSuccess(Response<BaseModel<ArticlePublishArticleadyModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getPublishArticleady(response.body().getResponse());
                }
            }

            @Override
            public void onError(Response<BaseModel<ArticlePublishArticleadyModel>> response) {
                super.onError(response);
                // On failure the caller's dialog is dismissed, but only while a view is attached
                // and a dialog was supplied. The success path never touches the dialog.
                if (mView != null && dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

}
