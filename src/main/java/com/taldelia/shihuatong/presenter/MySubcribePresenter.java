/*
 * Drives the subscription screen with three GET requests: one loads the subscribed channels for a
 * type, and two add or remove a single product by id. Each request is tagged with the presenter.
 * Each success is forwarded to a matching view method only while mView is non-null. The load
 * passes false as the callback's third flag, while add and remove pass true.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.EmptyModel;
import com.taldelia.shihuatong.model.SubscribedProductNewModel;

public class MySubcribePresenter extends BasePresenter<IMySubscribeView> {

    /**
     * type is sent unchanged as a query parameter, and the view receives the unwrapped inner
     * response rather than the BaseModel wrapper.
     */
    public void getMyProduct(int type) {
        ((GetRequest) ((GetRequest) OkGo.<BaseModel<SubscribedProductNewModel>>get("https://protocol.petroapp.example/api/product/subscribedChannels").tag(this))
                .params("type", type))
                .execute(new JsonCallback<BaseModel<SubscribedProductNewModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SubscribedProductNewModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getSubscribeProducts(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * productCode is sent as productId, and the view gets the whole BaseModel rather than its
     * inner response.
     */
    public void addSubcribe(long productCode) {
        ((GetRequest) ((GetRequest) OkGo.<BaseModel<EmptyModel>>get("https://protocol.petroapp.example/api/product/sub").params("productId", productCode)).tag(this))
                .execute(new JsonCallback<BaseModel<EmptyModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<EmptyModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.addSubscribe(response.body());
                        }
                    }
                });
    }

    /**
     * Works the same way as addSubcribe, but against the unSub endpoint, and reports through
     * removeSubcribe.
     */
    public void removeSubcribe(long productCode) {
        ((GetRequest) ((GetRequest) OkGo.<BaseModel<EmptyModel>>get("https://protocol.petroapp.example/api/product/unSub").params("productId", productCode)).tag(this))
                .execute(new JsonCallback<BaseModel<EmptyModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<EmptyModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.removeSubcribe(response.body());
                        }
                    }
                });
    }
}
