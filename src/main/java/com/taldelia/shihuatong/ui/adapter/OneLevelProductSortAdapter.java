/*
 * Shows channel names from LevelChannelTabsModel.ChannelListBean items in the item_my_product
 * layout and keeps an optional ToTopListener.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;

public class OneLevelProductSortAdapter extends BaseQuickAdapter<LevelChannelTabsModel.ChannelListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LevelChannelTabsModel.ChannelListBean item) {
        bindChannel(helper, (LevelChannelTabsModel.ChannelListBean) item);
    }

    public OneLevelProductSortAdapter() {
        super(R.layout.item_my_product);
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindChannel(BaseViewHolder helper, LevelChannelTabsModel.ChannelListBean item) {
        // An empty or missing name leaves the current text of tv_product unchanged.
        if (!StringUtils.isEmpty(item.getChannelName())) {
            helper.setText(R.id.tv_product, item.getChannelName());
        }
    }

    /**
     * Listener passed in through setToTopListener; it is null until set.
     */
    private ToTopListener toTopListener = null;

    public void setToTopListener(ToTopListener toTopListener) {
        this.toTopListener = toTopListener;
    }

    /**
     * Callback that receives an int id through clickedTop.
     */
    public interface ToTopListener {
        void clickedTop(int id);
    }
}
