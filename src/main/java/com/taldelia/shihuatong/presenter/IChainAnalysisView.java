/*
 * Callbacks for two result sets: a current model and a history model, each delivered through its
 * own method.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;

public interface IChainAnalysisView extends BaseMvpView {
    void getCurrentList(ChainAnalysisCurrentModel currentModel);

    void getHistoryList(ChainAnalysisHistoryModel model);
}
