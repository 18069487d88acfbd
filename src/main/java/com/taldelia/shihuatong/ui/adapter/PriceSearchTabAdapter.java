/*
 * Binds each variety entry into a tab row, styled by its isSelected flag. convert hands each item
 * to updateVarietiesTab, which sets the name and then picks text color, background and typeface as
 * one matched set.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.VarietiesModel;

public class PriceSearchTabAdapter extends BaseQuickAdapter<VarietiesModel,BaseViewHolder> {

    public PriceSearchTabAdapter() {
        super(R.layout.item_price_search_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietiesModel item) {
        updateVarietiesTab(helper, item);
    }

    protected void updateVarietiesTab(BaseViewHolder helper, VarietiesModel item) {
        TextView tvVarieties = helper.getView(R.id.tv_varieties);
        tvVarieties.setText(item.varietiesName);
        // Both branches set color, background and typeface, so a recycled row never keeps the
        // selected look of the item it showed before.
        if (item.isSelected) {
            tvVarieties.setTextColor(ContextCompat.getColor(mContext, R.color.text_font_red));
            tvVarieties.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_price_search_tab_varieties));
            // Typeface index 2 marks the selected tab and index 1 the others; FontManager resolves
            // the indexes.
            tvVarieties.setTypeface(FontManager.getInstance().getTypeface(2));
        } else {
            tvVarieties.setTextColor(ContextCompat.getColor(mContext, R.color.text_font_black));
            tvVarieties.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_font_gray));
            tvVarieties.setTypeface(FontManager.getInstance().getTypeface(1));
        }

    }
}
