/*
 * Runs a channel search on the global search endpoint with a caller-chosen keyword and type, and
 * passes the products part of the result to IProductSearchView. The request is tagged with this
 * presenter and no state is kept.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.GlobalSearchModel;

public class ProductSearchPresenter extends BasePresenter<IProductSearchView> {

    //搜索频道
    public void searchProduct(String keyword, int type) {
        // Unlike the price search, no pageNum is sent here, and the type is left to the caller.
        OkGo.<BaseModel<GlobalSearchModel>>get("https://protocol.example/lz/app/search/global")
                .params("keyword", keyword)
                .params("type", type)
                .tag(this)
                .execute(new JsonCallback<BaseModel<GlobalSearchModel>>(mContext, mView, true) {
                    @Override
                    public void onSuccess(Response<BaseModel<GlobalSearchModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Only the products field is forwarded; the other parts of
                            // GlobalSearchModel are not used by this view.
                            mView.getSearchProduct(response.body().getResponse().products);
                        }
                    }

                });
    }
}
