/*
 * Fetches the two parts of a leaderboard screen with GET requests: a header for one rankId and a
 * filtered list of ranked prices. Each decoded payload goes to its own view method. The two
 * requests share no state and may finish in either order. A caller that wants a consistent screen
 * passes the same rankId to both.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.LeaderboardHeaderModel;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;

public class BangdanPresenter extends BasePresenter<ILeaderboardView> {
    /**
     * 获取头部
     */
    public void getLeaderboardHeader(String rankId) {
        OkGo.<BaseModel<LeaderboardHeaderModel>>get("https://protocol.service.example/lz/app/price/index/rankHeads")
                .tag(this)
                .params("rankId", rankId)
                .execute(new JsonCallback<BaseModel<LeaderboardHeaderModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<LeaderboardHeaderModel>> response) {
                        super.onSuccess(response);
                        // mView can be null by the time this asynchronous response arrives, so the
                        // header is dropped rather than handed to a detached view.
                        if (mView != null) {
                            mView.getLeaderboardHeader(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * 获取排行榜内容
     */
    public void getLeaderboardContent(String rankId, String channelId, String timeType, String riseFallType) {
        // The caller chooses the channel, time range and rise-or-fall filter, while pageSize is
        // fixed at 8 and no page number is sent, so every call asks for the same first slice.
        OkGo.<BaseModel<LeaderboardPriceModel>>get("https://protocol.service.example/lz/app/price/index/rankPrices")
                .tag(this)
                .params("rankId", rankId)
                .params("channelId", channelId)
                .params("timeType", timeType)
                .params("riseFallType", riseFallType)
                .params("pageSize", 8)
                .execute(new JsonCallback<BaseModel<LeaderboardPriceModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<LeaderboardPriceModel>> response) {
                        // The base callback's onSuccess runs before the view call, so its handling
                        // of the response always comes ahead of any view update.
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getLeaderboardContent(response.body().getResponse());
                        }
                    }
                });
    }

}
