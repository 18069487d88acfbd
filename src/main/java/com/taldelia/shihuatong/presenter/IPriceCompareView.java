/*
 * Receives compare items as a model and has a no-argument callback for delete success.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.CompareItemModel;

public interface IPriceCompareView extends BaseMvpView {
    void getPriceCompareItem(CompareItemModel compareItemModel);

    void delSucess();
}
