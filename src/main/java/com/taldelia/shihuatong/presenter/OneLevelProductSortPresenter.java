/*
 * Reorders channel, category and material tabs, and reloads those tabs. sortByUserId POSTs the
 * moved item and the sort type, then reports the outcome to the view through separate success and
 * error methods. getChannelTabs GETs the tabs under a parent id and passes them on. Both calls are
 * tagged with the presenter and skip the view when mView is null.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public class OneLevelProductSortPresenter extends BasePresenter<IAnyOneLevelSortView> {


    /**
     * 一级频道/二级分类/三级物料切换接口
     */
    public void sortByUserId(String currentId, Integer sortType, String fiveLevelId, String tab_code) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<BaseModel<String>>post("https://protocol.petroapp.example/api/common/sortByUserId")
                .params("objectId", currentId))
                .params("sortType", sortType.intValue()))
                .params("parentId", fiveLevelId))
                .params("userId", tab_code))
                .tag(this))
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The reply body is not read; the view only learns that the sort
                            // succeeded.
                            mView.sortByUserId();
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<String>> response) {
                        super.onError(response);
                        // The view is notified only after the base callback's own error handling
                        // has run.
                        if (mView != null) {
                            mView.sortByUserIdError();
                        }
                    }
                });
    }

    public void getChannelTabs(String userId) {
        ((GetRequest) ((GetRequest) OkGo.<BaseModel<LevelChannelTabsModel>>get("https://protocol.petroapp.example/api/index/getChannelTabs")
                .tag(this)).params("parentId", userId))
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
}
