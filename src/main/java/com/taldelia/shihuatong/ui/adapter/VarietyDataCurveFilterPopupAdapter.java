/*
 * Binds the options of a single-choice filter popup. Each row has a selection mark, a divider
 * except on the last row, and a different typeface for the selected option.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.VarietyDataDetailTabsBean;

public class VarietyDataCurveFilterPopupAdapter extends BaseQuickAdapter<VarietyDataDetailTabsBean, BaseViewHolder> {

    public VarietyDataCurveFilterPopupAdapter() {
        super(R.layout.item_variety_data_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataDetailTabsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, VarietyDataDetailTabsBean item) {
        // setGone shows the view when the flag is true and hides it with GONE otherwise, so only
        // the selected row shows the mark.
        holder.setGone(R.id.iv_selected, item.isSelected());
        // With 4 items, rows 0 to 2 show a divider and row 3 does not. Appending an item needs the
        // old last row rebound before it gains its divider.
        boolean needLine = holder.getAdapterPosition() != getData().size() - 1;
        holder.setGone(R.id.divider, needLine);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Each branch sets a typeface from FontManager, so a recycled row never keeps the other
        // state's font.
        if (item.isSelected()) {
            tvName.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            tvName.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }

}
