/*
 * Receives the breed list from DataProductSearchPresenter.searchProduct, passed on exactly as the
 * server returned it.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;

import java.util.List;

public interface DataProductSearchView extends BaseMvpView {
    /**
     * 获取搜索品类数据
     */
    void getSearchProduct(List<DataRankingTopChannelModel> response);
}
