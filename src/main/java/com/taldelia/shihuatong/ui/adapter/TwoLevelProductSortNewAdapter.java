/*
 * Binds second-level channel entries to rows showing each channel's name, and holds an optional
 * ToTopListener that the caller supplies.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public class TwoLevelProductSortNewAdapter extends BaseQuickAdapter<LevelChannelTabsModel.ChannelListBean, BaseViewHolder> {

    private ToTopListener toTopListener = null;

    public interface ToTopListener {
        void onToTop(int position);
    }

    public TwoLevelProductSortNewAdapter() {
        super(R.layout.item_two_level_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelChannelTabsModel.ChannelListBean item) {
        bindItem(helper, item);
    }

    public void setToTopListener(ToTopListener toTopListener) {
        this.toTopListener = toTopListener;
    }

    protected void bindItem(BaseViewHolder holder, LevelChannelTabsModel.ChannelListBean channelListBean) {
        // An empty name leaves the text view as it was, so a recycled row may still show the
        // previous channel's name.
        if (!StringUtils.isEmpty(channelListBean.getChannelName())) {
            holder.setText(R.id.tv_product, channelListBean.getChannelName());
        }
    }
}
