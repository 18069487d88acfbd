/*
 * Serves a product detail screen with three one-shot requests: checking a channel by id, recording
 * a product view, and claiming a free trial. Each is tagged with this presenter and calls its
 * IProductDetailView method after super.onSuccess while mView is set. The two GET calls ignore the
 * String payload and only signal completion. checkByChannelId forwards the CheckChannelModel.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.CheckChannelModel;

/**
 * 产品详情
 */
public class ProductDetailPresenter extends BasePresenter<IProductDetailView> {

    /**
     * description ：根据子频道id查询频道信息
     */
    public void checkByChannelId(long channelId) {
        // channelId is a long sent as a form param of the POST, and the parsed model goes to the
        // view unchanged.
        OkGo.<BaseModel<CheckChannelModel>>post("https://protocol.example/lz/app/right/checkByChannelId")
                .params("channelId", channelId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<CheckChannelModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<CheckChannelModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.checkByChannelId(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * description ：浏览产品更新热度
     */
    public void showProduct(long productId) {
        // The response body is typed but never read, so the view learns only that the view was
        // recorded. This call passes true to JsonCallback, where the channel check passes false.
        OkGo.<BaseModel<String>>get("https://protocol.example/lz/app/product/showProduct")
                .params("productId", productId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.showProduct();
                        }
                    }
                });
    }

    /**
     * description ：领取免费试看产品
     */
    public void getFreeProduct(long channelId) {
        // This follows the same pattern as showProduct but is keyed by channelId. The view is told
        // only that the claim succeeded.
        OkGo.<BaseModel<String>>get("https://protocol.example/lz/app/right/getFreeProduct")
                .params("channelId", channelId)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getFreeProduct();
                        }
                    }
                });
    }
}
