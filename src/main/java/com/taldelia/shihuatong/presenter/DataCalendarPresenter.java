/*
 * Requests the data calendar list and single-entry details and passes them to an
 * IDataCalendarView. Both list overloads post to the same list endpoint with 20 items per page and
 * deliver to the same view method, so the view cannot tell which overload produced a result. Every
 * request here has a null tag, so cancelling by this presenter's tag does not stop it.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;

public class DataCalendarPresenter extends BasePresenter<IDataCalendarView> {
    /**
     * 数据日历列表
     */
    public void getDataCalendarList(String duration, String varietiesId, int page, boolean showDialog) {
        final String api = "https://protocol.example/lz/app/price/calendar/list";
        // This overload sends its varietiesId argument under the keyword field and sends no
        // varietiesId field. It passes showDialog on to the callback, unlike the other overload.
        PostRequest postRequest = OkGo.<BaseModel<DataCalendarListModel>>post(api)
                .params("queryDate", duration)
                .params("keyword", varietiesId)
                .params("pageNum", page)
                .params("pageSize", 20)
                .tag(null);
        postRequest.execute(new JsonCallback<BaseModel<DataCalendarListModel>>(mContext, mView, showDialog) {
            @Override
            public void onSuccess(Response<BaseModel<DataCalendarListModel>> response) {
                super.onSuccess(response);
                // The list is dropped when the view reference is null at the time the reply
                // arrives.
                if (null != mView) {
                    mView.getDataCalendarList(response.body().getResponse());
                }
            }
        });
    }

    public void getDataCalendarList(String queryDate, String keyword, String varietiesId, int page) {
        final String api = "https://protocol.example/lz/app/price/calendar/list";
        // Here keyword and varietiesId travel as separate fields, and the callback flag is always
        // false.
        PostRequest postRequest = OkGo.<BaseModel<DataCalendarListModel>>post(api)
                .params("queryDate", queryDate)
                .params("keyword", keyword)
                .params("pageNum", page)
                .params("pageSize", 20)
                .params("varietiesId", varietiesId)
                .tag(null);
        postRequest.execute(new JsonCallback<BaseModel<DataCalendarListModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<DataCalendarListModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getDataCalendarList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 数据日历详情
     */
    public void getDataCalendarDetail(String duration, String id) {
        final String api = "https://protocol.example/lz/app/price/calendar/info";
        // Details are looked up by id, with duration sent as queryDate just as the list requests
        // do.
        PostRequest postRequest = OkGo.<BaseModel<DataCalendarDetailModel>>post(api)
                .params("queryDate", duration)
                .params("id", id)
                .tag(null);
        postRequest.execute(new JsonCallback<BaseModel<DataCalendarDetailModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<DataCalendarDetailModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getDataCalendarDetail(response.body().getResponse());
                }
            }
        });
    }
}
