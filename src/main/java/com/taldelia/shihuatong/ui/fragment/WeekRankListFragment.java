/*
 * Shows a price rank list in a RecyclerView with dividers, whose layout manager refuses vertical
 * scrolling. The fragment loads nothing itself, since requestData is empty. Rows arrive only
 * through setRankData, which is package-private and so called from code in the same package.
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

public class WeekRankListFragment extends BaseMvpFragment {
    @BindView(R.id.rcy_fragment_week_rank_list)
    RecyclerView rcy;
    private RankListDayAndWeekAdapter adapter;

    public static WeekRankListFragment newInstance() {

        Bundle args = new Bundle();

        WeekRankListFragment fragment = new WeekRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_week_rank_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new RankListDayAndWeekAdapter();
        //禁止列表自身纵向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rcy.setLayoutManager(linearLayoutManager);
        // The vertical divider decoration draws a line between consecutive rows.
        rcy.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcy.setAdapter(adapter);
    }

    @Override
    public void requestData(int requestCode) {

    }

    /**
     * Replaces the whole list with rankList. If initViewsAndEvents has not yet created the
     * adapter, one is made here and attached to rcy. rcy must already be bound by then.
     */
    void setRankData(List<PriceRankListModel.RankListBean> rankList) {
        if (adapter != null) {
            adapter.setNewData(rankList);
        } else {
            adapter = new RankListDayAndWeekAdapter();
            adapter.setNewData(rankList);
            rcy.setAdapter(adapter);
        }
    }

}
