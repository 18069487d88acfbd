/*
 * Sends user feedback to one endpoint, with or without an attached file. Both overloads POST type,
 * content and phone and tag the request with this presenter. Each logs the raw response under the
 * tag "zk" and then calls the view's submit.
 */
package com.taldelia.shihuatong.presenter;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

import java.io.File;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    public FeedbackPresenter() {
    }

    /**
     * Adding a File parameter makes OkGo send the body as a multipart upload, with the file under
     * feedbackFile.
     */
    public void submit(int type, String content, File file, String phone) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/other/feedback").params("type", type, new boolean[0]))
                .params("content", content, new boolean[0]))
                .params("feedbackFile", file))
                .params("phone", phone, new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<Object>>(mContext, this.mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                // Logs the whole Response object at info level before the view is told.
                Log.i("zk", "response:" + response.toString());
                if (mView != null) {
                    mView.submit();
                }
            }
        });
    }

    /**
     * Same request without the file part, for feedback that has nothing attached.
     */
    public void submit(int type, String content, String phone) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/other/feedback").params("type", type, new boolean[0]))
                .params("content", content, new boolean[0]))
                .params("phone", phone, new boolean[0]))
                .tag(this)).execute(new JsonCallback<BaseModel<Object>>(mContext, this.mView, true) {
            @Override
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                Log.i("zk", "response:" + response.toString());
                if (mView != null) {
                    mView.submit();
                }
            }
        });
    }
}
