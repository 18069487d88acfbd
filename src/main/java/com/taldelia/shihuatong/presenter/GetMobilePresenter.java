/*
 * Looks up the mobile number stored for a user name and passes the string payload to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class GetMobilePresenter extends BasePresenter<IGetMobileView> {
    public GetMobilePresenter() {
    }

    /**
     * Sends param as the userName query parameter. This is the only call here that uses
     * JsonCallback's four-argument constructor, passing true and false.
     */
    public void getMobile(String param) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/user/mobile").params("userName", param, new boolean[0]))
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getMobileSuccess(response.body().getResponse());
                        }
                    }
                });
    }
}
