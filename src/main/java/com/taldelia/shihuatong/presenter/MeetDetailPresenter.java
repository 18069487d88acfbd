/*
 * Fetches one meeting's details by id with a GET request and passes the MeetDetailModel to
 * IMeetDetailView on success.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.MeetDetailModel;

public class MeetDetailPresenter extends BasePresenter<IMeetDetailView> {
    public void getMeetDetail(String meetingId) {
        // meetingId goes as a query parameter. The request uses the JsonCallback overload that
        // takes a boolean, an int and a boolean after the view, here false, 1 and false.
        OkGo.<BaseModel<MeetDetailModel>>get("https://api.example/app/meeting/queryMeetingDetail")
                .tag(this)
                .params("meetingId", meetingId)
                .execute(new JsonCallback<BaseModel<MeetDetailModel>>(mContext, mView, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MeetDetailModel>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getMeetDetail(response.body().getResponse());
                    }
                });
    }
}
