/*
 * Binds each navigation model to one tab cell, showing its navigation name and switching text
 * color, background and typeface on the model's selected flag.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;

/**
 * 品种数据详情 导航tab 适配器
 */

public class VarietyDataDetailNavTabAdapter extends BaseQuickAdapter<VarietyDataDetailNavModel, BaseViewHolder> {

    /**
     * Every row inflates the same tab layout; no data list is passed here, so items arrive later
     * through the base adapter.
     */
    public VarietyDataDetailNavTabAdapter(){
        super(R.layout.item_variety_data_detail_nav_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, VarietyDataDetailNavModel item) {
        bindTab(helper,item);
    }

    protected void bindTab(BaseViewHolder helper, VarietyDataDetailNavModel m){
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(m.getNavigationName());
        // Both branches set all three properties, so a recycled cell that was selected before is
        // fully reset when it is rebound as unselected.
        if (m.isSelected()){
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.brand_color));
            tvName.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_price_search_tab_varieties));
            tvName.setTypeface(FontManager.getInstance().getTypeface(2));
        }else {
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_primary));
            tvName.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_font_gray));
            tvName.setTypeface(FontManager.getInstance().getTypeface(1));
        }
    }
}
