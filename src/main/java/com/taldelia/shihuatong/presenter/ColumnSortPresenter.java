/*
 * Posts a sort operation on one object within a parent and tells the view when the request
 * succeeds.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;

public class ColumnSortPresenter extends BasePresenter<IColumnSortView> {
    /**
     * 通用置顶
     * @param sortType 排序操作类型
     */
    public void sortByUserId(String objectId, int sortType,String parentId) {
        // objectId and parentId are sent as strings and sortType as an int; the String payload is
        // never read, so commonSort receives nothing about the new order.
        OkGo.<BaseModel<String>>post("https://protocol.service.example/lz/app/common/sortByUserId")
                .params("objectId",objectId)
                .params("parentId",parentId)
                .params("sortType", sortType)
                .tag(this)
                .execute(new JsonCallback<BaseModel<String>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.commonSort();
                        }
                    }
                });
    }
}
