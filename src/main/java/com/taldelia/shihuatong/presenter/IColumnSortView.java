/*
 * Declares one no-argument callback, commonSort, beyond BaseMvpView.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;

public interface IColumnSortView extends BaseMvpView {

    void commonSort();
}
