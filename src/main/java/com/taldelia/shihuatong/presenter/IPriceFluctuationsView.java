/*
 * Price fluctuation callbacks: rise and fall rankings both arrive as lists of one ranking model,
 * and analysis, chain history and chain current results each arrive as their own model.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.ChainAnalysisCurrentModel;
import com.taldelia.shihuatong.model.ChainAnalysisHistoryModel;
import com.taldelia.shihuatong.model.PriceFluctuationsAnalysisModel;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;

import java.util.List;

public interface IPriceFluctuationsView extends BaseMvpView {
    void getRankingRiseList(List<PriceFluctuationsRankingModel> rankingRiseItemModel);

    /**
     * Uses the same element type as `getRankingRiseList`, so only the callback invoked tells fall
     * entries apart from rise entries.
     */
    void getRankingFallList(List<PriceFluctuationsRankingModel> priceFluctuationsRankingModels);

    void getPriceAnalysis(PriceFluctuationsAnalysisModel priceFluctuationsAnalysisModel);

    void getHistoryList(ChainAnalysisHistoryModel chainAnalysisHistoryModel);

    void getCurrentList(ChainAnalysisCurrentModel chainAnalysisCurrentModel);
}
