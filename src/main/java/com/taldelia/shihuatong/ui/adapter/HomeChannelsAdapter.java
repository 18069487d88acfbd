/*
 * Binds home channel tabs to rows showing the channel name. A "more" icon is shown only on the tab
 * whose name is the literal "更多" label.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public class HomeChannelsAdapter extends BaseQuickAdapter<LevelChannelTabsModel.ChannelListBean, BaseViewHolder> {
    public HomeChannelsAdapter() {
        super(R.layout.item_home_channels);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelChannelTabsModel.ChannelListBean item) {
        bindChannelTab(helper, item);
    }

    protected void bindChannelTab(BaseViewHolder holder, LevelChannelTabsModel.ChannelListBean item) {
        // The name must be non-null. Any other name hides the icon, which clears the icon left
        // over from a recycled row.
        if (item.getChannelName().equals("更多")) {
            holder.setGone(R.id.iv_more, true);
        } else {
            holder.setGone(R.id.iv_more, false);
        }
        holder.setText(R.id.tv_channel_name, item.getChannelName());
    }
}
