/*
 * Receives a unit's article content and its unit info, and has no-argument callbacks for subscribe
 * and unsubscribe success.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleUnitModel;
import com.taldelia.shihuatong.model.UnitInfo;

public interface IUnitArticleView extends BaseMvpView {
    void articleUnitContent(ArticleUnitModel articleUnitModel);

    void getUnitInfo(UnitInfo unitInfo);

    void subSuccess();
    void unSubSuccess();
}
