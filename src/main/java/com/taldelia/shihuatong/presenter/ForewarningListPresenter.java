/*
 * Loads and deletes price warnings for the view. The two list calls POST with no parameters to
 * different endpoints, one under setting/list and one under trigger/list. Both deliver their list
 * through the same view method, getWarnList, so the view cannot tell from the call which list it
 * got. Deleting sends one rule id and reports back with no data.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.WarningListModel;

import java.util.List;

public class ForewarningListPresenter extends BasePresenter<IForewarningListView> {
    public ForewarningListPresenter() {
    }

    public void getSetWarnList() {
        ((PostRequest) OkGo.post("https://protocol.service.example/api/app/price/warn/setting/list").tag(this))
                .execute(new JsonCallback<BaseModel<List<WarningListModel>>>(mContext, this.mView, false) {
                    public void onSuccess(Response<BaseModel<List<WarningListModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The raw List cast drops the element type; the payload is the list of
                            // WarningListModel that the callback was typed with.
                            mView.getWarnList((List) response.body().getResponse());
                        }
                    }
                });
    }

    public void getWarnList() {
        ((PostRequest) OkGo.post("https://protocol.service.example/api/app/price/warn/trigger/list").tag(this)
                ).execute(new JsonCallback<BaseModel<List<WarningListModel>>>(mContext, this.mView, false) {
                    public void onSuccess(Response<BaseModel<List<WarningListModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getWarnList((List) response.body().getResponse());
                        }
                    }
                });
    }
    /**
     * Sends id as warnRuleId. deleteWarn receives no data, so the removed entry is not echoed
     * back.
     */
    public void deleteWarnInfo(long id) {
        ((PostRequest) OkGo.post("https://protocol.service.example/api/app/price/warn/delete").tag(this).params("warnRuleId", id, new boolean[0]))
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.deleteWarn();
                        }
                    }
                });
    }
}
