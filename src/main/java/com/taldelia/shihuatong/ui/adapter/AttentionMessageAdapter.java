/*
 * Lists units that can be followed and toggles each row between its followed and not-followed
 * state. Taps on the add area are passed to an optional listener as the adapter position, and that
 * listener decides what subscribing means.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ConcernMessageModel;

public class AttentionMessageAdapter extends BaseQuickAdapter<ConcernMessageModel.ArticlesBean, BaseViewHolder> {
    /**
     * May stay null; clicks are then ignored.
     */
    private IClickSubListenter listener;

    @Override
    protected void convert(BaseViewHolder helper, ConcernMessageModel.ArticlesBean item) {
        bindMessage(helper, item);
    }

    public void setListener(IClickSubListenter listener) {
        this.listener = listener;
    }

    public AttentionMessageAdapter() {
        super(R.layout.item_attention_message_util);
    }

    //文章列表的Holder
    protected void bindMessage(final BaseViewHolder helper, final ConcernMessageModel.ArticlesBean item) {
        helper.setText(R.id.tv_unit_title, item.getUnitTitle());
        // Followed units show the tv_attention view and hide the add control, and unfollowed ones
        // show the reverse. Exactly one of the two is visible for each row.
        if (item.isSub()) {
            helper.setGone(R.id.tv_attention, true);
            helper.setGone(R.id.csl_add_attention, false);
        } else {
            helper.setGone(R.id.tv_attention, false);
            helper.setGone(R.id.csl_add_attention, true);
        }
        // A new click listener replaces the old one on each bind. The position is read only at
        // click time, so it tracks moves and is -1 if the row has been removed.
        helper.getView(R.id.fl_add_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubClick(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Gets the adapter position of the tapped row. The caller looks up the item and updates isSub
     * itself.
     */
    public interface IClickSubListenter {
        void onSubClick(int pos);
    }
}
