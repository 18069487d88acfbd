/*
 * Loads macro data for IMacroDataView: an interpretation list for one target, and a paged list of
 * company commodity indices. Both post form maps and report only success; the view receives the
 * inner list for the first and the whole response model for the second.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.MacroDataListModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：宏观数据
 */
public class MacroDataPresenter extends BasePresenter<IMacroDataView>{

    /**
     * 获取当前宏观数据解读列表,获取指数的列表接口
     * @param targetId
     */
    public void getInterpretList(long targetId){
        Map<String,String> map = new HashMap<>();
        // A targetId of 0 or below sends no targetId at all. For example, 0 posts an empty map,
        // while 42 posts targetId=42.
        if(targetId>0){
            map.put("targetId","" + targetId);
        }
        OkGo.<BaseModel<MacroDataListModel>>post("https://api.example/app/macroData/detailList")
                .params(map)
                .tag(this)
                .execute(new JsonCallback<BaseModel<MacroDataListModel>>(mContext,mView,false) {
                    @Override
                    public void onSuccess(Response<BaseModel<MacroDataListModel>> response) {
                        super.onSuccess(response);
                        // Only the list inside MacroDataListModel reaches the view, not the model
                        // itself.
                        if (mView != null)
                            mView.macroDataList(response.body().getResponse().getList());
                    }
                });
    }

    /**
     * 获取上市公司大宗商品指数列表数据
     * @param titleName
     * @param pageNum
     */
    public void getExponentList(String titleName,int pageNum){
        // The 全部指数 label is sent as an empty titleName rather than as its own text.
        if("全部指数".equals(titleName)){
            titleName="";
        }
        Map<String,String> map = new HashMap<>();
        map.put("titleName",titleName);
        map.put("pageNum",pageNum+"");
        // Pages are fixed at 10 rows, and pageNum goes as a string, so 3 becomes "3".
        map.put("pageSize","10");
        OkGo.<BaseModel<HomePriceCenterBean>>post("https://api.example/app/price/companyIndex/list")
                .params(map)
                .tag(this)
                .execute(new JsonCallback<BaseModel<HomePriceCenterBean>>(mContext,mView,false) {
                    @Override
                    public void onSuccess(Response<BaseModel<HomePriceCenterBean>> response) {
                        super.onSuccess(response);
                        if(mView!=null){
                            mView.exponentList(response.body().getResponse());
                        }
                    }
                });
    }
}
