/*
 * Saves a user's new ordering for a second-level product item. It posts objectId, sortType,
 * parentId and userId to the common sortByUserId endpoint. It then calls sortByUserId on the
 * IAnyOneLevelSortView once the base success handling has run and a view is attached.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

/**
 * description:二级产品排序
 */

public class TwoLevelProductSortPresenter extends BasePresenter<IAnyOneLevelSortView> {
    /**
     * @param objectId
     * @param sortType
     * @param parentId
     * @param userId
     */
    public void sortByUserId(String objectId, Integer sortType, String parentId, String userId) {
        OkGo.<BaseModel<String>>post("https://api.example/lz/app/common/sortByUserId")
                .tag(this)
                .params("objectId", objectId)
                .params("sortType", sortType.intValue())
                .params("parentId", parentId)
                .params("userId", userId)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    // Only success is overridden, so a failed sort reaches the view only through
                    // whatever JsonCallback's own onError does.
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            mView.sortByUserId();
                        }
                    }
                });
    }

}
