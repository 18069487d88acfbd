/*
 * Callbacks that deliver a version model, theme and mourn switch models, user info and general
 * banners, each as its own model, plus updateCid, which carries no data.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.MournModel;
import com.taldelia.shihuatong.model.ThemeModel;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;

public interface ICheckUpdateView extends BaseMvpView {
    void checkUpdate(VersionModel model);

    void updateCid();

    void themeOpen(ThemeModel model);

    void mournSwitch(MournModel model);

    void getUserInfo(UserInfoModel model);

    void generalBanners(CommonBannerModel bannerModel);
}
