/*
 * Builds the meeting-feed list, where each row shows a category title, a horizontal strip of that
 * category's meetings and a "more" button. renderItem fills one row: it sets the title, stores the
 * row's child RecyclerView in a field, then bindChildFeeds reads that field to attach a fresh
 * MeetFeedChildAdapter with the row's TagList. Tapping a meeting card starts MeetDetailActivity
 * with the card's id under the "MEETING_ID" extra. Tapping "more" passes the row position to the
 * listener set through setOnClickMore, if one is set.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetFeedBean;
import com.taldelia.shihuatong.model.MeetFeedModel;
import com.taldelia.shihuatong.ui.activity.MeetDetailActivity;

import java.util.List;

/**
 * 会议资讯大类
 */
public class MeetFeedAdapter extends BaseQuickAdapter<MeetFeedModel, BaseViewHolder> {
    /**
     * Optional callback for the "more" button; while it is null, taps on "more" do nothing.
     */
    private OnClickMorListener moreListener = null;
    /**
     * Shared between renderItem and bindChildFeeds; it holds only the child RecyclerView of the
     * row bound most recently and is overwritten on every bind.
     */
    private RecyclerView childRecycler;
    /**
     * Replaced with a new instance on every bind, so it refers only to the adapter of the row
     * bound most recently.
     */
    private MeetFeedChildAdapter childAdapter;

    public MeetFeedAdapter() {
        super(R.layout.item_meet_feed);
    }

    public void setOnClickMore(OnClickMorListener listener){
        this.moreListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetFeedModel item) {
        renderItem(helper,item);
    }

    protected void renderItem(final BaseViewHolder holder, MeetFeedModel item) {
        holder.setText(R.id.tv_meet_type, item.TagName);
        // This assignment must come before bindChildFeeds, because that method reads the field
        // instead of taking the view as a parameter.
        childRecycler = holder.getView(R.id.rcv_feed_child);
        bindChildFeeds(item.TagList);
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null){
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays correct after rows move; it can be RecyclerView.NO_POSITION if the row
                    // is no longer in the adapter.
                    moreListener.onClickMore(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Each bind creates a new LinearLayoutManager and adapter, because one layout manager cannot
     * be attached to two RecyclerViews.
     */
    private void bindChildFeeds(final List<MeetFeedBean> feeds) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        childRecycler.setLayoutManager(manager);
        childAdapter = new MeetFeedChildAdapter();
        childRecycler.setAdapter(childAdapter);
        childAdapter.setNewData(feeds);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The click position indexes the same list that was handed to setNewData, so
                // positions match as long as the list is not changed elsewhere.
                bundle.putString("MEETING_ID", feeds.get(position).id);
                Intent intent = new Intent(mContext, MeetDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    public interface OnClickMorListener {
        void onClickMore(int position);
    }
}
