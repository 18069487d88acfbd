/*
 * Renders a flat list of subscribed breeds in which title items start groups and the other items
 * are entries under them. A single row layout serves both kinds, and binding toggles which of its
 * views are visible.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribeBreedsItem;

import java.util.List;

public class SubscribeBreedsAdapter extends BaseQuickAdapter<SubscribeBreedsItem, BaseViewHolder> {


    public SubscribeBreedsAdapter(int layoutResId, @Nullable List<SubscribeBreedsItem> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder holder, SubscribeBreedsItem item) {
        bindItem(holder, item);
    }

    /**
     * 绑定数据
     *
     * @param holder holder
     * @param item   item
     */
    protected void bindItem(BaseViewHolder holder, SubscribeBreedsItem item) {
        // The adapter position is used directly as an index into getData(), which lines up only
        // when no header rows precede the data.
        int position = holder.getAdapterPosition();
        if (item.isTitle()) {
            // title
            holder.setGone(R.id.tv_title, true);
            holder.setGone(R.id.ll_content, false);
            holder.setGone(R.id.divider, false);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
        } else {
            holder.setGone(R.id.tv_title, false);
            holder.setGone(R.id.ll_content, true);
            boolean hasNext = false;
            // The divider shows only when a next item exists and is not a title. For [title, A, B,
            // title, C], A gets a divider while B and C do not.
            if (position < getData().size() - 1) {
                SubscribeBreedsItem nextItem = getData().get(position + 1);
                hasNext = nextItem != null && !nextItem.isTitle();
            }
            holder.setGone(R.id.divider, hasNext);

            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            tvName.setText(item.getName());
        }
    }
}
