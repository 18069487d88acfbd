/*
 * A single callback delivering filtered search results as one GlobalArticleBean.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.GlobalArticleBean;

public interface IGlobalSearchInformationView extends BaseMvpView {
    void getSearchInformationFilter(GlobalArticleBean articleBeanList);
}
