/*
 * Callbacks that VarietyDataCostProfitPresenter invokes with reply payloads: four untyped table
 * results, a typed process-filter list and a list of frequency strings.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;

import java.util.List;

public interface VarietyDataCostProfitView extends BaseMvpView {
    void getTrendTable(Object response);

    void getStructureTable(Object response);

    void getProfitTable(Object response);

    void getProfitRateTable(Object response);

    void getProcessFilter(List<VarietyDataDetailInteractorsBean.ListDictDataBean> response);

    void getProfitFrequency(List<String> response);
}
