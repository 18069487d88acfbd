/*
 * Loads audio program information, a program's audio list and a single audio's detail, and hands
 * each result to the view. Every method builds one OkGo request tagged with the presenter,
 * executes it with a JsonCallback bound to mContext and mView, and on success forwards
 * response.body().getResponse() only if mView is still set. No method overrides onError, so
 * failures get JsonCallback's default handling.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.model.AudioProgramInfoModel;

public class AudioPodcastPresenter extends BasePresenter<IAudioPodcastView> {

    /**
     * Posts programId as a form parameter; the int is sent as its decimal text.
     */
    public void getAudioProgramInfo(int programId) {
        PostRequest<BaseModel<AudioProgramInfoModel>> postRequest = OkGo.<BaseModel<AudioProgramInfoModel>>post("https://protocol.example/api/app/audio/program/info")
                .params("programId", programId)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<AudioProgramInfoModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<AudioProgramInfoModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getAudioProgramInfo(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Requests page 1 with a page size of 1000, so a single call returns at most the first 1000
     * entries of the program.
     */
    public void getAudioList(int programId) {
        PostRequest<BaseModel<AudioModel>> postRequest = OkGo.<BaseModel<AudioModel>>post("https://protocol.example/api/app/audio/list")
                .params("programId", programId)
                .params("pageNum", 1)
                .params("pageSize", 1000)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<AudioModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<AudioModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getAudioList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * Unlike the two POST calls above, this is a GET that sends programId and audioId as query
     * parameters to a path under api/web.
     */
    public void getAudioDetail(int programId, int audioId) {
        GetRequest<BaseModel<AudioDetailModel>> getRequest = OkGo.<BaseModel<AudioDetailModel>>get("https://protocol.example/api/web/app/audio/details")
                .params("programId", programId)
                .params("audioId", audioId)
                .tag(this);
        getRequest.execute(new JsonCallback<BaseModel<AudioDetailModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<AudioDetailModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getAudioDetail(response.body().getResponse());
                }
            }
        });
    }
}
