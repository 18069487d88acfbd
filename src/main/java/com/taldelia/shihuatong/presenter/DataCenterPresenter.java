/*
 * Loads the macro data summary and the data calendar channel filters for an IDataCenterView. The
 * two requests differ in form: the macro request posts no parameters and uses JsonCallback, while
 * the channel request sends a JSON body through AesJsonCallback.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.model.MacroDataModel;

import java.util.List;

import org.json.JSONObject;

public class DataCenterPresenter extends BasePresenter<IDataCenterView> {
    /*
     宏观数据
     */
    public void getMacroDataList() {
        final String api = "https://protocol.example/lz/app/macroData/whole";
        // The request carries no parameters, only the presenter tag.
        PostRequest postRequest = OkGo.<BaseModel<MacroDataModel>>post(api)
                .tag(this);
        postRequest.execute(new JsonCallback<BaseModel<MacroDataModel>>(mContext, mView, false) {
            @Override
            public void onSuccess(Response<BaseModel<MacroDataModel>> response) {
                super.onSuccess(response);
                if (null != mView) {
                    mView.getMacroDataList(response.body().getResponse());
                }
            }
        });
    }

    /**
     * 数据日历  数据渠道
     */
    public void getCalendarChannel(String duration) {
        final String api = "https://protocol.example/lz/app/price/calendar/variables";
        // The body holds only queryDate, taken from duration.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("queryDate",duration);
            // The result is typed as a list of LeaderboardHeaderBean.FilterBean, the same type the
            // view's getCalendarChannel receives.
            PostRequest postRequest = OkGo.<BaseModel<List<LeaderboardHeaderBean.FilterBean>>>post(api)
                    .upJson(jsonObject)
                    .tag(this);
            postRequest.execute(new AesJsonCallback<BaseModel<List<LeaderboardHeaderBean.FilterBean>>>(mContext, mView, false) {
                @Override
                public void onSuccess(Response<BaseModel<List<LeaderboardHeaderBean.FilterBean>>> response) {
                    super.onSuccess(response);
                    // If the view is null when the reply arrives, the channel list is discarded.
                    if (null != mView) {
                        mView.getCalendarChannel(response.body().getResponse());
                    }
                }

            });
        } catch (Exception e) {

        }
    }

}
