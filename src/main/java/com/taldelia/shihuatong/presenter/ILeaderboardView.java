/*
 * Leaderboard view contract with three callbacks: a header model, a price-content model, and
 * report entries as a list of the nested `ReportList` type from the home price center bean.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderModel;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;

import java.util.List;

public interface ILeaderboardView extends BaseMvpView {
    void getLeaderboardHeader(LeaderboardHeaderModel leaderboardHeaderModel);

    void getLeaderboardContent(LeaderboardPriceModel leaderboardPriceModel);

    void getReportList(List<HomePriceCenterBean.ReportList> reportLists);
}
