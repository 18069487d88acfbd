/*
 * Loads the meeting filter screen for IMeetFilterView: the choice header from one GET, and a
 * filtered, paged meeting list from a POST with a JSON body. The view gets each response model on
 * success only.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.MeetFilterHeadModel;
import com.taldelia.shihuatong.model.MeetFilterModel;

import java.util.HashMap;

import org.json.JSONObject;

public class MeetFilterFeedPresenter extends BasePresenter<IMeetFilterView> {
    public void getMeetFilterFeed(String industryChainId,String modeId,String queryStartDate,String queryEndDate,String historyDate,int pageNumber) {
        // Filter values go into an untyped map so the page fields stay numbers in the JSON. For
        // example, page 2 serializes pageNum as 2 and pageSize as 20, not as strings. Key order
        // follows the HashMap and is not fixed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("industryChainId", industryChainId);
        params.put("modeId", modeId);
        params.put("queryStartDate", queryStartDate);
        params.put("queryEndDate", queryEndDate);
        params.put("historyDate", historyDate);
        params.put("pageNum", pageNumber);
        params.put("pageSize", 20);
        JSONObject jsonObject = new JSONObject(params);
        // upJson sends the JSON text as the request body instead of form parameters. The callback
        // uses the six-argument JsonCallback constructor.
        OkGo.<BaseModel<MeetFilterModel>>post("https://api.example/app/meeting/queryMeetings")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<BaseModel<MeetFilterModel>>(mContext, mView, false, false, 1, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MeetFilterModel>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getMeetFilterFeed(response.body().getResponse());
                    }
                });
    }

    public void getMeetFilterHead() {
        // Takes no parameters; the header model is handed to the view as received.
        OkGo.<BaseModel<MeetFilterHeadModel>>get("https://api.example/app/meeting/queryChoice")
                .tag(this)
                .execute(new JsonCallback<BaseModel<MeetFilterHeadModel>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MeetFilterHeadModel>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getMeetFilterHead(response.body().getResponse());
                    }
                });
    }

}
