/*
 * User-info callbacks: user info, general banners and a version model for `update` each arrive as
 * models, and `upload` and `config` take no arguments.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.UserInfoModel;
import com.taldelia.shihuatong.model.VersionModel;

public interface IUserInfoView extends BaseMvpView {
    void getUserInfo(UserInfoModel userInfoModel);

    void generalBanners(CommonBannerModel commonBannerModel);

    void upload();

    void config();

    void update(VersionModel versionModel);
}
