/*
 * Feeds area filter options into a flow layout, one chip per option using one layout, and styles
 * each chip by its selected flag. Clicks are forwarded unchanged to the base adapter's callback.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataOptionsFilterBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

/**
 * 品种数据 选项筛选 地区 适配器
 */

public class VarietyDataOptionsAreaFilterAdapter extends FlowLayoutAdapter<VarietyDataOptionsFilterBean> {
    private Context context;

    public VarietyDataOptionsAreaFilterAdapter(Context context) {
        // Starts with an empty list; options are supplied later through the base adapter.
        super(new ArrayList<VarietyDataOptionsFilterBean>());
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, VarietyDataOptionsFilterBean m) {
        holder.setText(R.id.tv, m.getName());
        if (m.isSelected()) {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.brand_color));
            holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_price_center_popup_item_selected);
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.text_color_primary));
            holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_price_center_popup_content);
        }
    }

    @Override
    public void onItemClick(int position, VarietyDataOptionsFilterBean m) {
        // With no callback set, a click does nothing; the adapter itself never changes the
        // selected flag.
        if (callback != null) {
            callback.onItemClick(position, m);
        }
    }

    @Override
    public int getItemViewType(int position, VarietyDataOptionsFilterBean m) {
        // The view type is the layout resource id, the same for every option, so all chips share
        // one type.
        return getItemLayout(position, m);
    }

    public int getItemLayout(int position, VarietyDataOptionsFilterBean model) {
        return R.layout.item_variety_data_options_area_filter;
    }
}
