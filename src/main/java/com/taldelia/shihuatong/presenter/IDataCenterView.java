/*
 * Callbacks that deliver a MacroDataModel and, separately, the calendar channel filters as a list
 * of LeaderboardHeaderBean.FilterBean.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.model.MacroDataModel;

import java.util.List;

public interface IDataCenterView extends BaseMvpView {
    void getMacroDataList(MacroDataModel body);
    void getCalendarChannel(List<LeaderboardHeaderBean.FilterBean> filterBeans);
}
