/*
 * Changes the referrer name on the server and, on success, tells IModifyReferralNameView through
 * modifyReferralName.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class ModifyReferralNamePresenter extends BasePresenter<IModifyReferralNameView> {

    public void modifyReferralName(String refereeName) {
        // refereeName is posted as a form parameter. The callback passes true as its third
        // argument, like the other account-changing calls, and nothing from the response body
        // reaches the view.
        OkGo.<BaseModel<Object>>post("https://api.example/app/user/revisionOfReferrer")
                .tag(this)
                .params("refereeName", refereeName)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.modifyReferralName();
                        }
                    }
                });
    }
}
