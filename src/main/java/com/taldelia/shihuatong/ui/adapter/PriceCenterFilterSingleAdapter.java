/*
 * Binds the rows of a filter popup list. Each row shows a filter option label in the brand color
 * with a check icon when the option is selected, and in the primary text color without the icon
 * otherwise.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;

import java.util.List;

public class PriceCenterFilterSingleAdapter extends BaseMultiItemQuickAdapter<PriceCenterListModel.ConditionListBean.FilterListBean, BaseViewHolder> {

    public PriceCenterFilterSingleAdapter(List<PriceCenterListModel.ConditionListBean.FilterListBean> data) {
        super(data);
        // Registers item types 1 and 2 against two row layouts; each item's type selects its
        // layout, but both are bound by the same method and must contain tv_name and iv_check.
        addItemType(1, R.layout.item_price_center_filter_single_popup);
        addItemType(2, R.layout.item_price_center_filter_multiple_popup);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterListModel.ConditionListBean.FilterListBean item) {
        bindFilterItem(helper, item);
    }

    protected void bindFilterItem(BaseViewHolder helper, PriceCenterListModel.ConditionListBean.FilterListBean item) {
        // Skips binding when the item or the adapter's context is missing, because the color
        // lookups below need the context.
        if (item == null || mContext == null) {
            return;
        }
        helper.setTextColor(R.id.tv_name, item.isSelected() ? ContextCompat.getColor(mContext, R.color.brand_color) : ContextCompat.getColor(mContext, R.color.text_color_primary));
        helper.setText(R.id.tv_name, item.getLabel());
        // With this helper, true makes the check icon visible and false sets it to GONE, so it
        // only shows on selected rows.
        helper.setGone(R.id.iv_check, item.isSelected());
    }
}
