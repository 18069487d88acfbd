/*
 * Loads the channel tree for one channel type and flattens it into a sectioned list for the
 * right-hand side of a DataProductTreeTabView. The request picks its data source from the type id.
 * On success each top-level node becomes a header row, followed by one row for each of its
 * children.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.AesJsonCallback;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataProductTreePresenter extends BasePresenter<DataProductTreeTabView> {

    public void getProductTree(int channelTypeId, String channelId, String channelTypeName) {
        // Only type id 25 maps to "mysql"; any other id, for example 3, maps to "es".
        final String dataSource = channelTypeId == 25 ? "mysql" : "es";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", channelTypeId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("modularName", channelTypeName);
            jsonObject.put("dataSource", dataSource);
            PostRequest postRequest = OkGo.<BaseModel<List<DataRankingTopChannelModel>>>post("https://protocol.example/lz/app/data/channel-tree")
                    .upJson(jsonObject)
                    .tag(this);
            postRequest.execute(new AesJsonCallback<BaseModel<List<DataRankingTopChannelModel>>>(mContext, mView, true) {
                @Override
                public void onSuccess(Response<BaseModel<List<DataRankingTopChannelModel>>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        // Rows are flattened in server order. Top-level node A with children a1
                        // and a2, followed by node B with no child list, yields [A header, a1, a2,
                        // B header].
                        List<DataRankingTopChannelModel.SectionProduct> childListAll = new ArrayList<>();
                        for (DataRankingTopChannelModel model : response.body().getResponse()) {
                            // A header row carries only the node's channel name, marked by the
                            // true flag.
                            DataRankingTopChannelModel.SectionProduct pro = new DataRankingTopChannelModel.SectionProduct(true, model.getChannelName());
                            childListAll.add(pro);
                            List<DataRankingTopChannelModel> childList = model.getChildNode();
                            // A null child list adds no rows, leaving the header on its own.
                            if (childList != null) {
                                for (DataRankingTopChannelModel childModel : childList) {
                                    DataRankingTopChannelModel.SectionProduct real = new DataRankingTopChannelModel.SectionProduct(childModel);
                                    childListAll.add(real);
                                }
                            }
                        }
                        mView.setProductTreeRight(childListAll);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
