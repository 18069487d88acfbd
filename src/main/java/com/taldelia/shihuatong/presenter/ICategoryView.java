/*
 * Callbacks delivering either a CategoryModel or a SubscribeDisplayPageModel, with one method for
 * each model type.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CategoryModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPageModel;

public interface ICategoryView extends BaseMvpView {
    void getCategoryList(CategoryModel model);

    void getDisplayPageCategoryList(SubscribeDisplayPageModel model);
}
