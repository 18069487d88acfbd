/*
 * Runs the global search with every filter supplied by the caller and passes the whole
 * SearchAllModel to ISearchAllView. The request is tagged with this presenter and no state is kept
 * between calls.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.SearchAllModel;

public class SearchAllPresenter extends BasePresenter<ISearchAllView> {

    //获取所有
    public void global(String keyword, int type, int page, String startTime, String endTime, int pageNum) {
        // Both page and pageNum are sent. Per the field comments, page picks the sort order for
        // the all and news types, while pageNum is the page index. Nothing is checked before
        // sending, so any value the caller passes goes to the server as given.
        OkGo.<BaseModel<SearchAllModel>>get("https://protocol.example/lz/app/search/global")
                .params("keyword", keyword)//搜索关键字
                .params("type", type)//0:全部，1:资讯，2:行情
                .params("page", page)//全部和资讯类型使用-1:相关度，0:最新排序，2:最热排序
                .params("startTime", startTime)//开始时间，格式yyyy-mm-dd
                .params("endTime", endTime)//结束时间，格式yyyy-mm-dd
                .params("pageNum", pageNum)//页码
                .tag(this)
                .execute(new JsonCallback<BaseModel<SearchAllModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<SearchAllModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.global(response.body().getResponse());
                        }
                    }
                });
    }
}
