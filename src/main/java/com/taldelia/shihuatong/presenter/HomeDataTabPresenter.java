/*
 * Fetches the list of top-level channels used as tabs on the data screen and hands it to
 * HomeDataTabView.getTopChannel. getTopChannel POSTs with no body through an AesJsonCallback
 * tagged with this presenter. It delivers the response list only while a view is attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;

import java.util.List;

public class HomeDataTabPresenter extends BasePresenter<HomeDataTabView>{
    /**
     * @msg 获取Tab
     */
    public void getTopChannel() {
        // Any exception while building or starting the request is swallowed here, leaving the view
        // without any callback.
        try {
            PostRequest<BaseModel<List<DataRankingTopChannelModel>>> request = OkGo.<BaseModel<List<DataRankingTopChannelModel>>>post("https://api.petro.example/lz/market/data/top-channel")
                    .tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<DataRankingTopChannelModel>>>(mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingTopChannelModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getTopChannel(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
