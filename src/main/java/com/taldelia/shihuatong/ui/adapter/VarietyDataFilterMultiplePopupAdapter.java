/*
 * Binds dictionary entries for a multi-select popup list, marking selected rows with the brand
 * color and a visible check view.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;

/**
 * 品种数据筛选 多选 popupWindow 适配器
 */

public class VarietyDataFilterMultiplePopupAdapter extends BaseQuickAdapter<VarietyDataDetailInteractorsBean.ListDictDataBean, BaseViewHolder> {

    public VarietyDataFilterMultiplePopupAdapter() {
        super(R.layout.item_variety_data_filter_multiple_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataDetailInteractorsBean.ListDictDataBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, VarietyDataDetailInteractorsBean.ListDictDataBean m) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(m.getDictLabel());
        tvName.setTextColor(ContextCompat.getColor(mContext,  m.isSelected() ? R.color.brand_color : R.color.text_color_primary));
        // setGone shows the view when the flag is true and removes it from layout when false.
        helper.setGone(R.id.iv_selected,m.isSelected());
        // The divider is shown on every row except the last, so with 4 items, position 3 has none.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
    }
}
