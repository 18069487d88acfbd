/*
 * Reads, saves and configures price warnings for one price series. A PriceDetailRequestBean
 * identifies the series through five fields: twoLevelBusinessType, dataDate, businessId,
 * businessType and indexPriceType. getWarnInfo and saveWarnInfo both send these under the same
 * keys. setPushState changes the user's notice settings separately and does not report back to the
 * view.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.WarningInfoModel;

public class ForewarningPresenter extends BasePresenter<IForewarningView> {
    public ForewarningPresenter() {
    }

    /**
     * Reads the five bean fields directly, so bean must not be null. The WarningInfoModel that
     * comes back goes to the view's getWarnInfo.
     */
    public void getWarnInfo(PriceDetailRequestBean bean) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/price/warn/detail").params("twoLevelBusinessType", bean.twoLevelBusinessType, new boolean[0]))
                .params("dataDate", bean.dataDate, new boolean[0]))
                .params("businessId", bean.businessId, new boolean[0]))
                .params("businessType", bean.businessType, new boolean[0]))
                .params("indexPriceType", bean.indexPriceType, new boolean[0]))
                .tag(this))
                .execute(new JsonCallback<BaseModel<WarningInfoModel>>(mContext, this.mView, true) {
                    public void onSuccess(Response<BaseModel<WarningInfoModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getWarnInfo(response.body().getResponse());
                        }
                    }
                });
    }

    /**
     * isSecond is sent as priceNeedPush and isFirst as articleNeedPush, so callers pass the
     * article flag first and the price flag second.
     */
    public void setPushState(int isFirst, int isSecond) {
        ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/user/notice/setting").params("priceNeedPush", isSecond, new boolean[0]))
                .params("articleNeedPush", isFirst, new boolean[0]))
                .tag(this).execute(new JsonCallback<BaseModel<Object>>(mContext, this.mView, true) {
            public void onSuccess(Response<BaseModel<Object>> response) {
                super.onSuccess(response);
                if (mView != null) {
                }
            }
        });
    }

    /**
     * Sends the bean's five identifying fields plus the warning settings: enableRiseWarn and
     * enableFallWarn as ints, and the four limits as strings exactly as given. Formatting or
     * checking the limits is therefore up to the caller. The view's saveWarn receives no data.
     */
    public void saveWarnInfo(PriceDetailRequestBean bean, int enableRiseWarn, int enableFallWarn, String priceUpperLimit, String priceLowerLimit, String rateUpperLimit, String rateLowerLimit) {
        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://protocol.service.example/api/app/price/warn/setting").params("twoLevelBusinessType", bean.twoLevelBusinessType, new boolean[0]))
                .params("dataDate", bean.dataDate, new boolean[0]))
                .params("businessId", bean.businessId, new boolean[0]))
                .params("businessType", bean.businessType, new boolean[0]))
                .params("indexPriceType", bean.indexPriceType, new boolean[0]))
                .params("enableRiseWarn", enableRiseWarn, new boolean[0]))
                .params("enableFallWarn", enableFallWarn, new boolean[0]))
                .params("priceUpperLimit", priceUpperLimit, new boolean[0]))
                .params("priceLowerLimit", priceLowerLimit, new boolean[0]))
                .params("rateUpperLimit", rateUpperLimit, new boolean[0]))
                .params("rateLowerLimit", rateLowerLimit, new boolean[0]))
                .tag(this))
                .execute(new JsonCallback<BaseModel<Object>>(mContext, this.mView, true) {
                    // Only success reaches saveWarn; a failed save is left to JsonCallback, since
                    // no onError is overridden.
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.saveWarn();
                        }
                    }
                });
    }

}
