/*
 * Binds the row of filter-condition tabs. Each tab shows its field name, highlighted when the
 * condition already has something checked, and an arrow that points up while the tab is selected
 * and down otherwise.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;

public class PriceCenterFilterTabAdapter extends BaseQuickAdapter<PriceCenterListModel.ConditionListBean, BaseViewHolder> {

    public PriceCenterFilterTabAdapter() {
        super(R.layout.item_price_center_filter_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterListModel.ConditionListBean item) {
        bindTab(helper, item);
    }

    protected void bindTab(BaseViewHolder helper, PriceCenterListModel.ConditionListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getCnField());
        // The highlight color depends on whether the condition has checked content, not on whether
        // the tab is selected. A tab can therefore be colored while its arrow points down.
        tvName.setTextColor(item.isHasCheckedContent() ? ContextCompat.getColor(mContext, R.color.rise_color) : ContextCompat.getColor(mContext, R.color.text_color_primary));
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // The selected flag drives only the arrow image: up while selected, down otherwise.
        if (item.isSelected()) {
            ivArrow.setImageResource(R.drawable.tab_up);
        } else {
            ivArrow.setImageResource(R.drawable.tab_down_select);
        }
    }
}
