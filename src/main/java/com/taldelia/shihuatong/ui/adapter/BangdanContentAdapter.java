/*
 * Renders leaderboard rows: each row shows a variety name and info text on the left and, on the
 * right, a nested grid of the row's dataList driven by a fresh LeaderboardRightContentAdapter. A
 * tap on any cell of that nested grid is reported to the listener given to setOnItemClick,
 * carrying the outer row's position rather than the tapped cell's. The listener field is read at
 * click time, so it may be set before or after rows are bound.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LeaderboardContentBean;
import com.taldelia.shihuatong.model.LeaderboardLeftContentBean;

public class BangdanContentAdapter extends BaseQuickAdapter<LeaderboardContentBean, BaseViewHolder> {
    /**
     * Optional; clicks are dropped while it is null.
     */
    private PriceCenterContentAdapter.OnItemClick itemClickListener;
    private final Context context;

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardContentBean item) {
        bindContent(helper, item);
    }

    public void setOnItemClick(PriceCenterContentAdapter.OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BangdanContentAdapter(Context context) {
        super(R.layout.item_bangdan_content);
        this.context = context;
    }


    /**
     * Copies the name and title info into a LeaderboardLeftContentBean only to feed the two text
     * views, so item.title must be non-null.
     */
    protected void bindContent(final BaseViewHolder helper, LeaderboardContentBean item) {
        LeaderboardLeftContentBean leftBean = new LeaderboardLeftContentBean();
        leftBean.varietiesName = item.varietiesName;
        leftBean.info = item.title.getInfo();
        helper.setText(R.id.tv_varietiesName, leftBean.varietiesName);
        helper.setText(R.id.tv_info, leftBean.info);
        RecyclerView rcvRightContent = helper.getView(R.id.rcv_right_content);
        // One grid column per data entry, so all values sit on a single row; an empty dataList
        // still gets one column, since GridLayoutManager rejects a span count of zero.
        rcvRightContent.setLayoutManager(new GridLayoutManager(context, Math.max(1, item.dataList.size())));
        // A new inner adapter is built on every bind, so its isColor flag and click hook always
        // belong to the item currently bound.
        final LeaderboardRightContentAdapter rightContentAdapter = new LeaderboardRightContentAdapter(item.isColor);
        rcvRightContent.setAdapter(rightContentAdapter);
        rightContentAdapter.setNewData(item.dataList);

        rightContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    // The position is read at click time, so the reported row index follows any
                    // inserts or removals made since binding.
                    itemClickListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }


    public interface OnItemClick {
        void onItemClick(int position);
    }
}
