/*
 * Renders each filter choice of a leaderboard popup as one text row. The item's isSelected flag
 * picks both the background drawable and the text color: the brand color when selected, the
 * primary text color otherwise.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;

public class LeaderboardPopupAdapter extends BaseQuickAdapter<LeaderboardHeaderBean.FilterBean, BaseViewHolder> {

    public LeaderboardPopupAdapter() {
        super(R.layout.item_leaderboard_popup);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardHeaderBean.FilterBean item) {
        // All binding work is in bindFilterItem, which is protected, so a subclass can change how
        // a row looks without overriding convert.
        bindFilterItem(helper, item);
    }

    /**
     * 绑定筛选项
     */
    protected void bindFilterItem(BaseViewHolder helper, LeaderboardHeaderBean.FilterBean item) {
        //背景
        helper.setBackgroundRes(R.id.tv_name, item.isSelected ? R.drawable.bg_leaderboard_popup_tv_selected : R.drawable.bg_leaderboard_popup_tv_unselected);
        //字色
        helper.setTextColor(R.id.tv_name, item.isSelected ? ContextCompat.getColor(mContext, R.color.brand_color) : ContextCompat.getColor(mContext, R.color.text_color_primary));
        helper.setText(R.id.tv_name, item.getName());
    }
}
