/*
 * Shows an attached dropdown listing price channels and lets the user pick one. onCreate fills a
 * vertical RecyclerView from a copy of the given list. A tap moves the selected flag to the tapped
 * item, refreshes the old and new rows, closes the popup and then reports the chosen channel to
 * the listener, if one was set.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.ui.adapter.HomePriceChannelSinglePopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情-筛选-渠道 pop
 */
public class HomePriceChannelSinglePopWindow extends AttachPopupView {
    private final List<HomePriceTopChannelModel> channels = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    private OnItemSelectedListener onItemSelectedListener;

    public HomePriceChannelSinglePopWindow(Context context, List<HomePriceTopChannelModel> channels) {
        super(context);
        this.context = context;
        // The list itself is copied, but its items are the caller's objects, so selected flags
        // changed here also show up in the caller's models.
        this.channels.addAll(channels);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_price_filter_single;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        HomePriceChannelSinglePopupAdapter popupAdapter = new HomePriceChannelSinglePopupAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(popupAdapter);
        popupAdapter.setNewData(channels);
        popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This stays 0 when no item was selected, so row 0 is refreshed in that case as
                // well.
                int lastSelectedPosition = 0;

                // Only the first selected item is cleared: for [a, b*, c] and a tap on row 2, b is
                // cleared, lastSelectedPosition becomes 1, and rows 2 and 1 are refreshed.
                for (HomePriceTopChannelModel channel : channels) {
                    if (channel.isSelected()) {
                        channel.setSelected(false);
                        lastSelectedPosition = channels.indexOf(channel);
                        break;
                    }
                }

                // Tapping the row that is already selected clears and then sets the same flag, and
                // the listener still fires.
                channels.get(position).setSelected(true);
                popupAdapter.notifyItemChanged(position);
                popupAdapter.notifyItemChanged(lastSelectedPosition);

                dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(channels.get(position));
                }
            }
        });
    }

    public interface OnItemSelectedListener {
        void onItemSelected(HomePriceTopChannelModel channel);
    }
}
