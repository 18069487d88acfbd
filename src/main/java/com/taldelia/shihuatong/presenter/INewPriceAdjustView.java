/*
 * Declares one callback that receives price-adjust articles as an article model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ArticleModel;

public interface INewPriceAdjustView extends BaseMvpView {
    void getArticleAdjust(ArticleModel articleModel);

}
