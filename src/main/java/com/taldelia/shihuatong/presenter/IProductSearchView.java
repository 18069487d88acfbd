/*
 * Receives product search results as a list of the nested `ProductsBean` type from the global
 * search model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.GlobalSearchModel;

import java.util.List;

public interface IProductSearchView extends BaseMvpView {
    void getSearchProduct(List<GlobalSearchModel.ProductsBean> productList);
}
