/*
 * Declares a single callback that receives a meet detail model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.MeetDetailModel;

public interface IMeetDetailView extends BaseMvpView {
    void getMeetDetail(MeetDetailModel meetDetailModel);
}
