/*
 * One-method view contract that takes calendar rise and fall data as an untyped `Object`.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IPriceDetailCalendarView extends BaseMvpView {
    void getCalendarRiseFall(Object calendarRiseFall);
}
