/*
 * Fetches the user's subscribed channels with a GET and, after JsonCallback's base success
 * handling, delivers the SubscribedChannelModel to ISubscribeProduct if the view is still
 * attached. SubscribedProductPresenter requests the same endpoint but parses it into
 * SubscribedProductNewModel. The two presenters therefore read the same response through different
 * model types.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.SubscribedChannelModel;

public class SubscribeProductPresenter extends BasePresenter<ISubscribeProduct> {


    /**
     * 获取 订阅的 内容
     */
    public void getChannelByConcerned() {
        OkGo.<BaseModel<SubscribedChannelModel>>get("https://api.example/lz/app/product/subscribedChannels")
                .tag(this)
                .execute(new JsonCallback<BaseModel<SubscribedChannelModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribedChannelModel>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.getChannelByConcerned(response.body().getResponse());
                        }
                    }
                });
    }

}
