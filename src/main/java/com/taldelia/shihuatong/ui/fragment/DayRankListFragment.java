/*
 * Shows a day ranking list in a RecyclerView with divider lines. The RecyclerView itself cannot
 * scroll vertically. The fragment loads no data itself, since requestData is empty; the rows are
 * pushed in through the package-private setRankList.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.PriceRankListModel;
import com.taldelia.shihuatong.ui.adapter.RankListDayAndWeekAdapter;

import java.util.List;

// 日榜列表
public class DayRankListFragment extends BaseMvpFragment {

    @BindView(R.id.rcy_fragment_day_rank_list)
    RecyclerView rcy;
    private RankListDayAndWeekAdapter adapter;

    @Override
    protected void initViewsAndEvents() {
        adapter = new RankListDayAndWeekAdapter();
        // canScrollVertically returns false, so the list never scrolls vertically by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcy.setLayoutManager(linearLayoutManager);
        rcy.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcy.setAdapter(adapter);
    }

    @Override
    public void requestData(int refresh) {

    }

    /**
     * If this runs before initViewsAndEvents has made an adapter, a new one is created and
     * attached here; rcy must already be bound by then.
     */
    void setRankList(List<PriceRankListModel.RankListBean> data) {
        if (adapter != null) adapter.setNewData(data);
        else {
            adapter = new RankListDayAndWeekAdapter();
            adapter.setNewData(data);
            rcy.setAdapter(adapter);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_day_rank_list;
    }

    public static DayRankListFragment newInstance() {

        // No arguments are stored; the empty Bundle only gives the fragment a non-null arguments
        // object.
        Bundle args = new Bundle();

        DayRankListFragment fragment = new DayRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
