/*
 * A single callback, getCalendarNum, delivering a CalendarNumModel.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CalendarNumModel;

public interface IDataIndexCalendarView extends BaseMvpView {
    void getCalendarNum(CalendarNumModel body);
}
