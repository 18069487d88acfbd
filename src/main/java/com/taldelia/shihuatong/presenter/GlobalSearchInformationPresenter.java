/*
 * Runs a filtered, paged global search and gives the view only the article list from the result.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.GlobalSearchArticleModel;

import java.util.HashMap;
import java.util.Map;

public class GlobalSearchInformationPresenter extends BasePresenter<IGlobalSearchInformationView> {

    /**
     * Start and end times are added only when StringUtils.isEmpty reports them non-empty. keyword,
     * type and page are always sent, with the numbers turned into strings and a fixed page size of
     * 20, so part 3 and page 2 give type "3" and pageNum "2". isLoading is passed through as
     * JsonCallback's third argument.
     */
    public void getInformationFilter(boolean isLoading, int part, String key, int page, String start, String end) {
        Map map = new HashMap();
        if (!StringUtils.isEmpty(start)) map.put("startTime", start);
        if (!StringUtils.isEmpty(end)) map.put("endTime", end);
        map.put("keyword", key);
        map.put("type", part + "");
        map.put("pageNum", page + "");
        map.put("pageSize", "20");
        ((GetRequest) OkGo.get("https://protocol.service.example/api/app/search/global")
                .tag(this).params(map)).
                execute(new JsonCallback<BaseModel<GlobalSearchArticleModel>>(mContext, mView, isLoading) {
                    @Override
                    public void onSuccess(Response<BaseModel<GlobalSearchArticleModel>> response) {
                        // This onSuccess does not call super.onSuccess, and it passes only the
                        // articles field of the payload to the view.
                        if (mView != null){
                            mView.getSearchInformationFilter(response.body().getResponse().articles);
                        }
                    }
                });
    }
}
