/*
 * Loads three independent oil price panels: the current price, today's adjustment, and a paged
 * list of oil price news. Each one is a GET tagged with the presenter, and each success is
 * forwarded to the view method of the same name while mView is non-null. The calls share no state,
 * so they can be issued in any order.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.OilChangeModel;
import com.taldelia.shihuatong.model.OilCurrentModel;
import com.taldelia.shihuatong.model.OilReportModel;

public class OilDynamicPresenter extends BasePresenter<IOilDynamicView> {
    /**
     * 当前油价
     */
    public void oilCurrent() {
        ((GetRequest) OkGo.<BaseModel<OilCurrentModel>>get("https://protocol.petroapp.example/api/oil/current").tag(this)).execute(new JsonCallback<BaseModel<OilCurrentModel>>(mContext, mView, false) {
            // Sends no query parameters, and the view receives only the inner response, not the
            // BaseModel wrapper.
            @Override
            public void onSuccess(Response<BaseModel<OilCurrentModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.oilCurrent(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 今日调价
     */
    public void oilChange() {
        ((GetRequest) OkGo.<BaseModel<OilChangeModel>>get("https://protocol.petroapp.example/api/oil/change").tag(this)).execute(new JsonCallback<BaseModel<OilChangeModel>>(mContext, mView, false) {
            // Has the same shape as oilCurrent, but targets the change endpoint.
            @Override
            public void onSuccess(Response<BaseModel<OilChangeModel>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.oilChange(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 油价要闻
     *
     * @param pageNum 页数
     */
    public void oilReport(final int pageNum) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.<BaseModel<OilReportModel>>get("https://protocol.petroapp.example/api/oil/report").params("pageNum", pageNum)).params("pageSize", 15)).tag(this))
                .execute(new JsonCallback<BaseModel<OilReportModel>>(mContext, mView, false) {
                    // pageNum is sent as given with a fixed pageSize of 15, so the caller keeps
                    // the page counter.
                    @Override
                    public void onSuccess(Response<BaseModel<OilReportModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.oilReport(response.body().getResponse());
                        }
                    }
                });
    }
}
