/*
 * Drives the price-details screen's channel tree. getTreeList loads the children of a parent node,
 * and getChannelBreeds loads the breeds under a channel id. Both build a one-field JSON body and
 * POST it with upJson through an AesJsonCallback tagged with this presenter. Each passes the
 * returned list to IHomePriceDetailsView while a view is attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.HomePriceProductTreeModel;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;

import java.util.List;

import org.json.JSONObject;

public class HomePriceDetailsPresenter extends BasePresenter<IHomePriceDetailsView> {

    /**
     * @msg 首页 - 价格详情页 -树操作
     */
    public void getTreeList(String parentId) {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares a checked JSONException. Any exception while building or
        // starting the request is swallowed, so the view receives nothing and is not told of the
        // failure.
        try {
            jsonObject.put("parentId", parentId);
            PostRequest<BaseModel<List<HomePriceProductTreeModel>>> request = OkGo.<BaseModel<List<HomePriceProductTreeModel>>>post("https://api.petro.example/lz/market/price/channel-tree")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<HomePriceProductTreeModel>>>( mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<HomePriceProductTreeModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getTreeList(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * @msg 首页 - 品种树
     */
    public void getChannelBreeds(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds only the id, so id "7" sends {"id":"7"}. The breeds returned are
            // typed as top-channel models and are handed to getChannelBreeds.
            jsonObject.put("id", id);
            PostRequest<BaseModel<List<HomePriceTopChannelModel>>> request = OkGo.<BaseModel<List<HomePriceTopChannelModel>>>post("https://api.petro.example/lz/market/price/channel-breeds")
                    .upJson(jsonObject).tag(this);
            request.execute(new AesJsonCallback<BaseModel<List<HomePriceTopChannelModel>>>( mContext,mView,false) {
                @Override
                public void onSuccess(Response<BaseModel<List<HomePriceTopChannelModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getChannelBreeds(response.body().getResponse());
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
