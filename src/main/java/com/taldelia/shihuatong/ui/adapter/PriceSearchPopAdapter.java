/*
 * Lists business types in a popup. The item's isSelected flag alone decides whether the check mark
 * shows and whether the name uses typeface 2 or typeface 1.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.BusinessTypeBean;

public class PriceSearchPopAdapter extends BaseQuickAdapter<BusinessTypeBean, BaseViewHolder> {

    public PriceSearchPopAdapter() {
        super(R.layout.item_price_search_pop);
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessTypeBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, BusinessTypeBean item) {
        // The check is shown when the item is selected. Otherwise it is set to gone, so it takes
        // up no space rather than just being hidden.
        viewHolder.setGone(R.id.iv_selected, item.isSelected);
        TextView textView = viewHolder.getView(R.id.tv_business_typeName);
        textView.setText(item.businessTypeName);
        // Typeface 2 marks the selected name and typeface 1 every other name. Both come from the
        // shared FontManager instance.
        if (item.isSelected) {
            textView.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            textView.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }


}
