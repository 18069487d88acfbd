/*
 * Loads the calendar entries for one date with a GET request and passes the resulting list to the
 * view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.GLBaseModel;
import com.taldelia.shihuatong.base.net.GLJsonCallback;
import com.taldelia.shihuatong.model.CalendarModel;

import java.util.List;

public class CalendarPresenter extends BasePresenter<ICalendarView> {
    /**
     * 获取日历列表
     */
    public void getCalendarList(String date) {
        // Unlike most presenters here, this one uses the GLBaseModel envelope with GLJsonCallback
        // and unwraps the payload with getData instead of getResponse, so the response type
        // differs from the BaseModel calls.
        OkGo.<GLBaseModel<List<CalendarModel>>>get("https://protocol.service.example/query/app/elsearch/calendar/list.ms")
                .params("date", date)
                .tag(this)
                .execute(new GLJsonCallback<GLBaseModel<List<CalendarModel>>>(mContext, mView, false, 1, false) {
                    @Override
                    public void onSuccess(Response<GLBaseModel<List<CalendarModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCalendarList(response.body().getData());
                        }
                    }
                });
    }
}
