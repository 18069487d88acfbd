/*
 * A single callback that delivers a list of CalendarModel entries to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CalendarModel;

import java.util.List;

public interface ICalendarView extends BaseMvpView {
    void getCalendarList(List<CalendarModel> calendarList);
}
