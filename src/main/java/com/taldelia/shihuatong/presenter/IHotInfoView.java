/*
 * Callback HotInfoPresenter uses to deliver one page of hot articles.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HotInfoModel;

public interface IHotInfoView extends BaseMvpView {
    void getHotInfoList(HotInfoModel body);
}
