/*
 * Fetches how many data entries each day of a month has and shows a loading indicator for the
 * length of the request.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CalendarNumModel;
import com.taldelia.shihuatong.ui.view.CustomLoadingView;

public class DataIndexCalendarPresenter extends BasePresenter<IDataIndexCalendarView> {
    /**
     * 获取日历每天有多少条数据
     */
    public void getCalendarNum(CustomLoadingView loadingView,  String month) {
        // loadingView must not be null, since it is shown before the request is built. It is shown
        // even if the view later turns out to be null.
        loadingView.showLoading();
        final String api = "https://protocol.example/lz/app/price/calendar";
        PostRequest postRequest = OkGo.<BaseModel<CalendarNumModel>>post(api)
                .params("month", month)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<CalendarNumModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<CalendarNumModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getCalendarNum(response.body().getResponse());
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                loadingView.hideLoading();
            }
        });
    }

}
