/*
 * Declares one callback, `global`, that receives a search-all model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.SearchAllModel;

public interface ISearchAllView extends BaseMvpView {
    void global(SearchAllModel searchAllModel);
}
