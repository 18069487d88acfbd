/*
 * Binds the rows of the curve-type popup list. Each row shows the bean's name; a selected bean
 * also gets the selected mark and typeface 2, and any other bean gets typeface 1. Every row except
 * the last has a divider below it.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.PriceDetailCurveTypeBean;

public class PriceDetailCurveTypePopupAdapter extends BaseQuickAdapter<PriceDetailCurveTypeBean, BaseViewHolder> {
    public PriceDetailCurveTypePopupAdapter() {
        super(R.layout.item_variety_data_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceDetailCurveTypeBean item) {
        bindCurveType(helper, item);
    }

    protected void bindCurveType(BaseViewHolder helper, PriceDetailCurveTypeBean item) {
        helper.setGone(R.id.iv_selected, item.isSelected());
        // The divider is gone only when the holder's position equals the last index, so with three
        // rows it shows under rows 0 and 1.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
        final TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        if (item.isSelected()) {
            tvName.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            tvName.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }
}
