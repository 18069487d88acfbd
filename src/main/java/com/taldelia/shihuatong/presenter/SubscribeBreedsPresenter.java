/*
 * Fetches the recommended breed list with a POST that carries no parameters and passes the
 * resulting List of HomePriceTopChannelModel to ISubscribeBreedsView. It uses AesJsonCallback
 * rather than the plain JsonCallback, so the response goes through that callback's handling before
 * onSuccess forwards the payload. The view is called only while mView is non-null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

public class SubscribeBreedsPresenter extends BasePresenter<ISubscribeBreedsView> {
    /**
     * 推荐品种
     */
    public void getSubscribeBreedsList() {
        OkGo.<BaseModel<List<HomePriceTopChannelModel>>>post("https://api.example/lz/app/price/subscribe-breeds")
                .tag(this)
                .execute(new AesJsonCallback<BaseModel<List<HomePriceTopChannelModel>>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<List<HomePriceTopChannelModel>>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getSubscribeBreedsList(response.body().getResponse());
                        }
                    }
                });
    }
}
