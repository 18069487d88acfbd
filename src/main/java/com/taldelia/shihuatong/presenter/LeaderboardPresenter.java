/*
 * Fetches leaderboard data for an ILeaderboardView: header data for a rank id, the price list for
 * a rank filtered by channel, time type and rise/fall type, and a product report list. Each
 * request is tagged with the presenter and executed through JsonCallback. Success handlers run the
 * base callback first and forward the payload while mView is non-null. Only the report list also
 * reports failure to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderModel;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardPresenter extends BasePresenter<ILeaderboardView> {


    public void getLeaderboardHeader(String rankId){
        GetRequest<BaseModel<LeaderboardHeaderModel>> request = OkGo.<BaseModel<LeaderboardHeaderModel>>get("https://api.example/lz/app/price/index/rankHeads")
                .tag(this)
                .params("rankId", rankId);
        // Passes the int 0 as the extra JsonCallback argument, where getLeaderboardContent passes
        // 1.
        request.execute(new JsonCallback<BaseModel<LeaderboardHeaderModel>>(mContext, mView, false, 0) {

            @Override
            public void onSuccess(Response<BaseModel<LeaderboardHeaderModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.getLeaderboardHeader(response.body().getResponse());
                }
            }

        });
    }

    public void getLeaderboardContent(String rankId, String channelId, String timeType, String riseFallType){
        // Filters are collected in a String map and attached with one params(map) call. A null
        // argument is stored in the map as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("rankId", rankId);
        params.put("channelId", channelId);
        params.put("timeType", timeType);
        params.put("riseFallType", riseFallType);
        // The page size is the string "10000", so one request asks for up to 10000 rows and the
        // view does no paging.
        params.put("pageSize", "10000");
        GetRequest<BaseModel<LeaderboardPriceModel>> request = OkGo.<BaseModel<LeaderboardPriceModel>>get("https://api.example/lz/app/price/index/rankPrices")
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<BaseModel<LeaderboardPriceModel>>(mContext, mView, false, 1) {

            @Override
            public void onSuccess(Response<BaseModel<LeaderboardPriceModel>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.getLeaderboardContent(response.body().getResponse());
                }
            }
        });
    }

    public void getReportList(){

        PostRequest<BaseModel<HomePriceCenterBean>> request = OkGo.<BaseModel<HomePriceCenterBean>>post("https://api.example/lz/app/price/oilProductIndex")
                .tag(this);
        request
                .execute(new JsonCallback<BaseModel<HomePriceCenterBean>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<HomePriceCenterBean>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            // On success the view gets only getList() of the bean, not the whole
                            // HomePriceCenterBean.
                            mView.getReportList(response.body().getResponse().getList());
                        }
                    }
                    @Override
                    public void onError(Response<BaseModel<HomePriceCenterBean>> response) {
                        // Failure still reaches the view, with null, so every getReportList
                        // implementation has to accept a null list as well as a real one.
                        super.onError(response);
                        if(null != mView) {
                            mView.getReportList(null);
                        }
                    }
                });
    }


}
