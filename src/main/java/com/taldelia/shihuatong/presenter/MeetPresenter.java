/*
 * Loads the meeting tab for IMeetView: a banner list posted with a limit and a position, and the
 * grouped meeting feed from a GET. Both use the five-argument JsonCallback constructor with false,
 * 1 and false, and pass the response list to the view only on success.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.MeetBannerBean;
import com.taldelia.shihuatong.model.MeetFeedModel;

import java.util.List;

public class MeetPresenter extends BasePresenter<IMeetView> {
    public void getBannerModel(int limit, int position) {
        // limit and position are sent as form parameters, for example limit 5 and position 1. The
        // list comes back as List<MeetBannerBean> wrapped in BaseModel, and getResponse unwraps it
        // for the view.
        OkGo.<BaseModel<List<MeetBannerBean>>>post("https://api.example/app/popularization/queryList")
                .tag(this)
                .params("limit", limit)
                .params("position", position)
                .execute(new JsonCallback<BaseModel<List<MeetBannerBean>>>(mContext, mView, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<MeetBannerBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getMeetBannerModel(response.body().getResponse());
                    }
                });
    }

    public void getMeetFeedList() {
        // Takes no input; the feed is a List<MeetFeedModel> unwrapped from BaseModel before it
        // reaches the view.
        OkGo.<BaseModel<List<MeetFeedModel>>>get("https://api.example/app/meeting/getAppTabMeetingGroup")
                .tag(this)
                .execute(new JsonCallback<BaseModel<List<MeetFeedModel>>>(mContext, mView, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<MeetFeedModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getMeetFeedModel(response.body().getResponse());
                    }
                });
    }

}
