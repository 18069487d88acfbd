/*
 * Binds leaderboard rows of two kinds, chosen by each bean's viewType. Type 1 shows the shared
 * report list given at construction. Any other type shows a variety name, info text and a one-row
 * grid of values. Each bind first hides both sections and then shows only the one that applies, so
 * a recycled row never shows stale content from the other kind. A tap in the nested value grid is
 * passed to the listener set through setOnItemClick, with the outer row's adapter position.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.LeaderboardContentBean;
import com.taldelia.shihuatong.model.LeaderboardLeftContentBean;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

public class LeaderboardContentAdapter extends BaseQuickAdapter<LeaderboardContentBean, BaseViewHolder> {
    /**
     * Typed as PriceCenterContentAdapter.OnItemClick, not as the OnItemClick declared at the end
     * of this class.
     */
    private PriceCenterContentAdapter.OnItemClick itemClickListener;

    @Override
    protected void convert(final BaseViewHolder helper, LeaderboardContentBean item) {
        bindLeaderboard(helper, (LeaderboardContentBean) item);
    }

    public void setOnItemClick(PriceCenterContentAdapter.OnItemClick itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Shared by every type-1 row; all of them show the same reports.
     */
    private List<HomePriceCenterBean.ReportList> reports;
    private final Context context;

    public LeaderboardContentAdapter(Context context, List<HomePriceCenterBean.ReportList> reports) {
        super(R.layout.item_leaderboard_content);
        this.context = context;
        this.reports = reports;
    }

    protected void bindLeaderboard(final BaseViewHolder viewHolder, LeaderboardContentBean leaderboardBean) {
        viewHolder.setGone(R.id.ll_report, false);
        viewHolder.setGone(R.id.csl_content, false);

        if (leaderboardBean.viewType == 1) {
            // With no reports, a type-1 row stays fully hidden. The date shown is taken from the
            // first report.
            if (!Tools.isEmpty(reports)) {
                viewHolder.setGone(R.id.ll_report, true);
                viewHolder.setText(R.id.tv_date, reports.get(0).getDate());
                RecyclerView recyclerView = viewHolder.getView(R.id.rv_report);
                // A new nested adapter is created on every bind, so a recycled row never keeps the
                // previous row's list.
                HomePriceReportListAdapter reportListAdapter = new HomePriceReportListAdapter();//报告列表
                recyclerView.setAdapter(reportListAdapter);
                reportListAdapter.setNewData(reports);
            }
        } else {
            viewHolder.setGone(R.id.csl_content, true);
            LeaderboardLeftContentBean leftBean = new LeaderboardLeftContentBean();
            leftBean.varietiesName = leaderboardBean.varietiesName;
            // Non-type-1 beans need a non-null title, since its info is read here.
            leftBean.info = leaderboardBean.title.getInfo();
            viewHolder.setText(R.id.tv_varietiesName, leftBean.varietiesName);
            viewHolder.setText(R.id.tv_info, leftBean.info);


            RecyclerView recyclerView = viewHolder.getView(R.id.rcv_right_content);
            // The span count equals dataList.size(), so all values sit on one row; an empty
            // dataList still gets 1 span, since GridLayoutManager does not accept 0.
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, Math.max(1, leaderboardBean.dataList.size())));
            // The bean's isColor flag is handed to the nested adapter, which decides how values
            // are colored.
            LeaderboardRightContentAdapter rightContentAdapter =
                    new LeaderboardRightContentAdapter(leaderboardBean.isColor);
            recyclerView.setAdapter(rightContentAdapter);

            rightContentAdapter.setNewData(leaderboardBean.dataList);
            rightContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (itemClickListener!=null){
                        // The outer row's position is read at tap time, so it follows later
                        // inserts or removals. It is RecyclerView.NO_POSITION if the row is no
                        // longer in the adapter.
                        itemClickListener.onItemClick(viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Declares a callback that takes the tapped row's adapter position; setOnItemClick accepts the
     * PriceCenterContentAdapter type instead.
     */
    public interface OnItemClick{
        void onItemClick(int adapterPosition);
    }
}
