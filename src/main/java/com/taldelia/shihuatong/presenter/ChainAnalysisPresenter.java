/*
 * Loads two sets of data for the same feature, each by POST: a paged history list and the cards
 * for one selected item. Each result goes to its own view method. The calls share no state, so
 * they can be issued in any order or together.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;

public class ChainAnalysisPresenter extends BasePresenter<IChainAnalysisView> {

    public void getHistoryList(int pageNum) {
        // Page size is fixed at 20 and only pageNum comes from the caller, so paging forward means
        // calling again with a different pageNum; each response holds one page only.
        OkGo.<BaseModel<ChainAnalysisHistoryModel>>post("https://protocol.service.example/lz/app/specialManage/list")
                .params("pageNum", pageNum)
                .params("pageSize", 20)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ChainAnalysisHistoryModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ChainAnalysisHistoryModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getHistoryList(response.body().getResponse());
                        }
                    }
                });
    }

    public void getCurrentList(int id) {
        // The id argument is sent under the key specialManageId, the same key
        // ChainAnalysisDetailPresenter posts, so both presenters address items with one kind of
        // ID.
        OkGo.<BaseModel<ChainAnalysisCurrentModel>>post("https://protocol.service.example/lz/app/specialManage/cardsInfo")
                .params("specialManageId", id)
                .tag(this)
                .execute(new JsonCallback<BaseModel<ChainAnalysisCurrentModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ChainAnalysisCurrentModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCurrentList(response.body().getResponse());
                        }
                    }
                });
    }
}
