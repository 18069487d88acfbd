/*
 * Lists second-level business types in the popup with the same layout as the first level. The
 * item's isSelected flag sets both the check mark's visibility and the name's typeface.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.BusinessTwoLevelTypeBean;

public class PriceSearchPopTwoLevelAdapter extends BaseQuickAdapter<BusinessTwoLevelTypeBean, BaseViewHolder> {

    public PriceSearchPopTwoLevelAdapter() {
        super(R.layout.item_price_search_pop);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessTwoLevelTypeBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, BusinessTwoLevelTypeBean item) {
        // The check view is visible only for a selected item and gone otherwise, so unselected
        // rows take no space for it.
        viewHolder.setGone(R.id.iv_selected, item.isSelected);
        TextView textView = viewHolder.getView(R.id.tv_business_typeName);
        textView.setText(item.businessTypeName);
        // Typeface 2 is used for the selected name and typeface 1 otherwise, both from
        // FontManager's single shared instance.
        if (item.isSelected) {
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            textView.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }


}
