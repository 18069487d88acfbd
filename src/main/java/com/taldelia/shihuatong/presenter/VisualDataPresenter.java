/*
 * Requests one page of the data-visualisation list for a channel as form parameters and passes the
 * unwrapped VisualDataModel to IVisualDataView.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.VisualDataModel;

import java.util.HashMap;
import java.util.Map;

public class VisualDataPresenter extends BasePresenter<IVisualDataView> {

    //获取数据可视化列表
    public void getVisualDataList(long channelId, Integer dataType, int pageNum, boolean isShowDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", String.valueOf(channelId));
        // dataType is optional: a null value leaves the key out of the form entirely.
        if (dataType != null)
            params.put("dataType", String.valueOf(dataType));
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 20; the caller supplies only the page number.
        params.put("pageSize", String.valueOf(20));

        PostRequest<BaseModel<VisualDataModel>> post = OkGo.<BaseModel<VisualDataModel>>post("https://protocol.example/lz/app/price/researchVisualizeList")
                .params(params)
                .tag(null);
        // This presenter uses JsonCallback rather than AesJsonCallback, and it sends form params
        // instead of a JSON body.
        post.execute(new JsonCallback<BaseModel<VisualDataModel>>(mContext, mView, isShowDialog) {
            @Override
            public void onSuccess(Response<BaseModel<VisualDataModel>> response) {
                super.onSuccess(response);
                if (mView != null)
                    mView.getVisualDataList(response.body().getResponse());
            }
        });
    }
}
