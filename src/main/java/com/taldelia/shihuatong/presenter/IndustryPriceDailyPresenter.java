/*
 * Fetches price-daily-report data for an IIndustryPriceDailyView: channel tabs, a paged report
 * list, search keywords and an authorization flag. Each method builds one OkGo POST and executes
 * it with a JsonCallback built from the presenter's mContext and mView. In onSuccess, the base
 * handler runs first. Then, only if mView is still non-null, the unwrapped BaseModel.getResponse()
 * payload goes to the view method of the same name. The methods are independent, results arrive
 * asynchronously, and nothing is stored on the presenter between calls.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;

import java.util.List;

public class IndustryPriceDailyPresenter extends BasePresenter<IIndustryPriceDailyView> {
    public void getChannelTabs(String uuid) {
        PostRequest<BaseModel<List<IndustryPriceDailyChannelModel>>> request = OkGo.<BaseModel<List<IndustryPriceDailyChannelModel>>>post("https://api.example/lz/web/app/price-daily-report/channel-navigation")
                .tag(this);
            request
                .execute(new JsonCallback<BaseModel<List<IndustryPriceDailyChannelModel>>>(mContext, mView, false) {

                    @Override
                    public void onSuccess(Response<BaseModel<List<IndustryPriceDailyChannelModel>>> response) {
                        // super.onSuccess runs before the view is touched, so the base callback's
                        // handling always precedes the view update.
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.getChannelTabs(response.body().getResponse());
                        }
                    }
                });

    }

    public void getInformations(String channelId, String reportName, int pageNum, String date, boolean showDialog) {
        // The page size is 20 on every call, so callers choose the window only through pageNum.
        PostRequest request = OkGo.post("https://api.example/lz/web/app/price-daily-report/list")
                .params("pageNum", pageNum)
                .params("pageSize", 20)
                .params("channelId", channelId)
                .params("reportName", reportName)
                .params("beginDailyDate", date)
                .params("endDailyDate", date)
                .tag(null);

        request
                .execute(new JsonCallback<BaseModel<IndustryPriceDailyModel>>(mContext, mView, showDialog, 1) {

                    @Override
                    public void onSuccess(Response<BaseModel<IndustryPriceDailyModel>> response) {
                        super.onSuccess(response);
                        if(null != mView) {
                            mView.getInformations(response.body().getResponse());
                        }
                    }

                });
    }

    public void getHotSearch() {
        PostRequest<BaseModel<String>> request = OkGo.<BaseModel<String>>post("https://api.example/lz/web/app/price-daily-report/search_keywords")
                .tag(this);
        request.execute(new JsonCallback<BaseModel<String>>(mContext, mView, false) {

            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.getHotSearch(response.body().getResponse());
                }
            }
        });

    }

    public void checkAuth() {
        PostRequest<BaseModel<Boolean>> request = OkGo.<BaseModel<Boolean>>post("https://api.example/lz/web/app/price-daily-report/check-auth")
                .tag(this);
        request.execute(new JsonCallback<BaseModel<Boolean>>(mContext, mView, false) {

            @Override
            public void onSuccess(Response<BaseModel<Boolean>> response) {
                super.onSuccess(response);
                if(null != mView) {
                    mView.checkAuth(response.body().getResponse());
                }
            }
        });

    }

}
