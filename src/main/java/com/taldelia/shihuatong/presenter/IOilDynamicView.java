/*
 * Oil data arrives through three callbacks: change, current and report results, each as its own
 * model type.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.OilChangeModel;
import com.taldelia.shihuatong.model.OilCurrentModel;
import com.taldelia.shihuatong.model.OilReportModel;

public interface IOilDynamicView extends BaseMvpView {
    void oilChange(OilChangeModel oilChangeModel);

    void oilCurrent(OilCurrentModel oilCurrentModel);

    void oilReport(OilReportModel oilReportModel);
}
