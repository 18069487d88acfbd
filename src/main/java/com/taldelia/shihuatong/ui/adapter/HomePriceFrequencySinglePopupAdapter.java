/*
 * Binds frequency filter options in a single-choice drop-down. Each row shows the option label,
 * with a heavier typeface and a check icon when it is selected. A divider appears under every row
 * except the last.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.PriceCenterListModel;

/**
 * 频率下拉框
 */
public class HomePriceFrequencySinglePopupAdapter extends BaseQuickAdapter<PriceCenterListModel.ConditionListBean.FilterListBean, BaseViewHolder> {

    public HomePriceFrequencySinglePopupAdapter() {
        super(R.layout.item_home_price_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterListModel.ConditionListBean.FilterListBean item) {
        bindFilterItem(helper, item);
    }

    protected void bindFilterItem(BaseViewHolder holder, PriceCenterListModel.ConditionListBean.FilterListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getLabel());
        boolean isSelected = item.isSelected();
        // Typeface 2 marks the selected option and typeface 1 the rest. This is reset on every
        // bind so recycled rows follow the model.
        int typeFaceStyle = 1;
        if (isSelected) {
            typeFaceStyle = 2;
        }
        tvName.setTypeface(FontManager.getInstance().getTypeface(typeFaceStyle));
        holder.setVisible(R.id.iv_selected, item.isSelected());
        // The divider is shown unless the adapter position equals the last data index. For
        // example, with 3 options the row at position 2 hides it.
        holder.setGone(R.id.divider, holder.getAdapterPosition() == getData().size() - 1 ? false : true);
    }
}
