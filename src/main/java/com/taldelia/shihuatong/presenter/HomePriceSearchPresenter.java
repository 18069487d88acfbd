/*
 * Searches price breeds by a fuzzy name and hands the matches to
 * IHomePriceSearchView.getSearchProduct. searchProduct sends the key as fuzzyName in a JSON body,
 * so "eth" becomes {"fuzzyName":"eth"}. The body is POSTed through an AesJsonCallback tagged with
 * this presenter.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

import org.json.JSONObject;

public class HomePriceSearchPresenter extends BasePresenter<IHomePriceSearchView>{

    /**
     * @msg 查询品种
     */
    public void searchProduct(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fuzzyName", key);
            PostRequest<BaseModel<List<HomePriceTopChannelModel>>> request = OkGo.<BaseModel<List<HomePriceTopChannelModel>>>post("https://api.petro.example/lz/market/price/search-fuzzy-breeds")
                    .upJson(jsonObject).tag(this);
            // This callback is built with true as its third argument, where every other callback
            // in these presenters passes false. Failures while building the request are swallowed
            // without any callback.
            request.execute(new AesJsonCallback<BaseModel<List<HomePriceTopChannelModel>>>( mContext,mView,true) {
                @Override
                public void onSuccess(Response<BaseModel<List<HomePriceTopChannelModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getSearchProduct(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
