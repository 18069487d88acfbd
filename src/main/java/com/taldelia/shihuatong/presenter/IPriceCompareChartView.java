/*
 * Declares one callback that receives compare data as a compare price model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ComparePriceModel;

public interface IPriceCompareChartView extends BaseMvpView {
    void getCompareData(ComparePriceModel comparePriceModel);
}
