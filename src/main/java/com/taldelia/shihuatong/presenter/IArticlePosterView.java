/*
 * Callbacks delivering article poster data, or a no-argument signal that fetching it failed.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticlePosterModel;

public interface IArticlePosterView extends BaseMvpView {
    void getArticlePosterFail();

    void getArticlePosterInfo(ArticlePosterModel body);
}
