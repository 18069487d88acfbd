/*
 * A single callback, specialArticleDetails, that hands a ChainDetailModel to the view.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ChainDetailModel;

public interface IChainAnalysisDetailView extends BaseMvpView {

    void specialArticleDetails(ChainDetailModel chainDetailModel);
}
