/*
 * Declares one callback that receives article search results as a search article model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.SearchArticleModel;

public interface ILongZSearchView extends BaseMvpView {
    void getSearchArticals(SearchArticleModel searchArticleModel);
}
