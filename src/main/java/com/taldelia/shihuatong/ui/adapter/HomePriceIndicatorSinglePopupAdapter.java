/*
 * Binds business-type options in a single-choice drop-down. Each row shows the type name, in a
 * heavier typeface and with a check icon when it is selected. A divider follows every row except
 * the last.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;

/**
 * 查价格下拉框
 */
public class HomePriceIndicatorSinglePopupAdapter extends BaseQuickAdapter<PriceCenterBusinessTypeModel.BusinessTypeBean, BaseViewHolder> {

    public HomePriceIndicatorSinglePopupAdapter() {
        super(R.layout.item_home_price_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceCenterBusinessTypeModel.BusinessTypeBean item) {
        bindBusinessTypeItem(helper, item);
    }

    protected void bindBusinessTypeItem(BaseViewHolder holder, PriceCenterBusinessTypeModel.BusinessTypeBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getBusinessTypeName());
        boolean isSelected = item.isSelected();
        // The selection flag alone decides the typeface: 2 when selected and 1 otherwise.
        int typeFaceStyle = 1;
        if (isSelected) {
            typeFaceStyle = 2;
        }
        tvName.setTypeface(FontManager.getInstance().getTypeface(typeFaceStyle));
        holder.setVisible(R.id.iv_selected, item.isSelected());
        // The last row hides its divider by comparing the adapter position with the last data
        // index. For example, with 5 types the row at position 4 has none.
        holder.setGone(R.id.divider, holder.getAdapterPosition() == getData().size() - 1 ? false : true);
    }
}
