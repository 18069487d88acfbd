/*
 * Feeds secondary filter options into a flow layout as chips, choosing which text to show from the
 * filter type given at construction and styling each chip by its selected flag. It reuses the area
 * filter's chip layout and forwards clicks to the base adapter's callback.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataOptionsFilterBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;

/**
 * 品种数据 选项筛选 次级 适配器
 */

public class VarietyDataOptionsSecondaryFilterAdapter extends FlowLayoutAdapter<VarietyDataOptionsFilterBean.OptionsBean> {
    private Context context;
    /**
     * Fixed for the adapter's life; only compared against one literal label in convert.
     */
    private String filterType;

    public VarietyDataOptionsSecondaryFilterAdapter(Context context, String filterType) {
        super(new ArrayList<VarietyDataOptionsFilterBean.OptionsBean>());
        this.context = context;
        this.filterType = filterType;
    }

    @Override
    public void convert(ViewHolder holder, int position, VarietyDataOptionsFilterBean.OptionsBean m) {
        // Shows the sample name when filterType equals that label, and the custom text for any
        // other value, including null.
        holder.setText(R.id.tv, "指标筛选".equals(filterType) ? m.getSampleName() : m.getCustom());
        if (m.isSelected()) {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.brand_color));
            holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_price_center_popup_item_selected);
        } else {
            holder.setTextColor(R.id.tv, ContextCompat.getColor(context, R.color.text_color_primary));
            holder.setBackgroundRes(R.id.ll_root, R.drawable.bg_price_center_popup_content);
        }
    }

    @Override
    public void onItemClick(int position, VarietyDataOptionsFilterBean.OptionsBean m) {
        if (callback != null) {
            callback.onItemClick(position, m);
        }
    }

    @Override
    public int getItemViewType(int position, VarietyDataOptionsFilterBean.OptionsBean m) {
        // Returns the shared layout id, so every option gets the same view type.
        return getItemLayout(position, m);
    }

    public int getItemLayout(int position, VarietyDataOptionsFilterBean.OptionsBean model) {
        return R.layout.item_variety_data_options_area_filter;
    }
}
