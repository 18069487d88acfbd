/*
 * Looks up the business types for one variety by posting its id as a form field, then passes the
 * parsed PriceCenterBusinessTypeModel to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;

public class PriceCenterPresenter extends BasePresenter<IPriceCenterView> {

    public PriceCenterPresenter() {

    }

    public void getBusinessTypeByVarietiesId(String varietiesId) {
        OkGo.<BaseModel<PriceCenterBusinessTypeModel>>post("https://api.example/lz/app/price/getBusinessTypeByVarietiesId")
                .params("varietiesId", varietiesId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<PriceCenterBusinessTypeModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<PriceCenterBusinessTypeModel>> response) {
                        super.onSuccess(response);
                        // The reply is asynchronous, so the view reference is checked before use.
                        if (mView != null) {
                            mView.getBusinessTypeByVarietiesId(response.body().getResponse());
                        }
                    }

                });
    }
}
