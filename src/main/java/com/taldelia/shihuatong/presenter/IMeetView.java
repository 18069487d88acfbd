/*
 * Receives meet banners and meet feed entries, each as a list of its own model type.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.MeetBannerBean;
import com.taldelia.shihuatong.model.MeetFeedModel;

import java.util.List;

public interface IMeetView extends BaseMvpView {
    void getMeetBannerModel(List<MeetBannerBean> meetBannerList);

    void getMeetFeedModel(List<MeetFeedModel> meetFeedList);
}
