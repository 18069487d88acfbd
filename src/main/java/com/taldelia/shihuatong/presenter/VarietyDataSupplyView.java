/*
 * Callback contract shared by the supply and stock presenters. List results arrive typed, while
 * option and chart payloads arrive as Object for the screen to interpret.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.VarietyDataQuotasListModel;

import java.util.List;

public interface VarietyDataSupplyView extends BaseMvpView {

    void getFrequencies(List<String> list);

    void getOptions(Object object);

    void getQuotasList(List<VarietyDataQuotasListModel> list);


    void getCapTable(Object object);

    void getProductionTable(Object object);

    void getCapUtilRateContiTable(Object object);

    void getCapUtilRateSeasonTable(Object object);
}
