/*
 * Callback contract through which HomeDataListPresenter hands each fetched ranking list to its
 * screen.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.DataRankingListModel;

import java.util.List;

public interface HomeDataListView extends BaseMvpView {
    void getRankingList(List<DataRankingListModel> rankingListModels);
}
