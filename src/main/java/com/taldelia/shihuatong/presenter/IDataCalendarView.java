/*
 * Callbacks delivering a data calendar list and the detail of one entry, each as its own model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.DataCalendarDetailModel;
import com.taldelia.shihuatong.model.DataCalendarListModel;

public interface IDataCalendarView extends BaseMvpView {
    void getDataCalendarList(DataCalendarListModel body);

    void getDataCalendarDetail(DataCalendarDetailModel body);
}
