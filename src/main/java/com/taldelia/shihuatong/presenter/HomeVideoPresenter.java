/*
 * Fetches video channels and per-channel video pages from the backend and hands each decoded
 * result to the attached IHomeVideoView. Both calls are asynchronous OkGo POSTs answered through
 * an AesJsonCallback built with the context and view. getVideoList sends its channel id and page
 * number as a JSON body.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.BaseTwoListModel;
import com.taldelia.shihuatong.model.HomeVideoModel;

import java.util.List;

import org.json.JSONObject;

public class HomeVideoPresenter extends BasePresenter<IHomeVideoView> {
    public HomeVideoPresenter() {
    }

    //获取频道列表
    public void getVideoTab() {
        // The channel request carries no parameters, and the tag lets OkGo cancel it by this
        // presenter.
        PostRequest<BaseModel<List<HomeVideoModel>>> request = OkGo.<BaseModel<List<HomeVideoModel>>>post("https://protocol.example/lz/app/video/channel-list").tag(this);
        request.execute(new AesJsonCallback<BaseModel<List<HomeVideoModel>>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<List<HomeVideoModel>>> response) {
                // The response arrives after the call returns, so the view is checked for null
                // before the list inside the body is passed on.
                if (mView != null) {
                    mView.getVideoTab(response.body().getResponse());
                }
            }
        });
    }

    //获取视频数据
    public void getVideoList(String channelId, int pageNum) {
        try {
            JSONObject params = new JSONObject();
            params.put("channelId", channelId);
            params.put("pageNum", pageNum);
            // Page size is fixed at 20, so pageNum selects one 20-item slice.
            params.put("pageSize", 20);
            PostRequest<BaseModel<BaseTwoListModel<HomeVideoModel>>> request =
                    OkGo.<BaseModel<BaseTwoListModel<HomeVideoModel>>>post("https://protocol.example/lz/app/video/list").tag(this).upJson(params);
            request.execute(new AesJsonCallback<BaseModel<BaseTwoListModel<HomeVideoModel>>>(mContext, mView, false) {
                @Override
                public void onSuccess(Response<BaseModel<BaseTwoListModel<HomeVideoModel>>> response) {
                    if (mView != null) {
                        mView.getVideoList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
            // JSONObject.put declares a checked JSONException; a failure here is only printed and
            // no request is sent.
            e.printStackTrace();
        }
    }
}
