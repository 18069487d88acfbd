/*
 * Callback contract through which VarietyDataDetailPresenter delivers the fetched header model and
 * navigation list to the screen.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.VarietyDataDetailHeaderModel;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;

import java.util.List;

public interface VarietyDataDetailView extends BaseMvpView {

    void getHeaderInfo(VarietyDataDetailHeaderModel model);

    void getNavigation(List<VarietyDataDetailNavModel> nav);
}
