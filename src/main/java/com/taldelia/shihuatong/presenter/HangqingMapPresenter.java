/*
 * Loads price map data and passes the HangqingMapModel payload to the view. The two dataMap
 * overloads call the same GET endpoint and deliver through the same view method. One sends a
 * varietiesId and the other sends no parameter at all.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HangqingMapModel;

public class HangqingMapPresenter extends BasePresenter<IHangqingMapView> {
    public HangqingMapPresenter() {
    }

    /**
     * The id goes out as varietiesId; both overloads pass false as JsonCallback's third argument.
     */
    public void dataMap(long id) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/price/dataMap").tag(this)
                .params("varietiesId", id, new boolean[0]))
                .execute(new JsonCallback<BaseModel<HangqingMapModel>>(mContext, this.mView, false) {
                    public void onSuccess(Response<BaseModel<HangqingMapModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.dataMap(response.body().getResponse());
                        }
                    }
                });

    }

    /**
     * Sends the request with no query parameters. Its result arrives at the same mView.dataMap as
     * the filtered call, so the view cannot tell the two apart by callback.
     */
    public void dataMap() {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/price/dataMap").tag(this))
                .execute(new JsonCallback<BaseModel<HangqingMapModel>>(mContext, this.mView, false) {
                    public void onSuccess(Response<BaseModel<HangqingMapModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.dataMap(response.body().getResponse());
                        }
                    }
                });

    }
}
