/*
 * Filtered meet data arrives through two callbacks: one for the filter head model and one for the
 * filter feed model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.MeetFilterHeadModel;
import com.taldelia.shihuatong.model.MeetFilterModel;

public interface IMeetFilterView extends BaseMvpView {
    void getMeetFilterHead(MeetFilterHeadModel meetFilterHeadModel);

    void getMeetFilterFeed(MeetFilterModel meetFilterModel);
}
