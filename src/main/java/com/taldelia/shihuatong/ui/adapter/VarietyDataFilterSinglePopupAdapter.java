/*
 * Binds dictionary entries for a single-select popup list; selection changes only the typeface and
 * the check view, while text color stays as the layout defines.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.VarietyDataDetailInteractorsBean;

/**
 * 品种数据筛选 单选 popupWindow 适配器
 */

public class VarietyDataFilterSinglePopupAdapter extends BaseQuickAdapter<VarietyDataDetailInteractorsBean.ListDictDataBean, BaseViewHolder> {

    public VarietyDataFilterSinglePopupAdapter() {
        super(R.layout.item_variety_data_filter_single_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataDetailInteractorsBean.ListDictDataBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, VarietyDataDetailInteractorsBean.ListDictDataBean m){
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(m.getDictLabel());
        // Typeface 2 marks the selected row and 1 the others, both from the shared FontManager
        // instance; setting one in each branch resets recycled rows.
        if (m.isSelected()){
            tvName.setTypeface(FontManager.getInstance().getTypeface(2));
        }else {
            tvName.setTypeface(FontManager.getInstance().getTypeface(1));
        }
        helper.setGone(R.id.iv_selected,m.isSelected());
        // Hides the divider only under the last row of the current data.
        helper.setGone(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
    }
}
