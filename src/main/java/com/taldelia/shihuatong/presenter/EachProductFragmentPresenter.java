/*
 * Fetches the data for one product or channel screen and hands each result to the attached view.
 * Each public method builds one OkGo request to a fixed endpoint, tags it with this presenter and
 * runs it with a JsonCallback typed to the expected payload. On success the callback unwraps the
 * BaseModel and calls the matching view method. The methods share no state beyond the inherited
 * mContext and mView, and their responses arrive asynchronously, in whatever order the server
 * answers.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.BreedSummarize;
import com.taldelia.shihuatong.model.CheckChannelModel;
import com.taldelia.shihuatong.model.IndustryHotProductModel;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.model.OilPriceModel;

public class EachProductFragmentPresenter extends BasePresenter<IEachProductFragmentView> {
    public EachProductFragmentPresenter() {
    }

    /**
     * Sends channelId as a GET query parameter. The tag lets OkGo cancel this presenter's requests
     * by tag, and the empty boolean array only fills the params varargs.
     */
    public void getOilPrice(String code) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/index/getOilPrice").tag(this)
                .params("channelId", code, new boolean[0]))
                .execute(new JsonCallback<BaseModel<OilPriceModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<OilPriceModel>> response) {
                        super.onSuccess(response);
                        // The callback runs after the request returns, so the view is checked for
                        // null before it is called.
                        if (mView != null) {
                            mView.getOilPrice(response.body().getResponse());
                        }
                    }
                });
    }

    public void checkByChannelId(String channelId) {
        ((PostRequest) OkGo.post("https://protocol.service.example/api/app/right/checkByChannelId").tag(this)
                .params("channelId", channelId, new boolean[0]))
                .execute(new JsonCallback<BaseModel<CheckChannelModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<CheckChannelModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.checkByChannelId(response.body().getResponse());
                        }
                    }
                });
    }


    public void getChannelTabs(String parentId) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/index/getChannelTabs").tag(this)
                .params("parentId", parentId, new boolean[0]))
                .execute(new JsonCallback<BaseModel<LevelChannelTabsModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<LevelChannelTabsModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getChannelTabs(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * Reports a hit on an advertisement id. The view only learns that the call succeeded, because
     * the payload is typed as Object and ignored.
     */
    public void advHit(long id) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/adv/hits").tag(this)
                .params("advId", id, new boolean[0]))
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.statisticsSuccess();
                        }
                    }

                    // Overriding onError without calling super skips JsonCallback's own error
                    // handling, so a failed hit leaves the view untouched.
                    @Override
                    public void onError(Response<BaseModel<Object>> response) {

                    }
                });
    }

    /**
     * The long id is sent under the key channelId.
     */
    public void getBreedSummarize(long id) {
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/index/getBreedSummarize").tag(this)
                .params("channelId", id, new boolean[0]))
                .execute(new JsonCallback<BaseModel<BreedSummarize>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<BreedSummarize>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getBreedSummarize(response.body().getResponse());
                        }
                    }

                    // On failure the view is still called, with null, so its getBreedSummarize
                    // must accept a missing summary.
                    @Override
                    public void onError(Response<BaseModel<BreedSummarize>> response) {
                        if (mView != null) {
                            mView.getBreedSummarize(null);
                        }
                    }
                });
    }

    /**
     * Posts the id as firstChannelId and passes the hot product payload to the view.
     */
    public void getHotProduct(String id) {
        ((PostRequest) OkGo.post("https://protocol.service.example/api/app/product/hotProducts").tag(this)
                .params("firstChannelId", id, new boolean[0]))
                .execute(new JsonCallback<BaseModel<IndustryHotProductModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<IndustryHotProductModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getHotProduct(response.body().getResponse());
                        }
                    }
                });
    }
}
