/*
 * Shows a popup with a four-column grid of filter options below its anchor, and reports the tapped
 * option to an optional listener. A tap on an option that is not flagged selected clears the first
 * flagged option and flags the tapped one. It then asks the adapter to rebind the rows between
 * those two positions. A tap on an option that is already flagged skips that work. Either way, the
 * listener receives the option's id and name together with the time type and position that were
 * given to the constructor.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.ui.adapter.LeaderboardPopupAdapter;

import java.util.List;

public class LeaderboardAttachPopup extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {
    public static final String timeTypeKey = "TIME_TYPE";
    public static final String channelIdKey = "CHANNEL_ID";
    private final Context context;
    private LeaderboardPopupAdapter adapter;
    private final String timeType;
    /**
     * Caller-supplied index, passed back unchanged in every callback; it is separate from the
     * tapped grid position.
     */
    private int position;
    private List<LeaderboardHeaderBean.FilterBean> filters;
    private OnItemSelectedListener listener = null;

    public interface OnItemSelectedListener {
        void onItemSelected(Integer channelId, String timeType, String classifyName, int position);
    }

    public LeaderboardAttachPopup(Context context, List<LeaderboardHeaderBean.FilterBean> filters, String timeType, int position) {
        super(context);
        this.context = context;
        this.filters = filters;
        this.timeType = timeType;
        this.position = position;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        RecyclerView recyclerView = findViewById(R.id.rcv_content);
        adapter = new LeaderboardPopupAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        // The grid shows the same filters list that onItemClick later changes the flags on.
        adapter.setNewData(filters);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_leaderboard_attach;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stays 0 when no filter is flagged, so the refreshed range then starts at row 0.
        int preSelectedPosition = 0;
        // Tapping the already-selected option reports it again without changing flags or rebinding
        // rows.
        if (filters.get(position).isSelected) {
            if (listener != null) {
                listener.onItemSelected(filters.get(position).getId(), timeType, filters.get(position).getName(), this.position);
            }
            return;
        } else {
            // Only the first flagged option is cleared, because the loop breaks there.
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).isSelected) {
                    filters.get(i).isSelected = false;
                    preSelectedPosition = i;
                    break;
                }
            }
            filters.get(position).isSelected = true;
            // The range covers both rows inclusively. For example, previous 5 and tapped 2 gives
            // start 2, count 4 (rows 2..5), and previous 3 and tapped 7 gives start 3, count 5.
            if (position >= preSelectedPosition) {
                this.adapter.notifyItemRangeChanged(preSelectedPosition, position - preSelectedPosition + 1);
            } else {
                this.adapter.notifyItemRangeChanged(position, preSelectedPosition - position + 1);
            }

        }
        if (listener != null) {
            listener.onItemSelected(filters.get(position).getId(), timeType, filters.get(position).getName(), this.position);
        }

    }
}
