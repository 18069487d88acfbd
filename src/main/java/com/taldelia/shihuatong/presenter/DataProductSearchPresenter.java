/*
 * Searches breeds by name and hands the matching channel models to a DataProductSearchView.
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

import org.json.JSONObject;

public class DataProductSearchPresenter extends BasePresenter<DataProductSearchView> {

    /**
     * 按名称搜索品种
     */
    public void searchProduct(final String breedName) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The name goes unchanged into a JSON body such as {"breedName":"x"}. The request is
            // tagged with this presenter and handled by AesJsonCallback with true as its third
            // argument.
            jsonObject.put("breedName", breedName);
            PostRequest postRequest = OkGo.<BaseModel<List<DataRankingTopChannelModel>>>post("https://protocol.example/lz/app/data/search-breeds")
                    .upJson(jsonObject)
                    .tag(this);
            postRequest.execute(new AesJsonCallback<BaseModel<List<DataRankingTopChannelModel>>>(mContext, mView, true) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingTopChannelModel>>> response) {
                    super.onSuccess(response);
                    // The result list is delivered as returned, with no filtering or reshaping,
                    // and only while the view reference is non-null.
                    if (mView != null) {
                        mView.getSearchProduct(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

}
