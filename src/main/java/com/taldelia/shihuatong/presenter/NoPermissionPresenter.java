/*
 * Requests a WeChat customer service URL from the no-permission page, either for a channel context
 * or for a specific article. Both methods build a JSON body, POST it to the same kf-url endpoint
 * through AesJsonCallback, and report the returned string through setWeChatUrl while mView is
 * non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;

import org.json.JSONObject;

/**
 * 无权限页面Presenter
 */
public class NoPermissionPresenter extends BasePresenter<INoPermissionView> {
    public void getWeChatUrl(int channelId, String sectionId, String keyword) {
        // JSONObject.put declares JSONException, which is why the try block is needed. Because the
        // request is built inside the block, a failed put means no request is sent.
        JSONObject tempJsonObject = new JSONObject();
        try {
            // channelId fills sceneType, and sectionId is written under both breedId and
            // channelId.
            tempJsonObject.put("sceneType", channelId);
            tempJsonObject.put("breedId", sectionId);
            tempJsonObject.put("keyword", keyword);
            tempJsonObject.put("channelId", sectionId);
            ((PostRequest) OkGo.<BaseModel<String>>post("https://protocol.petroapp.example/api/wechat/kf-url").upJson(tempJsonObject).tag(this)).execute(new AesJsonCallback<BaseModel<String>>(mContext, mView, false) {
                @Override
                public void onSuccess(Response<BaseModel<String>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.setWeChatUrl(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            //导致程序崩溃的各种异常
        }
    }

    public void getArticleWeChatUrl(String sectionId, String fiveLevelId, String productId, String articleId) {
        JSONObject tempJsonObject = new JSONObject();
        try {
            // sceneType is fixed at 5 here. sectionId, fiveLevelId and productId are sent as
            // unitId, channelId and columnId, and articleId is sent as given.
            tempJsonObject.put("sceneType", 5);
            tempJsonObject.put("unitId", sectionId);
            tempJsonObject.put("channelId", fiveLevelId);
            tempJsonObject.put("columnId", productId);
            tempJsonObject.put("articleId", articleId);
            ((PostRequest) OkGo.<BaseModel<String>>post("https://protocol.petroapp.example/api/wechat/kf-url").upJson(tempJsonObject).tag(this)).execute(new AesJsonCallback<BaseModel<String>>(mContext, mView, false) {
                @Override
                public void onSuccess(Response<BaseModel<String>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.setWeChatUrl(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            //导致程序崩溃的各种异常
        }
    }

}
